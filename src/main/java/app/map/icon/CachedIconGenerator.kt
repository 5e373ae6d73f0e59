/*
 * Produces map marker icons for devices and reuses an earlier icon whenever the visual parameters
 * match. A device's name, image URL, state, angle and warning flags are wrapped in IconParams,
 * which acts as the cache key through value-based equality. On a miss, the generator renders the
 * parameters into a bitmap and fills the shared anchor point. The bitmap then becomes an
 * IconGeneratorResult through the map-specific factory, takes the anchor's coordinates and is
 * stored before it is returned.
 */
package app.map.icon

import android.content.Context
import android.graphics.PointF

import app.ui.map.MarkerIconGenerator

import app.util.LogUtil

import cn.selrora.maplib.map.MapController

import com.fentevik.motorcycle.ui.base.MapFactory
import com.fentevik.motorcycle.util.DeviceState
import com.fentevik.motorcycle.util.WarningFlags

class CachedIconGenerator @JvmOverloads constructor(
    context: Context,
    map: MapController,
    private val cache: Cache<Any, IconGeneratorResult> = LruBitmapCache(context),
    private val generator: MarkerIconGenerator = MarkerIconGenerator(context)
) {

    /**
     * Resolved once from the map controller, then used to turn every rendered bitmap into that
     * map's icon descriptor.
     */
    private val iconFactory = MapFactory.getMapType(map)
    /**
     * Scratch point that toBitmap overwrites on each render. Its values are copied into the
     * result, so the result does not keep this object.
     */
    private val anchor = PointF()

    @Suppress("MemberVisibilityCanBePrivate")
    class IconParams(
        val name: String?,
        val deviceTypePrefix: String?,
        val state: DeviceState,
        val angle: Int,
        val warningFlags: WarningFlags
    ) {
        // All five fields take part, so devices that look the same share one cached icon whatever
        // their identity.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconParams) return false

            if (name != other.name) return false
            if (deviceTypePrefix != other.deviceTypePrefix) return false
            if (state != other.state) return false
            if (angle != other.angle) return false
            if (warningFlags != other.warningFlags) return false

            return true
        }

        // Kept consistent with equals so the key works in hash-based caches; a null name or prefix
        // contributes 0.
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (deviceTypePrefix?.hashCode() ?: 0)
            result = 31 * result + state.hashCode()
            result = 31 * result + angle
            result = 31 * result + warningFlags.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(name=$name, deviceTypePrefix=$deviceTypePrefix, state=$state, angle=$angle, warn=$warningFlags)"
        }
    }

    /**
     * The device's imgUrl is passed as the deviceTypePrefix.
     */
    fun generateForDevice(device: com.fentevik.motorcycle.data.api.model.Device): IconGeneratorResult {
        return getOrCreateIcon(
            IconParams(device.name, device.imgUrl, device.state, device.angle, device.warningFlags)
        )
    }


    fun getOrCreateIcon(
        mapCoreParams: IconParams
    ): IconGeneratorResult {
        val value = cache[mapCoreParams]
        // Miss path: render, wrap, cache, then return. This return exits the function directly.
        return if (value == null) {
            val bitmap = generator.render(
                mapCoreParams.name,
                mapCoreParams.deviceTypePrefix,
                mapCoreParams.state,
                mapCoreParams.angle,
                mapCoreParams.warningFlags
            ).toBitmap(anchor)
            return IconGeneratorResult.create(iconFactory, bitmap).also {
                it.x = anchor.x
                it.y = anchor.y
                cache.put(mapCoreParams, it)
            }

        } else {
            // Hit path: logs the cache's state and returns the stored result unchanged.
            LogUtil.logInfo("CachedIconGenerator", "命中缓存 %s", cache)
            value
        }
    }


    override fun toString(): String {
        return "CachedIconGenerator[cache=$cache]"
    }


}
