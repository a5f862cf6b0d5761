package app.home.widget

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FetchListLambda(private val viewModel: HomeViewModel){
        suspend operator fun invoke() {
            viewModel.analyticsHelper.repository.loadDefault().collect(ListUpdateCollector(viewModel))
        }

    class ListUpdateCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<List<String>>> {
        override suspend fun emit(value: Resource<List<String>>) {
            // Only a Success with non-null data replaces the cart's item ids. An empty list still
            // replaces them, while Loading, Error and null data keep the current list.
            if (value is Resource.Success && null != value.data) {
                viewModel.uiState.update { currentState ->
                    currentState.copy(cartItemId = value.data!!)
                }
            }
        }
    }
}
