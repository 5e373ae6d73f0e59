/*
 * Headless fragment kept across configuration changes and found or added under its class name as
 * tag. Because it is a BaseFragment, it also carries its own result dispatcher.
 */
package cn.selrora.common.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class RetainedHostFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    companion object {
        fun obtain(fm: FragmentManager): RetainedHostFragment {
            val tag = RetainedHostFragment::class.java.name
            // Reuses an existing instance with this tag; otherwise it adds a new one without a
            // container, and that commit runs asynchronously.
            var fragment = fm.findFragmentByTag(tag) as RetainedHostFragment?
            if (fragment == null) {
                fragment = RetainedHostFragment()
                fm.beginTransaction().add(fragment, tag).commit()
            }
            return fragment
        }

        fun obtainFrom(activity: FragmentActivity): RetainedHostFragment {
            val fm = activity.supportFragmentManager
            return obtain(fm)
        }
    }
}
