/*
 * Builds item content for a lazy list of return steps, where each step after the last index
 * collapses.
 */
package app.returnjourney

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.returns.JourneyStepSection
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep

internal fun returnJourneyStepItem(
    steps: List<ReturnJourneyStep>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val step = steps[index]
    JourneyStepSection(
        modifier = Modifier.fillMaxWidth(),
        returnJourneyStep = step,
        expanded = index != steps.lastIndex
    )
}
