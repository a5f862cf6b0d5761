/*
 * Collects the search repository's reset flow, cast unchecked to recent-search results, into a
 * RecentSearchesCollector that stores successful results in state.
 */
package app.reco.ui

import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow

suspend fun loadRecentSearches(viewModel: HomeViewModel) {
    @Suppress("UNCHECKED_CAST")
    (viewModel.wishlistStore.searchRepository.reset() as Flow<Resource<RecentSearchesWidgetView>>).collect(
        RecentSearchesCollector(viewModel))
}
