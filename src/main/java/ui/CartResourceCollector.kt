/*
 * Handles each Resource from the add-to-cart flow in turn. Loading turns the spinner on. Success
 * turns it off, records two analytics events per selected product, then launches the sheet
 * dismissal with success. Error turns the spinner off and shows the server message or a fallback.
 * Selections come from the uiState given at construction, not from the live _uiState.
 */
package ui

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import app.helpers.getStringRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.quickview.state.QuickViewEffect
import app.quickview.state.QuickViewUiState

class CartResourceCollector(
    private val viewModel: FreebieOffersViewModel,
    private val uiState: QuickViewUiState,
) : FlowCollector<Resource<AddFreebieToCartResponse>> {
    /**
     * update performs an atomic read-modify-write on the state flow, so the isLoading copies do
     * not overwrite concurrent changes to other fields.
     */
    override suspend fun emit(value: Resource<AddFreebieToCartResponse>) {
        when (value) {
            is Resource.Loading -> {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = true)
                }
            }

            is Resource.Success -> {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false)
                }
                val context = viewModel.application
                // response is nullable, so each xId falls back to an empty string. The loop uses
                // the values of selectedItems as product ids and ignores the map keys; an empty
                // map sends no events.
                val response = value.data

                // Track a confirmation and an add-to-cart event for every selected product
                uiState.selectedItems.values.toList().forEach { offerId ->
                    viewModel.repository.trackInteraction(
                        AnalyticsEvent.InteractionEvent(
                            pageType = "quick_preview",
                            pageTypeValue = viewModel.selectedItem?.offerId.orEmpty(),
                            pageTitle = "quick_preview",
                            xId = response?.xId.orEmpty(),
                            type = context.getStringRes(R.string.freebie_confirmed),
                            subtype = context.getStringRes(R.string.product),
                            value = offerId
                        )
                    )
                    // Offer id fields come from selectedItem and are empty when it is null; only the
                    // product id varies per product.
                    viewModel.repository.analyticsRepository.dispatchWishlistEvent(
                        AnalyticsEvent.AtcEvent(
                            pageType = "quick_preview",
                            pageTypeValue = viewModel.selectedItem?.offerId.orEmpty(),
                            pageTitle = "quick_preview",
                            targetEntityValue = offerId,
                            featureType = "quick_preview",
                            featureValue = viewModel.selectedItem?.offerId.orEmpty(),
                            targetEntityType = context.getStringRes(R.string.product),
                            xID = response?.xId.orEmpty()
                        )
                    )
                }
                // Runs in a new coroutine, so emit returns without waiting for the dismissal and
                // reset; true marks the outcome as successful.
                viewModel.viewModelScope.launch { SetLoadingLambda(viewModel, true)() }
            }

            is Resource.Error -> {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false)
                }
                // A null error message falls back to this text.
                val errorMessage = value.message ?: "Failed to add products to cart. Please try again."
                viewModel.events.send(QuickViewEffect.ShowToast(errorMessage))
            }
        }
    }
}
