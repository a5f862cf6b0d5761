/*
 * Maps a ParameterizedType to a lazy sequence of its type arguments.
 */
package tornevel

import java.lang.reflect.ParameterizedType

internal val TypeArgumentsMapper = { it: ParameterizedType -> it.actualTypeArguments.asSequence() }
