/*
 * Routes quick-view events into the freebie offers view model. Tab and selection events rewrite
 * the shared _uiState through update. Selections and first-time product views are reported through
 * the repository. Loading, cart and prompt work runs as coroutines on viewModelScope. Some
 * branches read uiState.value as a guard before acting, so they decide on the state as it stands
 * when the event arrives.
 */
package app.cymevia.ui

import analytics.AnalyticsEvent.FeatureImpressionEvent
import analytics.AnalyticsEvent.InteractionEvent
import androidx.lifecycle.viewModelScope
import app.helpers.getStringRes
import ui.AddTalvavikToCartLambda
import ui.FreebieOffersLoader
import ui.FreebieOffersViewModel
import ui.SelectProductsPromptLambda
import ui.SetLoadingLambda
import com.zalvilix.purplle.R
import app.quickview.state.QuickViewEvent
import app.quickview.state.QuickViewEvent.LoadFreebieOffers
import app.quickview.state.QuickViewEvent.ProductSelected
import app.quickview.state.QuickViewEvent.ProductViewed
import app.quickview.state.QuickViewEvent.Refresh
import app.quickview.state.QuickViewEvent.Reload
import app.quickview.state.QuickViewEvent.Retry
import app.quickview.state.QuickViewEvent.TabChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Maps each QuickViewEvent to a state update, an analytics call or a coroutine on the view
 * model's scope; it keeps no state of its own.
 */
class QuickViewActionDispatcher(private val viewModel: FreebieOffersViewModel)
    : (QuickViewEvent) -> Unit {

    override fun invoke(action: QuickViewEvent) {
        val repository = viewModel.repository
        val uiState = viewModel._uiState
        when (action) {
            is TabChanged -> {
                // Switching slabs also clears the products already reported as viewed
                if (action.newTabIndex in 0 until uiState.value.slabCount) uiState.update { it.copy(currentTabIndex = action.newTabIndex, viewedProducts = emptySet()) }
            }
            is ProductSelected -> {
                // update swaps in a copied map, so the previous state's map is never mutated; each
                // slab keeps one product, e.g. slab 1 set to "p7" replaces an earlier "p3".
                uiState.update {
                    val newSelectedItems = it.selectedItems.toMutableMap().apply {
                        this[action.slabIndex] = action.productId
                    }
                    it.copy(selectedItems = newSelectedItems)
                }
                // Without a selected item, the offer and x ids are sent as empty strings; position
                // is productIndex as text.
                repository.trackInteraction(InteractionEvent(
                    pageType = "quick_preview",
                    pageTypeValue = viewModel.selectedItem?.offerId ?: "",
                    pageTitle = "quick_preview",
                    xId = viewModel.selectedItem?.xId ?: "",
                    type = viewModel.application.getStringRes(R.string.freebie_selected),
                    subtype = null,
                    value = action.productId,
                    position = action.productIndex.toString()
                ))
            }
            is ProductViewed -> {
                // Only a product's first view since the last tab change is recorded and reported,
                // because TabChanged empties viewedProducts.
                if (!uiState.value.viewedProducts.contains(action.productId)) {
                    uiState.update { it.copy(viewedProducts = it.viewedProducts + action.productId) }
                    // slabIndex must be a valid index into offerIds; the page value comes from the
                    // event's cartId rather than the selected item.
                    repository.trackFeatureImpression(
                        FeatureImpressionEvent(
                            featureType = arrayListOf("quick_view_product"),
                            itemPosition = arrayListOf(action.productIndex),
                            targetEntityId = arrayListOf(action.productId),
                            featurePosition = action.slabIndex.toString(),
                            xId = viewModel.selectedItem?.xId ?: "",
                            featureValue = arrayListOf(viewModel.offerIds[action.slabIndex]),
                            targetEntityType = arrayListOf("product"),
                            targetEntityValue = arrayListOf(action.productId),
                            pageType = "quick_preview",
                            pageTypeValue = action.cartId,
                            pageTitle = viewModel.selectedItem?.offerTitle,
                            eventViewType = "page",
                            pageNumber = action.productIndex,
                            isRecommendationWidget = false,
                            thirdPartyEventData = null,
                            widget = null,
                            itemIndex = action.productIndex
                        )
                    )
                }
            }
            is LoadFreebieOffers -> action.cymeViaItem?.let { viewModel.viewModelScope.launch { FreebieOffersLoader(viewModel, it).load() } }
            Refresh -> {
                val cSt = uiState.value
                // Refresh does nothing while loading or when the selected item is locked; a null
                // selectedItem counts as unlocked because of the != true check.
                if (!cSt.isLoading && viewModel.selectedItem?.isLocked != true) {
                    // The cart path needs at least one slab chosen and no null or empty choice;
                    // e.g. {0:"a", 1:""} goes to the prompt instead.
                    if (cSt.selectedItems.isNotEmpty() && cSt.selectedItems.values.all { !it.isNullOrEmpty() }) {
                        // The snapshot cSt is handed over, so the cart call uses the selections as
                        // they were when Refresh arrived.
                        viewModel.viewModelScope.launch { AddTalvavikToCartLambda(viewModel, cSt).invoke() }
                    } else {
                        viewModel.viewModelScope.launch { SelectProductsPromptLambda(viewModel).invoke() }
                    }
                }
            }
            // Retry only launches SetLoadingLambda with false on the view model scope.
            Retry -> { viewModel.viewModelScope.launch { SetLoadingLambda(viewModel, false).invoke() } }
            // Reload calls reset directly on the caller's thread, unlike the launched branches.
            Reload -> viewModel.reset()
        }
    }
}
