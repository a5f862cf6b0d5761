/*
 * Writes each received context element into the shared array at the shared counter's position,
 * then advances the counter.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.jvm.internal.Ref

class ContextElementCollector
(
    val elements: Array<CoroutineContext>,
    val index: Ref.IntRef
) : Function2<Unit, Element, Unit> {

    override fun invoke(p1: Unit, p2: Element) {
        elements[index.element++] = p2

    }
}
