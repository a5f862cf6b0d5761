/*
 * Runs a text search for a query and, when the result carries a deep link, asks the screen to
 * navigate to it. DeepLinkLambda collects the search flow with DeepLinkCollector, which sets the
 * isLoadingTextToSpeech flag in the view model's UI state and sends a navigation side effect
 * through the view model's events.
 */
package app.home.widget

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.search.DeepLinkByText
import home.state.HomeSideEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DeepLinkLambda(private val viewModel: HomeViewModel, private val query: String) {
        suspend operator fun invoke() {
            (viewModel.themeHelper.searchRepository.search(query) as Flow<Resource<DeepLinkByText>>).collect(
                DeepLinkCollector(viewModel)
            )
        }

    class DeepLinkCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<DeepLinkByText>> {
        override suspend fun emit(value: Resource<DeepLinkByText>) {
            when (value) {
                is Resource.Loading -> {
                    // isLoadingTextToSpeech is true while the lookup runs and is reset to false on both
                    // Success and Error.
                    viewModel.uiState.update { it.copy(isLoadingTextToSpeech = true) }
                }

                is Resource.Success -> {
                    viewModel.uiState.update { it.copy(isLoadingTextToSpeech = false) }
                    val deepLink = value.data?.deepLink
                    // Null and empty links are both dropped, so the !! below never sees null; a
                    // Success without a link only clears the loading flag.
                    if (deepLink.isNullOrEmpty().not()) {
                        viewModel.events.send(HomeSideEffect.NavigateToDeepLink(deepLink!!))
                    }
                }

                is Resource.Error -> {
                    viewModel.uiState.update { it.copy(isLoadingTextToSpeech = false) }
                }
            }

        }
    }

}
