/*
 * Creates the icon buttons on the map side panels and shows the video and DVR icons only when the
 * selected device qualifies for them. Each bind method adds its views, then subscribes to view
 * model state through RxErrorUtil.autoDispose tied to ON_DESTROY of the given lifecycle owner, so
 * updates stop with that screen. Click handlers read the device again through the getDevice lambda
 * at tap time rather than capturing it, and repeat the check that drives visibility, so a tap acts
 * only if the current device still passes.
 */
package app.ui.map

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.util.RxErrorUtil
import app.util.toBooleanObservable
import app.util2.resolveThemeAttribute
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.data.api.model.hasActiveAlarms
import com.fentevik.motorcycle.data.api.model.isOnlineDevice
import com.fentevik.motorcycle.ui.trace.TraceActivity
import com.fentevik.motorcycle.ui.trace.TraceItemViewModel
import com.fentevik.motorcycle.ui.trace.TraceViewModel
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment
import com.fentevik.motorcycle.view.fragment.MainFragment
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment
import com.fentevik.motorcycle.viewmodel.DeviceSwitchViewModel
import com.fentevik.motorcycle.widget.CheckedImageView
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.Optional
import logging.LogForest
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
        // Padding and background are resolved once per instance from the constructor context and
        // reused for every icon it creates.
        private val iconPadding: Int =
            context.resources.getDimensionPixelSize(
                R.dimen.box_white_shadow_baidu_ico_padding,
            )
        // The resolved value is used as a resource id by setBackgroundResource in setupIcon,
        // giving each icon the theme's touch feedback.
        private val selectedBackground: Int = context.resolveThemeAttribute(android.R.attr.selectableItemBackground)

        private fun setupIcon(
            iconView: ImageView,
            iconResId: Int,
        ) {
            iconView.setImageResource(iconResId)
            iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            iconView.setBackgroundResource(selectedBackground)
        }

        // Adds a hidden video icon; the bind methods show it only while the selected device has
        // active alarms, and a tap starts RealtimeVideoFragment only if the device read at that
        // moment still has them.
        private fun addVideoIcon(
            parent: ViewGroup,
            getDevice: () -> Device?,
        ): ImageView {
            val videoView = ImageView(parent.context)
            setupIcon(videoView, R.drawable.ico_main_video)
            videoView.visibility = View.GONE
            videoView.setOnClickListener { v ->
                val currentDevice = getDevice()
                if (currentDevice != null && currentDevice.hasActiveAlarms) {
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
            // Without carControlApplication no DVR view is created or added, so callers receive
            // null and must treat the DVR icon as optional.
            if (App.carControlApplication == null) return null
            val dvrView = ImageView(parent.context)
            setupIcon(dvrView, R.drawable.ico_main_dvr)
            dvrView.visibility = View.GONE
            dvrView.setOnClickListener { _ ->
                getDevice()?.takeIf { it.isOnlineDevice }?.let { _ ->
                    ARouter.getInstance().build("/car-assist/main").navigation(dvrView.context)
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
            // Each panel is nullable; a missing right panel skips the location, video and DVR
            // icons along with their subscription, and a missing left panel skips the info and
            // navigation icons.
            fragment.rightPanel?.let { rightPanel ->
                val locationView = ImageView(rightPanel.context)
                setupIcon(locationView, R.drawable.ico_main_my_location)
                locationView.id = R.id.main_location
                locationView.setOnClickListener { mainFragment.onMapControlClick(it) }
                rightPanel.addView(locationView)
                // Stored on mainFragment so the fragment holds the location button this method
                // created.
                mainFragment.locationButton = locationView
                val videoView = addVideoIcon(rightPanel) { vm.selectedDevice }
                val dvrView = addDvrIcon(rightPanel) { vm.selectedDevice }

                // The emitted item is ignored: the list stream and the index stream only signal
                // that the selection may have changed, and the state is read from
                // vm.selectedDevice.
                fun toDeviceState(it: Any?) = Optional.ofNullable(vm.selectedDevice)

                val currentDevice =
                    Observable
                        .merge(
                            RxErrorUtil.observeObservableListWith(vm.devices, true),
                            RxErrorUtil.observeIntField(vm.selectedIndex),
                        ).debounce(16L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .map { toDeviceState(it) }
                        .distinctUntilChanged { a, b ->
                            a.orElse(null) === b.orElse(null)
                        }.`as`(
                            RxErrorUtil.autoDispose(
                                mainFragment.viewLifecycleOwner,
                                Lifecycle.Event.ON_DESTROY,
                            ),
                        )
                        as ObservableSubscribeProxy<Optional<Device>>
                // With no device selected both icons are hidden; otherwise DVR follows
                // isOnlineDevice and video follows hasActiveAlarms.
                currentDevice.subscribe { selected ->
                    LogForest.shared.debug("CurrentDevice: %s", selected)
                    // get() is dereferenced only after isPresent() returned true, because && stops
                    // at the first false.
                    dvrView?.visibility =
                        if (selected.isPresent &&
                            selected.get().isOnlineDevice
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    videoView.visibility =
                        if (selected.isPresent &&
                            selected.get().hasActiveAlarms
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            // Both icons report clicks to the same mainFragment.onItemClick handler, so the ids
            // assigned here are what tell the two views apart.
            fragment.leftPanel?.let { leftPanel ->
                val googleInfoView = ImageView(leftPanel.context)
                setupIcon(googleInfoView, R.drawable.ico_main_google_info)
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
            // Auto toggle lets a tap flip the checked state by itself, so the change listener
            // below fires without separate click handling.
            panoramaView.setAutoToggle(true)
            // User toggles are written into accControlVisible (the flag TraceActivity shows the panorama
            // by), and its changes are pushed back into the view.
            CheckedBinding.bindCheckedChange(panoramaView) { vm.accControlVisible.set(it) }
            (vm.accControlVisible
                .toBooleanObservable(true)
                .`as`(
                    RxErrorUtil.autoDispose(
                        activity.asLifecycleOwner(),
                        Lifecycle.Event.ON_DESTROY,
                    ),
                )
                as ObservableSubscribeProxy<Boolean>)
                .subscribe {
                    panoramaView.setChecked(it)
                }
            // Index 0 puts the panorama icon ahead of the panel's existing children; the video and
            // DVR icons added next go to the end.
            rightPanel.addView(panoramaView, 0)
            // Both lookups pass through the selected trace item and its device field, and a null
            // at either step makes the tap do nothing.
            val videoView = addVideoIcon(rightPanel) { vm.selectedItem.get()?.device?.get() }
            val dvrView = addDvrIcon(rightPanel) { vm.selectedItem.get()?.device?.get() }
            (RxErrorUtil
                .observeFieldWith(vm.selectedItem, true)
                .`as`(
                    RxErrorUtil.autoDispose(
                        activity.asLifecycleOwner(),
                        Lifecycle.Event.ON_DESTROY,
                    ),
                )
                as ObservableSubscribeProxy<TraceItemViewModel>)
                .subscribe {
                    // Each newly selected trace item updates both icons by the same rules as the
                    // main map: video for active alarms, DVR for an online device.
                    videoView.visibility =
                        if (it.device
                                .get()!!
                                .hasActiveAlarms
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    dvrView?.visibility =
                        if (it.device
                                .get()!!
                                .isOnlineDevice
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
        }
    }
