/*
 * Abstract class m, whose subclasses must supply a, returning a Long.
 */
package kotlinx.coroutines.x2

abstract class m {
    abstract fun a(): Long
}
