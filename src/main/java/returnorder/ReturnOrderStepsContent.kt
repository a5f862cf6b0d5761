/*
 * Draws the return-order stepper inside a lazy list item, followed by a spacer whose height is the
 * theme's width size.
 */
package returnorder

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import return_order.common.ReturnStepper
import theme.getSize

@Composable
internal fun LazyItemScope.ReturnOrderStepsContent() {

    val titlesArray = listOf("Select Item & Reason", "Return / Re-dispatch", "Confirm Request")

    // The stepper always gets these three titles and the fixed step index 1, so it does not follow
    // any screen state.
    ReturnStepper(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.getSize().w),
        steps = titlesArray,
        currentStep = 1
    )

    Spacer(Modifier.height(MaterialTheme.getSize().w))
}
