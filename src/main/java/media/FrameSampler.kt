/*
 * Picks evenly spaced indices out of a total count.
 */
package media

import lo.b_2
import zn.o_2

internal class FrameSampler(capacity: Int) {
    val buffer: FrameBuffer = FrameBuffer()

    companion object {
        fun sampleIndices(total: Int, count: Int): List<Int> {
            if (total <= 0 || count <= 0) return emptyList()
            if (count >= total) return (0  until  total).toList()
            if (count == 1) return listOf(0)

            // Both ends are included: total 10 and count 4 give step 3.0 and products 0.0, 3.0,
            // 6.0 and 9.0.
            val step = (total - 1).toDouble() / (count - 1)
            return o_2.J((0  until  count).map { index ->
                b_2.a(index * step)
            })
        }
    }
}
