/*
 * Joins a Pair, e.g. ("a", 1) with "=" gives "a=1".
 */
package app.util2

inline fun <A, B> Pair<A, B>.joinEntry(separator: CharSequence) =
    "${first}${separator}${second}"
