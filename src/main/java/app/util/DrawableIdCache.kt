/*
 * Caches drawable ids looked up by name through getIdentifier; a name with no drawable resolves to
 * 0, which is cached too.
 */
package app.util

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object DrawableIdCache {
    private val drawableIdMap = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun getDrawableId(context: Context, name: String) =
        drawableIdMap.getOrPut(name) {
            context.resources.getIdentifier(name, "drawable", context.packageName)
        }
}
