/*
 * Shows one device's recent trace on a map. The fragment takes a QuickTraceViewModel scoped to the
 * host activity, built from the Device that create stores in its arguments. It adds a
 * MyLocationMapFragment child centred on that device and passes user visibility changes to the
 * view model, which starts and stops polling. Once the map is ready, every change to the device
 * field or the point list redraws a single marker and the trace polyline and moves the camera to
 * the device.
 */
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import overlay.PolylineOverlay
import app.report.ReportArgs
import app.util.RxErrorUtil
import java.util.concurrent.TimeUnit

class QuickTraceFragment : BindingFragment<TraceEdgeBinding>(R.layout.quick_trace_fragment), MapController.OnMapReadyListener {
    lateinit var vm: QuickTraceViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // Because the provider is scoped to the activity, every fragment in that activity shares
        // one QuickTraceViewModel. The factory runs only when none exists yet, so a later fragment
        // keeps the first view model even if its own arguments hold another device.
        this.vm = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val device: Device = ReportArgs.getDevice(getArguments())
                @Suppress("UNCHECKED_CAST")
                return QuickTraceViewModel(device) as T
            }
        }).get(QuickTraceViewModel::class.java)
        // The camera starts at the device's position at zoom 15, and device.get()!! relies on the
        // field having been filled from the arguments.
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
        UserVisibleLifecycle(this).setListener(vm)
        binding.setTraceViewModel(vm)
        binding.setTraceActivity(this)
    }

    override fun onMapReady(map: MapController) {
        // Both references survive across emissions, so each redraw can remove the previous
        // overlays before it adds new ones.
        var marker: Marker? = null
        var polyline: PolylineOverlay? = null
        // Created once per ready map and reused for every redraw. Below, the 16 ms debounce on the
        // main thread merges bursts into one redraw, such as switchDevice setting the device and
        // then clearing points. autoDispose ends the subscription at ON_DESTROY of the view
        // lifecycle.
        val generator = MarkerIconGenerator(requireContext())
        // Redraw the marker and trace whenever the device or its points change
        Observable.merge<Any>(RxErrorUtil.observeFieldWith(vm.device, true), RxErrorUtil.observeObservableList(vm.points))
                .debounce(16, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .`as`(RxErrorUtil.autoDispose<Any>(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))
                .subscribe {
                    val device = vm.device.get()!!
                    marker?.remove()
                    val calloutCenter = MarkerIconGenerator.createAnchor()
                    // The same calloutCenter goes to toBitmap and then becomes the marker anchor,
                    // so the bitmap and its anchor point agree.
                    val bitmap = generator.render(device.name, device.imgUrl, device.state, device.angle, device.warningFlags).toBitmap(calloutCenter)
                    // The marker sits at the newest trace point, or at the device's own position
                    // while no points exist. Its z-index of 5 keeps it above the polyline at 4.
                    marker = map.addMarker(MarkerBuilder().setZIndex(5).setAnchor((calloutCenter.x).toFloat(), calloutCenter.y.toFloat())
                            .setBitmap(bitmap)
                            .setPosition(
                                    vm.points.lastOrNull() ?: device.latLng
                            )
                    )
                    polyline?.remove()
                    // A line needs at least two points, so with 0 or 1 points the old polyline is
                    // removed and no new one is drawn.
                    if (vm.points.size > 1) {
                        val builder = PolylineBuilder()
                                .setZIndex(4)
                                .setPoints(vm.points)
                        polyline = map.addPolyline(
                                builder.setColor(ContextCompat.getColor(requireContext(), R.color.polyline_orange)).setWidth(5)
                        )
                    }
                    // The camera follows device.latLng rather than the last point and keeps the
                    // current zoom truncated to an Int, so 15.7 becomes 15.
                    map.moveCamera(device.latLng, map.cameraPosition.zoom.toInt(), 300)
                }
    }

    companion object {
        /**
         * Puts the device into the arguments, and onActivityCreated reads it back through
         * ReportArgs.getDevice.
         */
        fun create(device: Device): QuickTraceFragment {
            val fragment = QuickTraceFragment()
            fragment.setArguments(ReportArgs.newArguments(device))
            return fragment
        }
    }
}
