/*
 * Holds a label's width with its text and a full text that defaults to text.
 */
package app.util

class ItemLabel @JvmOverloads constructor(@JvmField val width: Float, @JvmField val text: String, @JvmField val fullText: String = text)
