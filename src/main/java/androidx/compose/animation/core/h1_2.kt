/*
 * When a is 0, invoke casts its argument to IntOffset and passes it to q; for any other a it
 * returns Unit.
 */
package androidx.compose.animation.core

import androidx.compose.ui.unit.IntOffset

class h1_2(@JvmField val a: Int) : Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? {
        return when (a) {
            0 -> q(any as IntOffset)
            else -> Unit
        }
    }
}
