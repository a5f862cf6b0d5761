/*
 * Renders one row of the thank-you list. It picks the view at the given index, hands it to
 * ThankYouWidgets with click wrappers, and may draw a divider below it. The instance holds the
 * lists, the UI state and the callbacks, and invoke is called once per row index.
 */
package app.thankyou3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import analytics.AnalyticsEvent
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import events.ThankYouEvent
import events.ThankYouUiState
import theme.AppColors
import theme.getSize

/** Item content of the thank-you list: the widget for each view, followed by a divider where needed. */
class ThankYouItemContent(
    val items: List<ThankYouView>,
    val actions: ThankYouUiState,
    val onItemClick: (ThankYouEvent) -> Unit,
    val onSubmitClick: (String) -> Unit,
    val onCloseClick: (AnalyticsEvent) -> Unit,
    val eventData: EventData?,
    val views: List<ThankYouView?>
) : ComposableMethodRef2<LazyItemScope, Int> {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val currentView = items[index]
                    // remember keyed on the callback keeps one wrapper instance across
                    // recompositions and builds a new one only when onItemClick changes, so
                    // ThankYouWidgets sees a stable click handler.
                    val widgetOnClick = remember(onItemClick) {
            StringEventCallback(onItemClick)
        }
                    val submitOnClick = remember(onSubmitClick) {
            StringCallback(onSubmitClick)
        }
                    // Ordinary widget clicks arrive as string ids and become LoadAsync events.
                    // Pay-widget clicks get onItemClick itself and may send any ThankYouEvent.
                    ThankYouWidgets(
            uiState = actions,
                        view = currentView,
                        onWidgetClicked = widgetOnClick,
                        onPayWidgetClicked = onItemClick,
                        onSubmitClick = submitOnClick,
                        index = index,
                        onCloseClicked = onCloseClick,
                        eventData = eventData,
                    )

                    // The last-row test uses views. With three views, lastIndex is 2, so index 2
                    // gets no divider. The slider, thumbnail, reco, horizontal-image and GST types
                    // never get one.
                    if (index != views.lastIndex && currentView !is FullSliderWidgetView
                        && currentView !is ThumbnailWidgetView && currentView !is RecoWidgetView
                        && currentView !is HorizontalImageWidgetView && currentView !is GstWidgetView) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.getSize().defaultSpacing)
                                .background(AppColors.dividerColor)
                        )
                    }
    }
}
