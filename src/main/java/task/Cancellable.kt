package task

/**
 * Work that was started and can be called off.
 */
interface Cancellable {
    fun cancel()

    companion object {
        /** For work that cannot be called off: cancel does nothing. */
        @JvmField
        val UNSUPPORTED: Cancellable = object : Cancellable {
            override fun cancel() {}
        }

        /** For work that has already been called off: cancel does nothing. */
        @JvmField
        val CANCELLED: Cancellable = object : Cancellable {
            override fun cancel() {}
        }
    }
}
