/*
 * Collects the first-page flow from the home data source repository with a nested collector that
 * acts only on Success. Loading and Error emissions are ignored, so on failure the view model
 * hears nothing.
 */
package app.home.widget

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.model.PinCodeInfoUi

/**
 * Fetches the pin code info and passes its pin code to the view model.
 */
class FetchCartLambda(private val viewModel: HomeViewModel){
        suspend operator fun invoke() {
            (viewModel.homeDataSource.repository.loadFirstPage() as Flow<Resource<PinCodeInfoUi>>).collect(
                SelectedIdCollector(viewModel)
            )
        }

    class SelectedIdCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<PinCodeInfoUi>> {
        override suspend fun emit(value: Resource<PinCodeInfoUi>) {
            when (value) {
                is Resource.Loading -> { /* Do nothing */
                }

                is Resource.Success -> {
                    // A Success with null data or a null pinCode still calls onTabSelected,
                    // passing null.
                    val pinCode = value.data?.pinCode
                    viewModel.onTabSelected(pinCode)
                }

                is Resource.Error -> { /* Do nothing */
                }
            }
        }
    }
}
