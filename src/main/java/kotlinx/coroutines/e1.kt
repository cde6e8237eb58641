/*
 * Top-level function a passes the calling thread to d and returns the resulting b1.
 */
@file:JvmName("e1")

package kotlinx.coroutines

fun a(): b1 = d(Thread.currentThread())
