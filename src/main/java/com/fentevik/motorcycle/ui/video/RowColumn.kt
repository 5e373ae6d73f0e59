/*
 * Holds a row and column count; area() multiplies them, e.g. 3 rows by 4 columns gives 12.
 */
package com.fentevik.motorcycle.ui.video

data class RowColumn(val row: Int, val column: Int) {
    fun area(): Int {
        return row * column
    }
}
