/*
 * Interface y0 declares one method, dispose, with no arguments and no result.
 */
package kotlinx.coroutines

interface y0 {
    fun dispose()
}
