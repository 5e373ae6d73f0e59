package app.util2

/**
 * Shared default values.
 */
object Defaults {
    /** The variable id of an item type that binds no variable (BR._all). */
    const val NO_VARIABLE = 0
}
