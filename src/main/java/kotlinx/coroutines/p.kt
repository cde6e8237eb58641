/*
 * Interface p extends y0 and adds e, which takes a Throwable cause and returns a Boolean.
 */
package kotlinx.coroutines

interface p : y0 {
    fun e(cause: Throwable): Boolean
}
