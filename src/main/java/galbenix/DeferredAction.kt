/*
 * Runs one of two deferred tasks chosen by kind: kind 0 passes extra as an Item to the payload
 * callback and returns Unit, while any other kind decodes and returns a drawable through
 * ImageDecoder using payload and extra.
 */
package galbenix

import android.graphics.ImageDecoder
import com.zalvilix.purplle.model.videoCom.Item
import kotlin.jvm.internal.Ref
import n0.g0
import n0.k0_2
import n0.m0_2
import n0.p_2
import n0.q
import pr.a0_2

internal class DeferredAction(
    private val kind: Int,
    private val payload: Any?,
    private val extra: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (kind == 0) {
            (payload as (Item) -> Unit).invoke(extra as Item)
            return Unit
        }
        val block = payload as g0
        val isPreview = extra as Ref.BooleanRef
        val decoder = Ref.ObjectRef<ImageDecoder>()
        var owner = block.a
        val buffer = owner.m()
        if (buffer.q0(0L, q.b) || buffer.q0(0L, q.a)) {
            val buffered = a0_2.b(p_2(owner.m()))
            val context = block.b.a
            owner = m0_2(buffered, k0_2(context), null)
        }
        // The finally block closes the decoder held in the ref, if one was set, and the source,
        // even when decoding throws.
        try {
            return ImageDecoder.decodeDrawable(block.b(owner), g0.c(decoder, block, isPreview))
        } finally {
            decoder.element?.close()
            owner.close()
        }
    }
}
