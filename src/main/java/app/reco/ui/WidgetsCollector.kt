package app.reco.ui

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class WidgetsCollector(private val viewModel: HomeViewModel,
) : FlowCollector<Resource<List<@JvmSuppressWildcards WidgetView>>> {
    override suspend fun emit(value: Resource<List<WidgetView>>) {
        val w = value
        // Only a success with non-null data replaces extraWidgets, so other emissions keep the
        // previous list.
        if (w is Resource.Success && w.data != null) {
            viewModel.state.update { s -> s.copy(extraWidgets = w.data) }
        }
    }
}
