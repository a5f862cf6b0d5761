/*
 * Adapts a fixed KotlinType into a function of ModuleDescriptor that ignores the module and always
 * returns that type.
 */
package reflect.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class KotlinTypeProvider(val type: KotlinType) : Function1<ModuleDescriptor, KotlinType> {
  override fun invoke(module: ModuleDescriptor) = type
}
