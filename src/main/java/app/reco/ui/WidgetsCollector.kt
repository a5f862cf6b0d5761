package app.reco.ui

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class WidgetsCollector(private val viewModel: HomeViewModel,
) : FlowCollector<Resource<List<@JvmSuppressWildcards String>>> {
    override suspend fun emit(value: Resource<List<String>>) {
        val w = value
        // Only a success with non-null data replaces the cart's item ids, so other emissions keep the
        // previous list.
        if (w is Resource.Success && w.data != null) {
            viewModel.state.update { s -> s.copy(cartItemId = w.data) }
        }
    }
}
