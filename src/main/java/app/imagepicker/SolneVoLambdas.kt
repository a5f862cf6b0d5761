/*
 * Holds three composable lambdas created once as singleton fields, so the title, back icon and
 * submit label keep stable instances across recompositions. Each one is built with
 * composableLambdaInstance with tracked set to false.
 */
package app.imagepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object SolneVoLambdas {
    /**
     * Wraps SubmitButtonContent as a RowScope lambda so it can serve as the block of
     * lambdaTertiary.
     */
    private val submitButtonLabel: @Composable RowScope.() -> Unit = { SubmitButtonContent() }

    @JvmField
    val lambdaPrimary: ComposableLambda =
        composableLambdaInstance(
            key = 2102046321,
            tracked = false,
            block = ReturnComposableLambdas(0)
        )

    @JvmField
    val lambdaSecondary: ComposableLambda =
        composableLambdaInstance(
            key = -1595647535,
            tracked = false,
            block = BackIconLambda()
        )

    @JvmField
    val lambdaTertiary: ComposableLambda =
        composableLambdaInstance(
            key = -2060810833,
            tracked = false,
            block = submitButtonLabel
        )
}
