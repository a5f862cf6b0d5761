/*
 * A two-argument function whose branch is picked by mode: mode 0 folds one context element into an
 * accumulated context, and any other mode builds a nullable serializer for a class from its type
 * arguments. Arguments must have the types the chosen branch casts to, or a ClassCastException is
 * thrown.
 */
package coroutine.context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import serialization.SerializerLookup
import serialization.builtins.NullableSerializers
import serialization.modules.EmptyModule

class CoroutineFolder
(
    val mode: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            // Adds the element to acc, keeping any continuation interceptor as the outer element
            0 -> {
                val acc: CoroutineContext = p1 as CoroutineContext
                val element: Element = p2 as Element
                // Removing any element with the same key first means the new element replaces it
                // instead of appearing twice.
                val removed: CoroutineContext = acc.minusKey(element.key)
                when {
                    // If acc held only that key, the element alone is the whole result.
                    removed === EmptyCoroutineContext -> return element
                    else -> {
                        // The interceptor is taken out and put back outermost, e.g. acc (A, I)
                        // plus B gives ((A, B), I).
                        val interceptor: ContinuationInterceptor? = removed[ContinuationInterceptor.Key]
                        when (interceptor) {
                            null -> return CombinedContext(removed, element)
                            else -> {
                                val left: CoroutineContext = removed.minusKey(ContinuationInterceptor.Key)
                                return when {
                                    // When the interceptor was the only other element, the result
                                    // is just (element, interceptor).
                                    left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                                    else -> CombinedContext(CombinedContext(left, element), interceptor)
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                // Serializers are looked up in the empty module, and the !! throws a
                // NullPointerException if the lookup returns null.
                val serializers = SerializerLookup.serializersFor(EmptyModule.instance, types, true)!!
                // The lambda reads types[0], which would throw on an empty list if the lookup
                // calls it.
                val serializer = SerializerLookup.parametrizedSerializer(clazz, serializers) { types[0].classifier }
                // A null result from the lookup passes through as null instead of being wrapped.
                return if (serializer != null) NullableSerializers.nullable(serializer) else null

            }
        }
    }

}
