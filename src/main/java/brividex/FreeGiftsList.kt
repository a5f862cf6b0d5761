package brividex

import analytics.AnalyticsEvent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.model.video.ProductItem

/**
 * One item of the page's widget list: renders the widget at the lazy-list index through FhWidgets.
 */
internal class FreeGiftsList(
    private val widgets: List<WidgetView>,
    private val state: BriviDexUiState,
    private val onAction: (BriviDexIntent) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val eventData: EventData?,
    private val spacing: Dp,
    private val onProductNavigate: (ProductItem) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The list index is the widget's position in its events. A loading widget that shows asks
        // for its data (LoadAsync with its id); out-of-stock reco taps are ignored.
        FhWidgets(
            state, widgets[index], { onAction(BriviDexIntent.LoadAsync(it)) }, onAction, onNavigate,
            IgnoreRecoItemAction, index, onEvent, eventData, spacing, onProductNavigate
        )
    }
}
