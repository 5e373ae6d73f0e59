/*
 * Carries a rendered icon descriptor, the bitmap's allocation size in bytes and the anchor
 * coordinates. Instances come from a pool that keeps up to 10 spares. create fills icon and
 * byteCount, callers then set x and y, and recycle clears the instance and returns it for reuse.
 * LruBitmapCache weighs entries by byteCount.
 */
package app.map.icon

import android.graphics.Bitmap
import androidx.core.graphics.BitmapCompat

import overlay.IconDescriptor
import overlay.IconFactory
import androidx.core.util.Pools

class IconGeneratorResult private constructor(
    @JvmField var icon: IconDescriptor?,
    @JvmField var byteCount: Int,
    @JvmField var x: Float,
    @JvmField var y: Float,
) {
    /** Clears this result and hands it back to the pool for reuse. */
    fun recycle() {
        icon = null
        byteCount = 0
        // x and y are left as they are because the next user overwrites them after create.
        pool.release(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconGeneratorResult) return false

        if (icon != other.icon) return false
        if (byteCount != other.byteCount) return false
        // Float.compareTo treats NaN as equal to itself and separates 0f from -0f, which matches
        // the bit-based hashCode below.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + byteCount
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconGeneratorResult(icon=$icon, byteCount=$byteCount, x=$x, y=$y)"
    }


    companion object {
        private val pool = Pools.SimplePool<IconGeneratorResult>(10)

        @JvmStatic
        fun obtain(): IconGeneratorResult {
            // acquire gives null when the pool is empty, so a fresh zeroed instance is built.
            return pool.acquire() ?: IconGeneratorResult(null, 0, 0f, 0f)
        }

        @JvmStatic
        fun create(iconFactory: IconFactory, bitmap: Bitmap): IconGeneratorResult {
            return obtain().apply {
                icon = iconFactory.fromBitmap(bitmap)
                // This is the allocation size, which can be larger than width × height × bytes per
                // pixel.
                byteCount = BitmapCompat.getAllocationByteCount(bitmap)
            }
        }
    }
}
