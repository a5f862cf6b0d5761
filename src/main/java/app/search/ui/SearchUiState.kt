/*
 * Holds the search screen's state as one immutable value, so a change is made by copying it with
 * new fields.
 */
package app.search.ui

import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.Error

data class SearchUiState(
    val isLoading: Boolean = false,
    val widgets: List<WidgetView>? = listOf(),
    val isRefreshing: Boolean = false,
    val error: Error? = null,
    val isLoadingTextToSpeech: Boolean? = false,
    val cartItemId: List<String> = emptyList(),
    val responseData: ResponseData<List<WidgetView>>? = null,
    val recentSearches: RecentSearchesWidgetView? = null
)
