/*
 * Keeps a private top-level nullable q2, initially null, which function a returns.
 */
@file:JvmName("r2")

package kotlinx.coroutines

private var a: q2? = null

fun a(): q2? = a
