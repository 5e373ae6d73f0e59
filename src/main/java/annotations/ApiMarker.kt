package annotations

/**
 * Marks a class exchanged with the server whose fields Gson names in lower case (read by
 * ClassFieldNamingStrategy at run time).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiMarker
