/*
 * Fills a lazy list scope for the search screen from one SearchUiState snapshot. It emits an
 * optional recent-searches row, then, once loading is finished, either one row per result widget
 * or a single error screen. Rendering is left to RecentSearchWidget, LazyRecoItemsContent and
 * EmptyStateScreen, and user input flows back out through the navigation, action, analytics and
 * product-navigation callbacks given to the constructor.
 */
package app.reco.ui

import analytics.AnalyticsEvent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components2.EmptyStateScreen
import app.home.components.RecentSearchWidget
import app.search.ui.SearchAction
import app.search.ui.SearchUiState
import com.zalvilix.purplle.R
import theme.getSize

/**
 * Content of the search screen's LazyColumn: recent searches, then the result widgets or an error state.
 */
class SearchLazyColumnContent(
    private val viewState: SearchUiState,
    private val onNavigate: (String) -> Unit,
    private val onAction: (SearchAction) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val onProductNavigate: (String) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Recent search items
        if (viewState.recentSearches != null && viewState.recentSearches!!.isActive) {
            scope.item {
                // The click handler is remembered keyed on onEvent and onNavigate, so it is
                // rebuilt only when either callback instance changes.
                RecentSearchWidget(
                    modifier = Modifier.padding(bottom = MaterialTheme.getSize().widgetSpacing),
                    recentSearchesWidgetView = viewState.recentSearches!!,
                    onNavigate = remember(onEvent, onNavigate) { SearchItemClickHandler(onEvent, onNavigate) }
                )
            }
        }

        // A null widget list is treated as empty, so the result branch below falls through to the
        // error check.
        val lastScreenWidgets = viewState.widgets ?: emptyList()
        val errorSearch = viewState.error
        // Response event data, possibly null, shared by every widget row.
        val partActive = viewState.responseData?.eventData

        // Search results items
        if (!viewState.isLoading) {
            // While loading, nothing follows the recent searches; when widgets and an error are
            // both present, the widgets are shown.
            if (!lastScreenWidgets.isNullOrEmpty()) {
                // widgetId serves as the lazy-list key, so each id must be unique within the list.
                scope.itemsIndexed(
                    items = lastScreenWidgets,
                    key = { _, view -> view.widgetId }
                ) { index, _ ->
                    with(LazyRecoItemsContent(lastScreenWidgets, viewState, onAction, onNavigate, null, partActive) { onProductNavigate(it.id.orEmpty()) }) {
                        Content(index)
                    }
                }
            } else if (errorSearch != null) {
                // A single full-size error screen whose retry sends Refresh(true), asking the view
                // model to show loading again.
                scope.item {
                    EmptyStateScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 0.dp),
                        icon = R.drawable.common_error_icon,
                        text = errorSearch.message.toString(),
                        onRetry = { onAction(SearchAction.Refresh(true)) }
                    )
                }
            }
        }
    }
}
