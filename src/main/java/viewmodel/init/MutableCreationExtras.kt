package viewmodel.init

/**
 * Mutable [CreationExtras]. You can modify and retrieve information through [set] and [get2]
 * with [Key2]s.
 *
 * New instances of [MutableCreationExtras] start empty by default, but optionally take in another
 * [CreationExtras] to populate it. For example, if you want partially override an existing
 * [CreationExtras], but maintain all previous values, you can pass in existing [CreationExtras]
 * into the constructor of [MutableCreationExtras] as `initialExtras` and [set] the values you want
 * to override.
 */
class MutableCreationExtras constructor(initialExtras: CreationExtras = EmptyExtras) :
    CreationExtras() {

    /**
     * Copies the entries once. Later changes to initialExtras are not seen here, and set() on this
     * instance does not touch initialExtras.
     */
    init {
        getExtras.putAll(initialExtras.getExtras)
    }

    /**
     * The cast is unchecked. A stored null and a missing key both come back as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get2(key: CreationExtras.Key2<T>): T? {
        return getExtras[key] as T?
    }

    /**
     * Add a key-value pair to this [CreationExtras].
     */
    fun <T> set(key: Key2<T>, t: T) {
        // Replaces any existing value for key, including one copied from initialExtras.
        getExtras[key] = t
    }
}
