/*
 * Holds two composable lambda instances, created once when the object loads, that wrap
 * ComposeActivityNavLambda and ComposeActivityButtonLambda.
 */
package app.main

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object MainScreenLambdas {
    val mainScreenLambda: ComposableLambda = composableLambdaInstance(-1994768735, false, ComposeActivityNavLambda())
    val mainScreenSecondLambda: ComposableLambda = composableLambdaInstance(1202369654, false, ComposeActivityButtonLambda())
}
