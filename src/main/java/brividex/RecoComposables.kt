/*
 * Holds two composable lambda instances, each built once when the object is first used and then
 * shared by every caller.
 */
package brividex

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.UrlSaverOrListingLambda

object RecoComposables {
    /**
     * Both use a fixed key and pass false as the tracked flag.
     */
    val itemPlaceholder: ComposableLambda =
        composableLambdaInstance(470937739, false, UrlSaverOrListingLambda(1))
    val itemContent: ComposableLambda =
        composableLambdaInstance(524911553, false, BackIconComposable())
}
