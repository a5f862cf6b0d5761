/*
 * Turns a stored PrimitiveType into a function that looks up its KotlinType in whichever module is
 * passed in.
 */
package reflect.resolution

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class PrimitiveTypeResolver(val primitiveType: PrimitiveType): Function1<ModuleDescriptor, KotlinType> {
  /**
   * The lookup runs on every call, and nothing is cached.
   */
  override fun invoke(it: ModuleDescriptor): KotlinType = it.builtIns.r(primitiveType)
}
