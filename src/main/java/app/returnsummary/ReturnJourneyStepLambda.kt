/*
 * Supplies composable content through classes that keep their inputs as constructor state and
 * expose a composable invoke operator with a receiver scope. ReturnJourneyStepLambda renders one
 * return-journey step per lazy-list index. ReturnOrderDestinationLambda puts ReturnOrderScreenHost
 * inside an animated navigation destination.
 */
package app.returnsummary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep
import app.returns.JourneyStepSection
import returnorder.ReturnOrderScreenHost
import theme.getSize

class ReturnJourneyStepLambda(private val steps: List<ReturnJourneyStep>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Index must lie in 0..steps.lastIndex because nothing checks bounds here, so the lazy
        // list's item count has to match steps.size.
        val step = steps[index]
        // Every step but the last is shown expanded. With three steps, indexes 0 and 1 expand and
        // index 2 does not, so a one-step list shows its only step collapsed.
        JourneyStepSection(
            returnJourneyStep = step,
            expanded = index != steps.lastIndex,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.getSize().medium,
                    vertical = 0.dp
                )
        )
    }
}

// Content of the return order destination in the root return navigation graph.
class ReturnOrderDestinationLambda(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(entry: NavBackStackEntry) {
        // The controller given at construction, not the back-stack entry, is what the host
        // receives.
        ReturnOrderScreenHost(navController)
    }
}
