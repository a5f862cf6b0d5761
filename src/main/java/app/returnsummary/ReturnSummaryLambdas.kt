/*
 * Holds fixed composable content for the return summary screen: the Confirm button label, a
 * three-step progress stepper and the Refund Summary section header. Each piece lives once in a
 * singleton object, both as a plain lambda and wrapped by composableLambdaInstance, so callers can
 * use either form. The wrappers read the plain lambdas during object initialization, which ties
 * them to declaration order.
 */
package app.returnsummary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.getBold
import theme.getSize
import return_order.common.ReturnStepper

object ReturnSummaryLambdas {

    /**
     * Meant for a RowScope such as a button's content. It draws only the label text, in the
     * theme's bold style.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Confirm",
            style = MaterialTheme.getBold().style
        )
    }

    /**
     * The stepper always gets current step 3 against the same three labels, so this header shows
     * the same stage regardless of the screen's data.
     */
    val selectItemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        ReturnStepper(
            currentStep = 3,
            steps = listOf(
                "Select Item & Reason",
                "Return / Re-dispatch",
                "Confirm Request"
            ),
            modifier = androidx.compose.ui.Modifier.padding(
                horizontal = MaterialTheme.getSize().medium,
                vertical = 0.dp
            )
        )
    }

    /**
     * The heading has a medium gap above it and a small gap below. The text spans the full width
     * with a medium horizontal inset and uses AppColors.headingText as its color.
     */
    val refundSummaryHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = androidx.compose.ui.Modifier.height(MaterialTheme.getSize().medium))
        Text(
            text = "Refund Summary",
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.getSize().medium,
                    vertical = 0.dp
                ),
            style = MaterialTheme.getBold().style,
            color = AppColors.headingText
        )
        Spacer(modifier = androidx.compose.ui.Modifier.height(MaterialTheme.getSize().small))
    }

    // The same three lambdas as group-keyed ComposableLambda instances, in the screen's order;
    // declared after them so that each is set when it is wrapped.
    val firstLambda = composableLambdaInstance(963667473, false, confirmButtonLambda)
    /**
     * Each wrapper gets its own integer key and passes false for tracked.
     */
    val secondLambda = composableLambdaInstance(733742769, false, selectItemHeaderLambda)

    val thirdLambda = composableLambdaInstance(-2111671764, false, refundSummaryHeaderLambda)
}
