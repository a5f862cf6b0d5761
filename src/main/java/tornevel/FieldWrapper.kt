/*
 * Function reference to the ReflectJavaField constructor, for wrapping reflected fields.
 */
package tornevel

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField

internal val FieldWrapper = ::ReflectJavaField
