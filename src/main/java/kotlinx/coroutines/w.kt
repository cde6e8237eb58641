/*
 * Internal holder of one mutable value a, which toString renders as CompletedIdempotentResult[a].
 */
package kotlinx.coroutines

internal class w {
    @JvmField
    var a: Any? = null

    override fun toString(): String = "CompletedIdempotentResult[$a]"
}
