/*
 * Contract for a key-value store whose lookup returns null when the key is absent.
 */
package app.map.icon

interface Cache<K, V> {
    operator fun get(key: K): V?
    fun put(key: K, value: V)
}
