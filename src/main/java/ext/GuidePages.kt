/*
 * loadGuideViewPage sets an adapter that creates one ImageView per page on demand.
 * setEnterSkipViewIdAndDelegate finds two views in the pager's root view and shows one of them
 * depending on whether the current page is the last. It reads the adapter's count, so load the
 * pages first.
 */
package ext

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Shows one full-size picture a page, in the order given.
 */
fun ViewPager.loadGuideViewPage(@DrawableRes vararg pages: Int) {
    adapter = object : PagerAdapter() {
        override fun getCount() = pages.size

        // The page object is the ImageView itself, returned by instantiateItem and removed in
        // destroyItem.
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(pages[position])
                container.addView(this)
            }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}

/**
 * The enter view shows on the last page only, the skip view on the others; either one calls
 * [delegate].
 */
fun ViewPager.setEnterSkipViewIdAndDelegate(enterId: Int, skipId: Int, delegate: () -> Unit) {
    // The !! throws if either id is not found under the root view.
    val enter = rootView.findViewById<View>(enterId)!!
    val skip = rootView.findViewById<View>(skipId)!!
    enter.setOnClickListener { delegate() }
    skip.setOnClickListener { delegate() }
    fun update(position: Int) {
        // With three pages only position 2 is last; with no adapter the count is 0, no position is
        // last, and skip stays visible.
        val last = position == (adapter?.count ?: 0) - 1
        enter.visibility = if (last) View.VISIBLE else View.GONE
        skip.visibility = if (last) View.GONE else View.VISIBLE
    }
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = update(position)
    })
    // Sets the starting state, because onPageSelected does not fire for the page shown first.
    update(currentItem)
}
