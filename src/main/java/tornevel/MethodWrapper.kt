/*
 * Function reference to the ReflectJavaMethod constructor, for wrapping reflected methods.
 */
package tornevel

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod

internal val MethodWrapper = ::ReflectJavaMethod
