/*
 * A view whose background is a drawable created by class name from the drawableName XML attribute.
 * The companion finds a constructor for each name by reflection once and caches a factory, so
 * later views with the same name skip the search. Each construction also copies isInEditMode into
 * a shared flag that drawables read.
 */
package com.fentevik.motorcycle.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import cn.selrora.tracker.R

class DrawableView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Assigning also sets the view background, so null clears it.
     */
    var drawable: Drawable? = null
        set(value) {
            field = value
			ViewCompat.setBackground(this, value)
        }

    init {
        // Set before the drawable is created so its constructor can already read editMode.
        editMode = isInEditMode
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableView)
        val drawableName = ta.getString(R.styleable.DrawableView_drawableName)
        if (drawableName != null) drawable = create(drawableName, context, attrs)
        ta.recycle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Drawable> getDrawableUnsafe() = drawable as T

    companion object {
        /**
         * Shared by all instances and keyed by the fully qualified class name.
         */
        private val drawableFactories = mutableMapOf<String, (Context, AttributeSet?) -> Drawable>()
        @JvmField
        var editMode = false

        // Builds the drawable by class name; the constructor found for each class is cached,
        // preferring (Context, AttributeSet), then (Context), then no arguments.
        fun create(drawableName: String, context: Context, attributeSet: AttributeSet?): Drawable = try {
            val factory = drawableFactories[drawableName] ?: run {
                val drawableClass = Class.forName(drawableName).asSubclass(Drawable::class.java)
                try {
                    val ctor = drawableClass.getConstructor(Context::class.java, AttributeSet::class.java);
                    { c: Context, attributeSet: AttributeSet? -> ctor.newInstance(c, attributeSet) }
                } catch (e: NoSuchMethodException) {
                    try {
                        val ctor = drawableClass.getConstructor(Context::class.java);
                        { c: Context, _: AttributeSet? -> ctor.newInstance(c) }
                    } catch (e: NoSuchMethodException) {
                        val ctor = drawableClass.getConstructor();
                        { c: Context, _: AttributeSet? -> ctor.newInstance() }
                    }
                }.also { drawableFactories[drawableName] = it }
            }
            // Exceptions thrown while the constructor runs pass through unchanged, as does
            // ClassNotFoundException from Class.forName.
            factory(context, attributeSet)
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("drawableName($drawableName)需要是一个Drawable类", e)
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("drawableName($drawableName)需要有可访问的构造器", e)
        }
    }
}
