/*
 * Holds four composable lambda instances, built once when the object loads, each wrapping one icon
 * lambda so the same instance serves every composition.
 */
package galbenix

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object GalbeNixLambdas {
    val lambda1 = composableLambdaInstance(-534165818, false, BackIconLambda())

    val lambda2 = composableLambdaInstance(-1722432967, false, SearchIconLambda())

    val lambda3 = composableLambdaInstance(-359274334, false, CloseIconLambda())

    val lambda4: ComposableLambda = composableLambdaInstance(859042552, false, MenuIconLambda())
}
