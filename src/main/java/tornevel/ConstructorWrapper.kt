/*
 * Function reference to the ReflectJavaConstructor constructor, for wrapping reflected
 * constructors.
 */
package tornevel

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor

internal val ConstructorWrapper = ::ReflectJavaConstructor
