/*
 * RuntimeException subclass z, built from a message and a cause, both nullable.
 */
package kotlinx.coroutines

class z(message: String?, cause: Throwable?) : RuntimeException(message, cause)
