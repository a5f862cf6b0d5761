package app.thankyou4

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Reloads the cart's item ids (the cart repository's loadDefault) into the UI state after an item
 * is added to the cart.
 */
class ThankYouViewsLoader(private val viewModel: ThankYouViewModel) {

    suspend operator fun invoke() {
        // Suspends until the repository flow completes.
        viewModel.userRepository.repository.loadDefault().collect(collector)
    }

    private val collector = object : FlowCollector<Resource<List<String>>> {

        override suspend fun emit(value: Resource<List<String>>) {
            when (value) {
                is Resource.Loading -> Unit
                is Resource.Error -> Unit
                is Resource.Success -> {
                    // Loading, Error and a null payload leave the current ids as they are.
                    val data = value.data
                    if (data != null) {
                        // The update is atomic, so other fields changed concurrently are kept.
                        viewModel.uiState.update { state ->
                            state.copy(cartItemId = data)
                        }
                    }
                }
            }
        }
    }
}
