/*
 * Dispatches on kind: 0 casts delegate to a String callback and calls it with p1 as a String,
 * while any other kind copies field b from delegate into p1.
 */
package app.reco.ui

import uq.a_2
import wq.r1_2

internal class DelegatingInvoker(
    private val delegate: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (delegate as (String) -> Unit)(p1 as String)
            else -> {
                val serializer = delegate as r1_2
                val builder = p1 as a_2
                builder.b = serializer.b
            }
        }
    }
}
