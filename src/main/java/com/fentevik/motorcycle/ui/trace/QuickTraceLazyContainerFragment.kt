/*
 * Lazily supplies a QuickTraceFragment for the device held by the enclosing
 * RealtimeVideoFragment's view model. While its view exists, the container also stores itself in
 * that view's R.id.view_attached_fragment tag.
 */
package com.fentevik.motorcycle.ui.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.selrora.tracker.R
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment
import app.util2.findParentOfType
import ui.fragment.ContainerFragment

class QuickTraceLazyContainerFragment : ContainerFragment() {
    override fun createFragment(): Fragment {
        // requireNotNull throws when no RealtimeVideoFragment encloses this container, and the
        // device field must also be non-null.
        val videoFragment = requireNotNull(findParentOfType(RealtimeVideoFragment::class.java))
        return QuickTraceFragment.create(videoFragment.viewModel.device.get()!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quick_trace_lazy, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the tag keeps the view from pointing at this fragment once its view is
        // destroyed.
        view?.setTag(R.id.view_attached_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(R.id.view_attached_fragment, this)
    }
}
