package app.util2

import java.util.WeakHashMap

class WeakMemo<R, T>(
    private val initializer: (R) -> T
) {

    /**
     * Keys are held weakly, so entries vanish once a key is otherwise unreachable.
     */
    private val cache = WeakHashMap<R, T>()

}
