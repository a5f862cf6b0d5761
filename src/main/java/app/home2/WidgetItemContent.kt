package app.home2

import analytics.AnalyticsEvent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import home.state.HomeIntent
import home.state.HomeUiState

/**
 * Extension function that renders a homeWidgets widget for the item at [index].
 */
@Composable
internal fun LazyItemScope.WidgetItemContent(
    index: Int,
    widgets: List<Any?>,
    recoConfig: HomeUiState,
    onItemClick: (HomeIntent?) -> Unit,
    onAnalyticsEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit,
    eventData: EventData?,
    itemSpacing: Dp,
    onHandleEvent: (String) -> Unit,
) {
    // The cast expects every entry to be a WidgetView; a null or any other type throws.
    val widgetView = widgets.get(index) as WidgetView
    // The list index is passed as the widget position, so clicks report where the widget sits in
    // the list.
    // A loading widget that shows asks for its data (LoadAsync with its id); a product click hands
    // its deep link to onHandleEvent.
    HomeWidgets(
        recoConfig, widgetView, StringActionAdapter(onItemClick), onItemClick,
        StringForwarder(onNavigate), NoOpRecoClickHandler, index, onAnalyticsEvent, eventData,
        itemSpacing, { product -> onHandleEvent(product.deeplink.orEmpty()) }
    )

}
