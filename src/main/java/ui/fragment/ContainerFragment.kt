/*
 * Hosts a single child fragment inside a FrameLayout whose id is generated at view creation. The
 * child is created and added through childFragmentManager the first time this fragment becomes
 * visible to the user with a view present. From then on, each visibility change is forwarded to
 * the child as its user-visible hint and menu visibility.
 */
package ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.util2.ResourceIdValidator
import cn.selrora.common.ui.base.BaseFragment

abstract class ContainerFragment : BaseFragment() {
    /**
     * Subclasses may override it. The default throws if there is no view or if the view's id is
     * not a valid resource id.
     */
    open val containerId: Int
        get() {
            val view = this.view!!
            val id = view.id
            check(ResourceIdValidator.isValidResourceId(id)) { "$view 一定要指定id" }
            return id
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FrameLayout(requireContext()).apply {
            // The generated id lets the default containerId pass its check.
            id = ViewCompat.generateViewId()
        }
    }

    private var fragment: Fragment? = null

    abstract fun createFragment(): Fragment

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The child is created once, on the first visible call after the view exists, since
        // containerId reads it.
        if (isVisibleToUser && fragment == null && view != null) {
            val f = createFragment()
            val fm = childFragmentManager
            fm.beginTransaction()
                .add(containerId, f)
                .commit()
            fragment = f
        }
        // Runs on hidden calls too, so the child's menu is turned off when this fragment is
        // hidden.
        fragment?.apply {
            userVisibleHint = isVisibleToUser
            setMenuVisibility(isVisibleToUser)
        }
    }
}
