package app.thankyou4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Reloads the ThankYou views into the UI state after an item is added to the cart.
 */
class ThankYouViewsLoader(private val viewModel: ThankYouViewModel) {

    suspend operator fun invoke() {
        // Suspends until the repository flow completes.
        viewModel.userRepository.repository.getThankYouViews().collect(collector)
    }

    private val collector = object : FlowCollector<Resource<List<ThankYouView>>> {

        override suspend fun emit(value: Resource<List<ThankYouView>>) {
            when (value) {
                is Resource.Loading -> Unit
                is Resource.Error -> Unit
                is Resource.Success -> {
                    // Loading, Error and a null payload leave the current widgets as they are.
                    val data = value.data
                    if (data != null) {
                        // The update is atomic, so other fields changed concurrently are kept.
                        viewModel.uiState.update { state ->
                            state.copy(thankYouWidgets = data)
                        }
                    }
                }
            }
        }
    }
}
