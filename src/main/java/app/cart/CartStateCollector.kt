package app.cart

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartStateCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        // Loading and Error leave cartPair as it was.
        when (resource) {
            is Resource.Loading -> {
            }

            is Resource.Success -> {
                // Unchecked cast: null data stores null, and data that is not a Pair throws
                // ClassCastException.
                val pair = resource.data as Pair<*, *>?
                viewModel._uiState.update {
                    it.copy(cartPair = pair)
                }
            }

            is Resource.Error -> {
            }
        }
    }
}
