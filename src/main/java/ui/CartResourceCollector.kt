package ui

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import helpers.getStringRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.quickview.state.QuickViewEffect
import app.quickview.state.QuickViewUiState

/**
 * Maps each cart resource emission onto the loading flag, analytics events and one-shot UI
 * effects.
 */
class CartResourceCollector(
    private val viewModel: FreebieOffersViewModel,
    private val uiState: QuickViewUiState,
) : FlowCollector<Resource<AddFreebieToCartResponse>> {
    override suspend fun emit(value: Resource<AddFreebieToCartResponse>) {
        // Loading turns the spinner on; Success and Error both turn it off before anything else.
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
                // May be null; xId then falls back to an empty string in both events.
                val response = value.data

                // Track a confirmation and an add-to-cart event for every selected product
                uiState.selectedItems.values.toList().forEach { offerId ->
                    viewModel.tracker.logInteraction(
                        AnalyticsEvent.InteractionEvent(
                            iId = 784,
                            prop22 = "quick_preview",
                            idt = viewModel.selectedItem?.offerId.orEmpty(),
                            ist = "quick_preview",
                            prt = response?.xId.orEmpty(),
                            tl = getStringRes(
                                R.string.freebie_confirmed,
                                context
                            ),
                            tr = getStringRes(R.string.product, context),
                            i = offerId,
                            extra = null
                        )
                    )
                    // Offer id fields come from selectedItem and are empty when it is null; only i
                    // varies per product.
                    viewModel.tracker.eventLogger.logAtc(
                        AnalyticsEvent.AtcEvent(
                            ist = "quick_preview",
                            idt = viewModel.selectedItem?.offerId.orEmpty(),
                            prop22 = "quick_preview",
                            i = offerId,
                            il = "quick_preview",
                            offerId = viewModel.selectedItem?.offerId.orEmpty(),
                            tr = getStringRes(R.string.product, context),
                            prt = response?.xId.orEmpty()
                        )
                    )
                }
                // Launched rather than awaited, so emit returns before dismiss and reset run; runs
                // even when nothing was selected.
                viewModel.viewModelScope.launch { SetLoadingLambda(viewModel, true)() }
            }

            is Resource.Error -> {
                viewModel._uiState.update { state ->
                    state.copy(isLoading = false)
                }
                // Falls back to a generic message when the error carries none.
                val errorMessage = value.message ?: "Failed to add products to cart. Please try again."
                viewModel.events.send(QuickViewEffect.ShowToast(errorMessage))
            }
        }
    }
}
