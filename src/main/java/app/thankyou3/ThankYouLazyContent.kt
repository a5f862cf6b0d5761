/*
 * Builds the rows of a lazy list. A congratulations section with the header and subheader text
 * always comes first. After it comes one row per thank-you widget, or a single error row when
 * there are no widgets and an error is set. With neither, only the header row is shown.
 */
package app.thankyou3

import analytics.AnalyticsEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import events.ThankYouEvent
import events.ThankYouUiState

class ThankYouLazyContent(
    private val uiState: ThankYouUiState,
    private val onAction: (ThankYouEvent) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val headerText: String,
    private val subheaderText: String
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Header item
        scope.item {
            CongratsSection(Modifier, headerText, subheaderText)
        }

        val actualError = uiState.error
        // A null widget list counts as empty, so it falls through to the error check.
        val widgetsList = uiState.thankYouWidgets.orEmpty()
        val responseDataObj = uiState.responseData
        val eventDataRaw = responseDataObj?.eventData

        // Widgets take priority, so an error is ignored while the list has any entries.
        if (widgetsList.isNotEmpty()) {
            // Keys and content types are worked out per index from the same list. Each row builds
            // a new ThankYouItemContent and calls it with the item scope and the index.
            scope.items(
                count = widgetsList.size,
                key = IndexedItemAdapter(WidgetKeyProvider(), widgetsList),
                contentType = NullIndexAction(widgetsList),
                itemContent = { index ->
                    ThankYouItemContent(
                        widgetsList,
                        uiState,
                        onAction,
                        onNavigate,
                        onEvent,
                        eventDataRaw,
                        widgetsList
                    )(this, index)
                }
            )
        } else if (actualError != null) {
            scope.item {
                ErrorItemContent(actualError, onAction)
            }
        }
    }
}
