/*
 * Works out a device's fuel level by putting its AD1 to AD4 readings into its fuel expression and
 * evaluating that text in a JsEngine. It also formats fuel as a percent followed by liters.
 * computeFuelLevel wraps the engine callback in a Single, and computeWithKey keeps one
 * subscription per caller key. The engine and the formatter are built lazily on first use.
 */
package com.fentevik.motorcycle.ui.device

import android.content.Context
import android.util.Log
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.widget.JsEngine
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class DeviceFuelCalculator(context: Context) {
    /**
     * The web engine setup runs once, just before the first JsEngine is built.
     */
    private val widget by lazy { App.component.webEngineSetup.prepare(context); JsEngine(context) }
    private val formatter by lazy { App.component.displayFormatter }
    /**
     * Holds the subscription of each running computation, keyed by the caller's key.
     */
    private val pendingRequests
    by lazy<MutableMap<Any, Disposable>> { mutableMapOf() }

    fun computeFuelLevel(device: Device): Single<Float> {
        val expr = device.fuelExpr
        val fuelTotal = device.fuelTotal
        val extraInfo = device.extraInfo
        // NaN means no computation is possible; formatFuelAmount turns NaN into empty text.
        if (expr == null || fuelTotal == null || extraInfo == null) {
            return Single.just(Float.NaN)
        }

        // Missing or empty inputs count as zero
        val ad1 = extraInfo.ad1?.ifEmpty { null } ?: "0"
        val ad2 = extraInfo.ad2?.ifEmpty { null } ?: "0"
        val ad3 = extraInfo.ad3?.ifEmpty { null } ?: "0"
        val ad4 = extraInfo.ad4?.ifEmpty { null } ?: "0"

        // This is plain text substitution, so "AD1*2" with ad1 "12.5" becomes "12.5*2".
        val fuelExpr = expr.replace("AD1", ad1)
                .replace("AD2", ad2)
                .replace("AD3", ad3)
                .replace("AD4", ad4)

        return Single.create<Float> { emitter ->
            widget.evaluate(fuelExpr, object : JsEngine.JsCallback {
                override fun onError(error: String) {
                    if (LOG.isLoggable(Log.WARN, null)) {
                        LOG.log(Log.WARN, null, null, error)
                    }
                    // An engine error resolves to 0 instead of failing the Single.
                    emitter.onSuccess(0f)
                }

                override fun onResult(result: String) {
                    // A result that is not a number also becomes 0.
                    val value = try {
                        result.toFloat()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        0f
                    }
                    emitter.onSuccess(value)
                }
            })
        }
    }

    fun computeWithKey(device: Device, key: Any, onResult: (Float) -> Unit) {
        // An entry still stored for this key is disposed if it is not yet, before the new
        // one replaces it.
        pendingRequests[key]?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The result goes to onResult and then the key's entry is removed; the returned Disposable
        // is stored under the key.
        computeFuelLevel(device).subscribe { percent100 ->
            onResult(percent100)
            pendingRequests.remove(key)
        }.let { pendingRequests.put(key, it) }
    }

    fun formatPercentAndVolume(device: Device): String? {
        val extraInfo = device.extraInfo
        val fuelLeft = extraInfo?.fuelLeft
        // Capacity comes from extraInfo.fuel.total first, then device.fuelTotal; zero capacity
        // gives null. With fuelLeft 9 and capacity 18 the text is a 50 percent value followed by 9
        // liters.
        val fuelCapacity = extraInfo?.fuel?.total ?: device.fuelTotal
        return if (fuelLeft != null && fuelCapacity != null && fuelCapacity != 0f) formatter.formatPercent(fuelLeft / fuelCapacity * 100).toString() + " " + formatter.formatLiters(fuelLeft)
        else null
    }

    fun formatFuelAmount(fuelTotal: Float?, percent100: Float): CharSequence {
        return if (fuelTotal == null || percent100.isNaN()) {
            if (LOG.isLoggable(Log.DEBUG, null)) {
                LOG.log(Log.DEBUG, null, null, "return empty string, because: fuelTotal=$fuelTotal, percent100=$percent100")
            }
            ""
        } else formatter.formatPercent(percent100).toString() + " " + formatter.formatLiters(percent100 * fuelTotal / 100f)
    }
}
