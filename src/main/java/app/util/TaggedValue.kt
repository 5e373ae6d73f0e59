/*
 * An Event that also carries a tag; its content is still consumed only once.
 */
package app.util

class TaggedValue<T, R>(value: T, val tag: R) : Event<T>(value)
