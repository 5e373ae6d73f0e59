/*
 * Pairs a starting bit position with the labels its bit field selects between.
 */
package app.util

data class BitLabels(val bitIndex: Int, val labels: List<Any>)
