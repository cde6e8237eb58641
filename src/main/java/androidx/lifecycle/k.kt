/*
 * Keeps a Lifecycle.State and an e in private fields, both initially null. The companion reads
 * them: companion a returns field b, and companion b returns field a. Method c throws
 * NullPointerException.
 */
package androidx.lifecycle

class k {

    private var a: Lifecycle.State? = null
    private var b: e? = null

    fun c() {
        throw NullPointerException()
    }

    companion object {
        // Static accessors for the private fields
        @JvmStatic
        fun a(holder: k): e? = holder.b

        @JvmStatic
        fun b(holder: k): Lifecycle.State? = holder.a
    }
}
