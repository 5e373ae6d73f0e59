package app.ui.map

import a2.d_2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.util.RxUtil
import app.util.subscribeOnNextQuiet
import app.util.toBooleanObservable
import app.util2.resolveThemeAttribute
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.data.api.model.hasActiveAlarms
import com.fentevik.motorcycle.data.api.model.isOnlineDevice
import com.fentevik.motorcycle.ui.trace.TraceActivity
import com.fentevik.motorcycle.ui.trace.TraceSelectDevice
import com.fentevik.motorcycle.ui.trace.TraceViewModel
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment
import com.fentevik.motorcycle.view.fragment.MainFragment
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment
import com.fentevik.motorcycle.viewmodel.DeviceSwitchViewModel
import com.fentevik.motorcycle.widget.CheckedImageView
import d9.n_2
import java.util.concurrent.TimeUnit
import la.a_2
import t8.o_2
import widget.CheckedBinding

/**
 * MapOverlayControls
 *
 * Composes the map overlay icon controls (location, video, DVR, Google info,
 * navigation, panorama) that sit on top of the map. Each helper programmatically
 * creates an [android.widget.ImageView], styles it via [setupIcon], wires up
 * its click handler, and adds it to the given parent [android.view.ViewGroup].
 *
 * Callers invoke [bindMapControls] (for the main map) or [bindTraceControls]
 * (for the trace playback map) to attach the appropriate set of controls.
 */
class MapOverlayControls
    @Suppress("unused")
    constructor(private val context: Context) {
        private val iconPadding: Int =
            context.resources.getDimensionPixelSize(
                R.dimen.box_white_shadow_baidu_ico_padding,
            )
        private val selectedBackground: Int = resolveThemeAttribute(context, android.R.attr.selectableItemBackground)

        private fun setupIcon(
            iconView: ImageView,
            iconResId: Int,
        ) {
            iconView.setImageResource(iconResId)
            iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            iconView.setBackgroundResource(selectedBackground)
        }

        private fun addVideoIcon(
            parent: ViewGroup,
            getDevice: () -> Device?,
        ): ImageView {
            val videoView = ImageView(parent.context)
            setupIcon(videoView, R.drawable.ico_main_video)
            // Starts hidden; only the device subscription makes it visible.
            videoView.visibility = View.GONE
            videoView.setOnClickListener { v ->
                val currentDevice = getDevice()
                // Same condition that controls visibility, so a click with no device or no active
                // alarms does nothing.
                if (currentDevice != null && currentDevice.hasActiveAlarms()) {
                    RealtimeVideoFragment
                        .start(videoView.context, currentDevice)
                }
            }
            parent.addView(videoView)
            return videoView
        }

        private fun addDvrIcon(
            parent: ViewGroup,
            getDevice: () -> Device?,
        ): ImageView? {
            // The DVR icon exists only when App.carControlApplication is set, so callers get null
            // and must use ?. on it.
            if (App.carControlApplication == null) return null
            val dvrView = ImageView(parent.context)
            setupIcon(dvrView, R.drawable.ico_main_dvr)
            dvrView.visibility = View.GONE
            dvrView.setOnClickListener { _ ->
                getDevice()?.takeIf { it.isOnlineDevice() }?.let { _ ->
                    d_2.c().a("/car-assist/main").d(dvrView.context)
                }
            }
            parent.addView(dvrView)
            return dvrView
        }

        fun bindMapControls(
            mainFragment: MainFragment,
            vm: DeviceSwitchViewModel,
            fragment: MyLocationMapFragment,
        ) {
            // Without a right panel, none of these icons are created and no device subscription is
            // made.
            fragment.rightPanel?.let { rightPanel ->
                val locationView = ImageView(rightPanel.context)
                setupIcon(locationView, R.drawable.ico_main_my_location)
                locationView.id = R.id.main_location
                locationView.setOnClickListener { mainFragment.onMapControlClick(it) }
                rightPanel.addView(locationView)
                mainFragment.locationButton = locationView
                // The lambda reads vm.selectedDevice at click time, so clicks act on the device
                // selected then.
                val videoView = addVideoIcon(rightPanel) { vm.selectedDevice }
                val dvrView = addDvrIcon(rightPanel) { vm.selectedDevice }

                fun toDeviceState(it: Any?) = a_2.f(vm.selectedDevice)

                // Emits a new state whenever the device list or the selected index changes.
                val currentDevice =
                    n_2
                        .i0(
                            RxUtil.observeListWith(vm.devices, true),
                            RxUtil.observeIntField(vm.selectedIndex),
                        ).s(16L, TimeUnit.MILLISECONDS, g9.a_2.a())
                        .g0 { toDeviceState(it) }
                        .B { a, b ->
                            a.g(null) === b.g(null)
                        }.g(
                            RxUtil.bindLifecycle(
                                mainFragment.viewLifecycleOwner,
                                Lifecycle.Event.ON_DESTROY,
                            ),
                        )
                        as o_2<a_2<Device>>
                currentDevice.a { selected ->
                    val logger = c2.a_2.a
                    // debug-level log
                    if (logger.d(3, null)) {
                        logger.g(3, null, null, "CurrentDevice: $selected")
                    }
                    // b() is dereferenced only after d() returned true, because && stops at the
                    // first false.
                    dvrView?.visibility =
                        if (selected.d() &&
                            selected.b()!!.isOnlineDevice()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    videoView.visibility =
                        if (selected.d() &&
                            selected.b()!!.hasActiveAlarms()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            fragment.leftPanel?.let { leftPanel ->
                val googleInfoView = ImageView(leftPanel.context)
                setupIcon(googleInfoView, R.drawable.ico_main_google_info)
                // Both left icons share onItemClick, so the id is what tells them apart.
                googleInfoView.id = R.id.main_google_info
                googleInfoView.setOnClickListener { mainFragment.onItemClick(it) }
                leftPanel.addView(googleInfoView)
                val navView = ImageView(leftPanel.context)
                setupIcon(navView, R.drawable.ico_main_navigation)
                navView.id = R.id.main_navigation
                navView.setOnClickListener { mainFragment.onItemClick(it) }
                leftPanel.addView(navView)
            }
        }

        fun bindTraceControls(
            activity: TraceActivity,
            rightPanel: ViewGroup,
            vm: TraceViewModel,
        ) {
            val panoramaView = CheckedImageView(rightPanel.context)
            setupIcon(panoramaView, R.drawable.ico_trace_panorama_selector)
            panoramaView.setAutoToggle(true)
            // User toggles are written into showPanorama, and showPanorama changes are pushed back
            // into the view.
            CheckedBinding.bindCheckedChange(panoramaView) { vm.showPanorama.set(it) }
            vm.showPanorama.toBooleanObservable(true).subscribeOnNextQuiet {
                panoramaView.setChecked(it)
            }
            // Index 0 puts the panorama icon first, before the video and DVR icons appended below.
            rightPanel.addView(panoramaView, 0)
            val videoView = addVideoIcon(rightPanel) { vm.selectedDevice }
            val dvrView = addDvrIcon(rightPanel) { vm.selectedDevice }
            (RxUtil
                .observeFieldWith(vm.selectedItem, true)
                .g(
                    RxUtil.bindLifecycle(
                        activity.lifecycleOwner(),
                        Lifecycle.Event.ON_DESTROY,
                    ),
                )
                as o_2<TraceSelectDevice>)
                .a {
                    videoView.visibility =
                        if (it.device
                                .k()!!
                                .hasActiveAlarms()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    dvrView?.visibility =
                        if (it.device
                                .k()!!
                                .isOnlineDevice()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
        }
    }
