/*
 * Draws one entry of a lazy list by handing the widget at the given index, the shared UI state and
 * the caller's callbacks to FhWidgetsHost.FhWidgets. The same index is passed on as pos.
 * Add-to-cart clicks go to a no-op, so only the other callbacks reach the caller.
 */
package brividex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.brividex.BriviDexUiState
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView

class RecoItemContent(
    private val items: List<WidgetView>,
    private val store: BriviDexUiState,
    private val onItemClick: (Any?) -> Unit,
    private val onTrack: (Any?) -> Unit,
    private val onSecondaryClick: (Any?) -> Unit,
    private val eventData: EventData,
    private val itemWidth: Float,
    private val onClick: (Any?) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val view = items[index]
        // remember keeps one reference across recompositions, so this argument never changes
        // between redraws.
        val ignoreAction = remember {
            IgnoreRecoItemAction
        }
        // onItemClick and onTrack are wrapped in new lambdas on each composition, while the other
        // callbacks are passed through as they are.
        FhWidgetsHost.FhWidgets(
            fhUiState = store,
            widget = view,
            onItemClick = {
                onItemClick(it)
            },
            onFeedWithImageClick = onItemClick,
            onTrack = {
                onTrack(it)
            },
            onAddToCartClick = ignoreAction,
            pos = index,
            onSectionItemClick = onSecondaryClick,
            eventData = eventData,
            minWidth = itemWidth,
            onImageClick = onClick
        )
    }
}
