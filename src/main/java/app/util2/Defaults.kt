package app.util2

/**
 * Declares no members. Referencing it only yields the single instance.
 */
object Defaults
