/*
 * Fills the home screen's lazy list from one snapshot of the home UI state: a loading placeholder,
 * one entry per widget, or an error screen with retry. The object itself is the list's content
 * lambda. The state is held from construction, so a new state needs a new instance to show up.
 */
package app.home2

import analytics.AnalyticsEvent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.components2.EmptyStateScreen
import app.helpers.getErrorMessage
import app.loading.CoverLoadingWidget
import com.zalvilix.purplle.R
import home.state.HomeIntent
import home.state.HomeUiState

class HomeListContent(
    private val state: HomeUiState,
    private val topPadding: Dp,
    private val onAction: (AnalyticsEvent) -> Unit,
    private val onEvent: (HomeIntent?) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val onProductNavigate: (String) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * The when takes only the first matching case. Loading wins even when widgets are already
     * present. The error screen shows only when not loading and the widget list is empty. If no
     * case holds, the list gets no items.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {

        val isLoading = state.isLoading
        // A null widget list is treated as empty, so it falls through to the error check.
        val widgetList = state.widgets.orEmpty()
        val error = state.error
        val selectedTab = state.selectedTab
        val eventData = state.responseData?.eventData

        when {
            isLoading -> {
                item {
                    CoverLoadingWidget(Modifier.fillMaxWidth(), selectedTab, topPadding)
                }
            }

            widgetList.isNotEmpty() -> {
                // The key lambda returns the index and ignores the item, so keys follow list
                // position. Every item gets the whole list plus its index, together with the
                // shared state, callbacks, eventData and padding.
                items(
                    count = widgetList.size,
                    key = IndexedItemInvoker({ index, _ -> index }, widgetList),
                    contentType = ListIndexAccessor(widgetList),
                    itemContent = { index ->
                        WidgetItemContent(index, widgetList, state, onEvent, onAction, onNavigate, eventData, topPadding, onProductNavigate)
                    }
                )
            }

            // The text comes from getErrorMessage rather than from the error value. Retry sends a
            // refresh intent with its flag set to true.
            error != null -> {
                item {
                    EmptyStateScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = topPadding),
                        icon = R.drawable.common_error_icon,
                        text = getErrorMessage(),
                        onRetry = { onEvent(HomeIntent.Refresh(true)) }
                    )
                }
            }
        }
    }
}
