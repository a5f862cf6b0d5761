/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function object: the receiver and a
 * ProtoBuf.Function are passed as plain arguments, and the name and JVM signature strings identify
 * the target for reflection.
 */
package reflect.deserialization

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

// Unbound reference to MemberDeserializer.loadFunction
object MemberLoadFunctionReference : FunctionReferenceImpl(
  2,
  MemberDeserializer::class.java,
  "loadFunction",
  "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
  0
), Function2<Any?, Any?, Any?> {
  /**
   * Arguments arrive untyped, so a wrong receiver or proto type throws ClassCastException here.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
    (p1 as MemberDeserializer).loadFunction(p2 as ProtoBuf.Function)
}
