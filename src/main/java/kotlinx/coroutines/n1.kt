/*
 * Internal class n1 holds a single m1 in field a, exposed as a JVM field.
 */
package kotlinx.coroutines

internal class n1(@JvmField val a: m1)
