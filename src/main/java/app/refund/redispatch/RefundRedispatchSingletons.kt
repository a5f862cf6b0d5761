/*
 * Keeps fixed parts of the refund/re-dispatch screen as composable lambdas stored on an object.
 * Each lambda is created once, and callers reuse the same instance. They cover the confirm button
 * label, the progress stepper header and the question heading.
 */
package app.refund.redispatch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import return_order.common.ReturnStepper
import theme.AppColors
import theme.dimensions
import theme.textStyles

internal object RefundRedispatchSingletons {

    /**
     * The RowScope receiver lets this lambda be passed as the content slot of a button.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Confirm",
            style = MaterialTheme.textStyles.bold
        )
    }

    /**
     * currentStep is fixed at 2 against three steps. The steps list is rebuilt each time the
     * lambda is composed.
     */
    val selectItemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        ReturnStepper(
            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacing),
            steps = listOf(
                "Select Item & Reason",
                "Return / Re-dispatch",
                "Confirm Request"
            ),
            currentStep = 2
        )
    }

    /**
     * Uses the same horizontal spacing as the option cards, so the heading lines up with them.
     */
    val whatToDoPromptLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "What would you like to do?",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacing),
            color = AppColors.primaryText,
            style = MaterialTheme.textStyles.bold
        )
    }
}
