/*
 * Exposes KotlinType.toString as a singleton one-argument function object.
 */
package reflect.resolution

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object KotlinTypeToString : Function1<KotlinType, String> {
  override fun invoke(p1: KotlinType): String {
    return p1.toString()
  }
}
