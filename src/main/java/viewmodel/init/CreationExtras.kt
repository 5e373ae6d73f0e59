package viewmodel.init

/**
 * Key-value map giving a [ViewModelProvider.Factory] access to information about the
 * requested [ViewModel].
 */
abstract class CreationExtras {

    /**
     * Key for the creation extras. It is used to get information from the extras.
     */
    interface Key2<T>

    /**
     * The extras keyed by [Key2]. The underlying map structure is not guaranteed to
     * be thread safe.
     */
    private val extras: MutableMap<Key2<*>, Any?> = mutableMapOf()

    /**
     * Exposes the backing map so subclasses can copy and write entries; MutableCreationExtras
     * reads another instance's map through this in its constructor.
     */
    val getExtras: MutableMap<Key2<*>,Any?>
        get() = extras

    /**
     * Retrieve the data stored under [key] in this [CreationExtras], or null if there is none.
     */
    abstract fun <T> get2(key: Key2<T>): T?

    /**
     * Empty implementation of [CreationExtras] which always returns null for every key.
     */
    object EmptyExtras : CreationExtras() {
        // Returns null without consulting the map, so nothing put into this shared object's map is
        // ever seen through get2.
        override fun <T> get2(key: Key2<T>): T? {
            return null
        }
    }

}
