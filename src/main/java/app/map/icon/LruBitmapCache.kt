package app.map.icon

import android.content.Context
import androidx.collection.LruCache

import app.util2.AndroidUtils

class LruBitmapCache<K : Any>(context: Context) :
    Cache<K, IconGeneratorResult> {
    private val cache: BitmapLruCache
    override fun get(key: K) = cache[key]

    override fun put(key: K, value: IconGeneratorResult) {
        cache.put(key, value)
    }

    override fun toString(): String {
        return "LruBitmapCache[cache=$cache]"
    }

    class BitmapLruCache(size: Int) :
        LruCache<Any, IconGeneratorResult>(size) {

        /**
         * Entries weigh their bitmap bytes, so the size given in init is a byte limit.
         */
        override fun sizeOf(key: Any, value: IconGeneratorResult) = value.byteCount

        override fun entryRemoved(
            evicted: Boolean,
            key: Any,
            oldValue: IconGeneratorResult,
            newValue: IconGeneratorResult?
        ) {
            // Runs on both eviction and replacement; an evicted result may still be held by a
            // caller, so only a replaced result is recycled.
            if (!evicted) oldValue.recycle()
        }

    }

    init {
        // Reserve a tenth of the app's memory class for icons
        val availableMemoryMega = AndroidUtils.getMemoryClassMb(context)
        // Example: a 256 MB memory class gives 268435456 bytes, and a tenth of that is 26843545
        // bytes.
        val availableMemoryBytes = availableMemoryMega * 1024 * 1024
        val allotMemoryBytes = availableMemoryBytes / 10
        cache = BitmapLruCache(allotMemoryBytes)
    }
}
