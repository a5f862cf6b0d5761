/*
 * Stores each successful recent-searches result in state, replacing the earlier value even with a
 * null payload; loading and error emissions leave the previous value untouched.
 */
package app.reco.ui

import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView
import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RecentSearchesCollector(private val viewModel: HomeViewModel,
) : FlowCollector<Resource<RecentSearchesWidgetView>> {
    override suspend fun emit(value: Resource<RecentSearchesWidgetView>) {
        if (value is Resource.Success) {
            viewModel.state.update { s -> s.copy(recentSearches = value.data) }
        }
    }
}
