/*
 * Index mapping with a size. The companion is itself an IntMapping that forwards both calls to a
 * default built by the factory when the companion initializes.
 */
package collections

import exceptions.IntMappingFactory
import java.io.Serializable

abstract class IntMapping {

    /**
     * The current size of this Mapping.
     */
    abstract fun size(): Int

    /**
     * Returns the mapped index.
     */
    abstract fun mapIndex(index: Int): Int

    companion object SerializableDefault : IntMapping(), Serializable {

        @JvmStatic
        val default: IntMapping = IntMappingFactory.instance.create()

        override fun size(): Int {
            return default.size()
        }

        override fun mapIndex(index: Int): Int {
            return default.mapIndex(index)
        }
    }
}
