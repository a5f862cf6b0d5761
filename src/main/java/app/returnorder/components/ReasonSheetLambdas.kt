/*
 * Keeps one untracked composable lambda whose body is an InvoiceUpdateScope instance.
 */
package app.returnorder.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ReasonSheetLambdas {
    /**
     * Created once, when the object is first used.
     */
    val composableContent: ComposableLambda = composableLambdaInstance(
        key = -476332951,
        tracked = false,
        block = InvoiceUpdateScope()
    )
}
