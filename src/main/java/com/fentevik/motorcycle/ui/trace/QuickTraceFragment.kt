package com.fentevik.motorcycle.ui.trace

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.map.MarkerIconGenerator
import cn.selrora.common.ui.base.UserVisibleLifecycle
import cn.selrora.maplib.location.LocationProvider
import cn.selrora.maplib.map.MapController
import cn.selrora.maplib.map.MapOptions
import cn.selrora.maplib.map.Marker
import cn.selrora.maplib.map.MarkerBuilder
import cn.selrora.maplib.map.PolylineBuilder
import cn.selrora.tracker.R
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.databinding.TraceEdgeBinding
import com.fentevik.motorcycle.ui.base.BindingFragment
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment
import d9.n_2
import g9.a_2
import overlay.PolylineOverlay
import app.report.ReportArgs
import rxutil.bindUntilEvent
import rxutil.observeField
import rxutil.observeList
import java.util.concurrent.TimeUnit

class QuickTraceFragment : BindingFragment<TraceEdgeBinding>(R.layout.quick_trace_fragment), MapController.OnMapReadyListener {
    lateinit var vm: QuickTraceViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // Activity-scoped, so the factory runs only when the activity has no QuickTraceViewModel
        // yet; later fragments reuse it and their arguments are ignored.
        this.vm = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val device: Device = ReportArgs.getDevice(getArguments())
                @Suppress("UNCHECKED_CAST")
                return QuickTraceViewModel(device) as T
            }
        }).get(QuickTraceViewModel::class.java)
        MyLocationMapFragment
                .addTo(
                        getChildFragmentManager(),
                        R.id.rootLayout,
                        MyLocationMapFragment.Builder()
                                .setEnableMyLocation(true)
                                .setAccuracy(LocationProvider.Accuracy.HIGH)
                                .setMapOptions(MapOptions().setCamera(vm.device.get()!!.latLng, 15f))
                )
                .setMapReadyListener(this)
        // vm receives visibility callbacks; its onStart and onStop start and stop state polling.
        UserVisibleLifecycle(this).setListener(vm)
        binding.setTraceViewModel(vm)
        binding.setTraceActivity(this)
    }

    override fun onMapReady(map: MapController) {
        // Held outside the lambda so each redraw can remove what the previous one drew.
        var marker: Marker? = null
        var polyline: PolylineOverlay? = null
        val generator = MarkerIconGenerator(requireContext())
        // Redraw the marker and trace whenever the device or its points change
        n_2.i0(observeField(vm.device, true), observeList(vm.points))
                .s(16, TimeUnit.MILLISECONDS, a_2.a())
                .g(bindUntilEvent(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .a {
                    // Assumes the device field is never set to null.
                    val device = vm.device.get()!!
                    // Without removing first, every update would stack another marker.
                    marker?.remove()
                    val calloutCenter = MarkerIconGenerator.createAnchor()
                    val bitmap = generator.render(device.name, device.imgUrl, device.state, device.angle, device.warningFlags).toBitmap(calloutCenter)
                    // The anchor comes from the drawn bitmap so the callout point sits on the
                    // position.
                    marker = map.addMarker(MarkerBuilder().zIndex(5).anchor((calloutCenter.x).toFloat(), calloutCenter.y.toFloat())
                            .icon(bitmap)
                            .position(
                                    vm.points.lastOrNull() ?: device.latLng
                            )
                    )
                    // Removed even when no new line is drawn, e.g. after switchDevice clears
                    // points.
                    polyline?.remove()
                    // A line needs at least two points; with zero or one, only the marker shows.
                    if (vm.points.size > 1) {
                        val builder = PolylineBuilder()
                                .zIndex(4)
                                .points(vm.points)
                        polyline = map.addPolyline(
                                builder.color(ContextCompat.getColor(requireContext(), R.color.polyline_orange)).width(5)
                        )
                    }
                    // The camera follows the device's reported position on every update.
                    map.animateTo(device.latLng, 300)
                }
    }

    companion object {
        /**
         * Stores the device in the arguments, where the view model factory reads it back.
         */
        fun create(device: Device): QuickTraceFragment {
            val fragment = QuickTraceFragment()
            fragment.setArguments(ReportArgs.newArguments(device))
            return fragment
        }
    }
}
