/*
 * Renders one returned item per lazy-list index as a horizontally inset ReturnSummaryItemCard,
 * with a medium gap between consecutive cards.
 */
package app.returnsummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem
import app.compose.content.ReturnSummaryItemCard
import theme.getSize

class ReturnSummaryItemsLambda(private val items: List<ReturnSummaryItem>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Index must be within items, so the caller's item count has to equal items.size.
        val item = items[index]
        ReturnSummaryItemCard(
            returnSummaryItem = item,
            modifier = androidx.compose.ui.Modifier.padding(
                horizontal = MaterialTheme.getSize().medium,
                vertical = 0.dp
            )
        )
        // The gap follows every card except the last, so n items get n-1 gaps. For three items,
        // indexes 0 and 1 add a spacer and index 2 does not.
        if (index != items.lastIndex) {
            Spacer(modifier = androidx.compose.ui.Modifier.height(MaterialTheme.getSize().medium))
        }
    }
}
