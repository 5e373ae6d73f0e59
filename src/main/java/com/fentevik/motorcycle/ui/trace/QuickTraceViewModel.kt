/*
 * Holds the shown device and the growing list of its positions, and polls the tracking service for
 * that device's real-time state. onStart begins polling, and onStop disposes the poll and nulls
 * its reference. switchDevice swaps the device, clears points and restarts polling only while
 * polling is active. Each matching result updates the device and appends its position, which
 * QuickTraceFragment observes to redraw.
 */
package com.fentevik.motorcycle.ui.trace

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import io.reactivex.schedulers.Schedulers
import cn.selrora.common.ui.base.BaseViewModel
import cn.selrora.common.ui.base.UserVisibleLifecycle
import cn.selrora.maplib.LatLng
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.data.api.model.RealState
import com.fentevik.motorcycle.data.api.tg.RealParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.RxErrorUtil
import java.util.concurrent.TimeUnit

class QuickTraceViewModel(defaultDevice: Device) : BaseViewModel(), UserVisibleLifecycle.VisibilityCallback {
    private var disposable: Disposable? = null
    val points: ObservableList<LatLng> = ObservableArrayList()
    val device: ObservableField<Device> = ObservableField(defaultDevice)

    /**
     * The device and list come in as parameters, shadowing the fields, so one stream keeps working
     * on the device it started with.
     */
    private fun subscribeStates(device: Device, points: MutableList<LatLng>) {
        // Disposing any running poll first means switching devices never leaves two streams
        // appending points.
        if (this.disposable != null && !this.disposable!!.isDisposed) {
            this.disposable!!.dispose()
        }
        // Poll the device's real-time state every 5 seconds, also after errors
        disposable = App.getComponent().tgService
                .queryRealStates(RealParams.ofDevice(device))
                .map { wrapper -> wrapper.rows }
                .flatMap { rows: List<RealState> ->
                    for (state in rows) {
                        // Only the row whose deviceId matches is kept. If none matches, that round
                        // emits nothing and adds no point, but completion still schedules the next
                        // query.
                        if (state.deviceId == device.deviceId) {
                            return@flatMap Observable.just(state)
                        }
                    }
                    Observable.empty<RealState>()
                }
                .repeatWhen { upstream -> upstream.delay(5, TimeUnit.SECONDS, Schedulers.computation()) }
                .retryWhen { upstream -> upstream.delay(5, TimeUnit.SECONDS, Schedulers.computation()) }
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe({
                    // Appending to the observable points list notifies its observers, which is
                    // what triggers the fragment's redraw with the updated device.
                    device.updateState(it)
                    points.add(it.latLng)
                },
                        RxErrorUtil::reportError
                )
    }

    override fun onStart() {
        subscribeStates(device.get()!!, points)
    }

    /**
     * Setting disposable to null marks polling as stopped, and switchDevice checks for that before
     * restarting.
     */
    override fun onStop() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        disposable = null
    }

    fun switchDevice(device: Device) {
        this.device.set(device)
        points.clear()
        // While stopped, the new device is only stored, and the next onStart picks it up through
        // device.get().
        if (disposable != null) {
            subscribeStates(device, points)
        }
    }
}
