/*
 * Holds one lambda that renders the return-order steps in a lazy item scope.
 */
package returnorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ReturnOrderStepsLambdaHolder {

    val instance: @Composable LazyItemScope.() -> Unit = {
        ReturnOrderStepsContent()
    }
}
