/*
 * Singleton subclass of m whose a reads the monotonic System.nanoTime clock.
 */
package kotlinx.coroutines.x2

object g : m() {
    override fun a(): Long = System.nanoTime()
}
