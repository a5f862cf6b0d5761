package navtypes

import androidx.navigation.NavType
import kotlin.reflect.KType

/**
 * Custom NavTypes for the return routes' arguments. Their Long?, String? and List<Long>? fields
 * have NavTypes built into Navigation, so no entry is needed.
 */
val navTypeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap()
