/*
 * Stores n0.h in a private top-level value, which function a returns unchanged.
 */
@file:JvmName("o0")

package kotlinx.coroutines

private val a: p0 = n0.h

fun a(): p0 = a
