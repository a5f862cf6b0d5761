/*
 * Holds one composable lambda, created once, that renders the return-order preview content.
 */
package returnorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

object ReturnOrderLambdaHolder {

    val instance: @Composable () -> Unit = {
        ReturnOrderPreviewContent()(currentComposer, 0)
    }
}
