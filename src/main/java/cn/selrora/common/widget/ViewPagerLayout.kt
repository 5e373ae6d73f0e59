/*
 * ViewPager whose pages are its own child views, served by a fixed internal adapter that maps
 * position directly to child index. Page titles come from each child's android:text layout
 * attribute. A hierarchy listener installed on super calls notifyDataSetChanged as non-decor
 * children are added or removed, and it hides new pages until the pager instantiates them. When a
 * child carries a Fragment under the ViewTags.fragment tag, only the primary page's fragment gets
 * a true user-visible hint and visible menu. External adapters are rejected, and external
 * hierarchy listeners are called after the internal handling.
 */
package cn.selrora.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.selrora.tracker.R
import tags.ViewTags

/**
 * 以子View作为页面的ViewPager，页面标题取自子View的布局参数
 */
class ViewPagerLayout(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var hierarchyListener: OnHierarchyChangeListener? = null

    /**
     * 返回内部的pagerAdapter
     */
    override fun getAdapter(): PagerAdapter {
        // The `!!` holds after construction because init installs the adapter, and setAdapter
        // throws for any later replacement.
        return super.getAdapter()!!
    }

    init {
        setupListeners()
    }

    private fun castLayoutParams(view: View): LayoutParams {
        // This cast throws ClassCastException for any other params type. checkLayoutParams and the
        // generateLayoutParams overrides make addView hand children this type.
        val lp = view.layoutParams as LayoutParams

        return lp
    }

    private fun setupListeners() {
        super.setAdapter(object : PagerAdapter() {
            private var primaryView: View? = null

            override fun getCount(): Int {
                // The count is the number of children, so page position and child index are the
                // same value.
                return childCount
            }

            override fun getPageTitle(position: Int): CharSequence? {
                val child = getChildAt(position)

                return castLayoutParams(child).text
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val child = container.getChildAt(position)

                // Instantiating shows the page but leaves its fragment marked not user-visible
                // until setPrimaryItem selects it.
                child.visibility = VISIBLE
                setChildUserVisible(child, false)

                return child
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
                val child = container.getChildAt(position)
                // 比较一下，防止重复修改
                if (child != primaryView) {
                    primaryView?.let {
                        setChildUserVisible(it, false)
                    }
                    setChildUserVisible(child, true)
                    primaryView = child
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // The child is only hidden, not removed, so instantiateItem can show it again
                // later.
                container.getChildAt(position).visibility = GONE
            }
        })

        super.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // lparams.isDecor的值为false才是我们自己加载进来的
                if (!castLayoutParams(child).isDecor) {
                    // 调整初始状态
                    child.visibility = View.GONE

                    // New pages start GONE, so only pages the pager instantiates become visible.
                    // The notify call updates the page count.
                    adapter.notifyDataSetChanged()
                }

                // The external listener is called for every child, decor or not.
                hierarchyListener?.onChildViewAdded(parent, child)
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                // lparams.isDecor的值为false才是我们自己加载进来的
                if (!castLayoutParams(child).isDecor) {
                    adapter.notifyDataSetChanged()
                }

                // The external listener is called for every removed child, decor or not.
                hierarchyListener?.onChildViewRemoved(parent, child)
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        throw UnsupportedOperationException("不能修改内部的adapter")
    }

    override fun setOnHierarchyChangeListener(onHierarchyChangeListener: OnHierarchyChangeListener?) {
        // 保存完外部的OnHierarchyChangeListener之后，就不再设置给super了，防止外部的修改，影响到adapter更新
        hierarchyListener = onHierarchyChangeListener
    }

    /**
     * 显示或隐藏fragment
     * @param view 需要控制显示隐藏的fragment对应的view
     * @param visible true:显示，false:隐藏
     */
    private fun setChildUserVisible(view: View, visible: Boolean) {
        // Views without a fragment tag are left unchanged.
        val fragment = view.getTag(ViewTags.fragment) as Fragment?
        if (fragment != null) {
            fragment.userVisibleHint = visible
            fragment.setMenuVisibility(visible)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return LayoutParams(context, attrs)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams()
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): LayoutParams {
        // The passed params are ignored and fresh defaults returned, so such a child has a null
        // title.
        return generateDefaultLayoutParams()
    }

    /**
     * The title is stored in text. Its setter is private, so it is set only from XML attributes in
     * the context constructor.
     */
    class LayoutParams : ViewPager.LayoutParams {
        var text: CharSequence? = null
            private set

        constructor() : super()

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            // 仅保存我们关心的参数
            val attributes = c.obtainStyledAttributes(attrs, R.styleable.ViewPagerLayout_Layout, 0, 0)

            text = attributes.getText(R.styleable.ViewPagerLayout_Layout_android_text)

            attributes.recycle()
        }
    }
}
