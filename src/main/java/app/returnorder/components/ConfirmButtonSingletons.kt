/*
 * Keeps one shared composable lambda so callers pass the same instance on every recomposition.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ConfirmButtonSingletons {
    val ConfirmButtonLambda: @Composable RowScope.() -> Unit = {
        ConfirmButtonLabel()
    }
}
