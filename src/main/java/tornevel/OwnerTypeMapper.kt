/*
 * Maps a ParameterizedType to its owner type, or null if unparameterized.
 */
package tornevel

import java.lang.reflect.ParameterizedType

internal val OwnerTypeMapper = { it: ParameterizedType -> it.ownerType as? ParameterizedType }
