/*
 * Adapts a list of cards into lazy-list rows so it can be passed where a LazyListScope builder
 * lambda is expected, drawing each row with CarouselItemContent.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.flags.WidgetViewModel

internal class ReturnJourneyRowContent(
    private val context: Context,
    private val orderId: String?,
    private val items: List<Card?>,
    private val navigator: WidgetViewModel,
    private val onItemClick: (Card?) -> Unit,
    private val content: @Composable (String?, Information?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // There is one row per entry, null entries included, and each row receives the whole list
        // plus its own index.
        scope.items(items.size) { index ->
            CarouselItemContent(context, orderId, items, navigator, onItemClick, content)(this, index, currentComposer, 0)
        }
    }
}
