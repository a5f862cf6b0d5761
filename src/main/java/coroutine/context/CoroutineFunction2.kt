/*
 * A two-argument function picked by mode: mode 0 appends a context element's text to a
 * comma-separated string, and any other mode looks up a serializer for a class from its type
 * arguments.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext.Element
import kotlin.reflect.KClass
import kotlin.reflect.KType
import serialization.SerializerLookup
import serialization.modules.EmptyModule

class CoroutineFunction2
(
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            // Joins the accumulated text and the element with ", "
            0 -> {
                val acc = p1 as String
                val element = p2 as Element
                // An empty accumulator gets no separator, so "" then A gives "A", and "A" then B
                // gives "A, B".
                return if (acc.isEmpty()) element.toString() else acc + ", " + element

            }
            else -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                val serializers = SerializerLookup.serializersFor(EmptyModule.instance, types, true)!!
                return SerializerLookup.parametrizedSerializer(clazz, serializers) { types[0].classifier }

            }
        }
    }

}
