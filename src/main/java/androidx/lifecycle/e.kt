/*
 * Declares class e, whose methods a and b each throw NullPointerException.
 */
package androidx.lifecycle

class e {

    fun a() {
        throw NullPointerException()
    }

    fun b() {
        throw NullPointerException()
    }
}
