/*
 * Abstract class i extends j and implements g2, adding no members.
 */
package kotlinx.coroutines

abstract class i : j(), g2
