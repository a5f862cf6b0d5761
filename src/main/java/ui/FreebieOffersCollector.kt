/*
 * Turns each loading, success or error emission of a freebie-offer response into a new
 * QuickViewUiState on the view model. On success, one state update builds quick-view slabs from
 * the offers, adds their offer ids to the view model, picks a default product per slab, and
 * creates pager states sized from product and image counts. It reads and writes _uiState, offerIds
 * and selectedItem, which it shares with the loader and view model. The loader must set
 * selectedItem before collection starts, because a missing quickData root is built from it.
 */
package ui

import androidx.compose.foundation.pager.PagerState
import app.cymevia.ui.QuickViewSlabItem
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.choiceoffreebies.ProductSpecification
import com.zalvilix.purplle.model.cymeVia.QuickViewCymeViaRoot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FreebieOffersCollector(
    private val viewModel: FreebieOffersViewModel
) : FlowCollector<Resource<ChoiceOfFreebieResponse>> {

    override suspend fun emit(value: Resource<ChoiceOfFreebieResponse>) {
        when (val resource = value) {
            is Resource.Loading -> {
                // Only the loading flag changes here, so earlier data and errors stay until a
                // success or error emission replaces them.
                viewModel._uiState.update { it.copy(isFreebieLoading = true) }
            }
            is Resource.Success -> {
                val data = resource.data
                viewModel._uiState.update { state ->
                    // 1. Prepare Quick Data
                    val quickData = data?.let {
                        // An existing root keeps its item, and a new root takes selectedItem; the
                        // copy below replaces its slabs either way.
                        val root = state.quickData ?: QuickViewCymeViaRoot(viewModel.selectedItem, emptyList())
                        // Null offers and null ids are skipped. Ids are appended, not replaced, so
                        // they build up across emissions until reset() clears them.
                        val offerIds = it.allOffers?.mapNotNull { response -> response?.offerId } ?: emptyList()
                        viewModel.offerIds.addAll(offerIds)

                        val slabs = it.allOffers?.map { response ->
                            val offerProducts = response?.offerProducts ?: emptyList()
                            QuickViewSlabItem(
                                title = response?.headText ?: "",
                                offerProducts = offerProducts.map { products ->
                                    val specs = products?.productSpecificationDtos?.mapNotNull { dto ->
                                        if (dto?.isDisplay == 1) {
                                            // Only specifications with isDisplay == 1 are kept,
                                            // and their value names are joined, so names "Red" and
                                            // "Blue" give "Red, Blue".
                                            ProductSpecification(
                                                label = dto.entityGroupName ?: "",
                                                value = dto.entityValues?.mapNotNull { v -> v?.name }?.joinToString(", ") ?: ""
                                            )
                                        } else null
                                    } ?: emptyList()
                                    // apply sets the specifications on the product object itself
                                    // and returns it. Null products are dropped.
                                    products?.apply { productSpecifications = specs }
                                }.filterNotNull()
                            )
                        } ?: emptyList()
                        // When data is null, the elvis below keeps the previous quickData
                        // unchanged.
                        root.copy(slabs = slabs)
                    } ?: state.quickData

                    // 2. Calculate Initial Selection & Pager States
                    val slabsList = quickData?.slabs ?: emptyList()
                    val numSlabs = slabsList.size

                    val newSelectedItems = mutableMapOf<Int, String>()
                    slabsList.forEachIndexed { index, slab ->
                        val productsList = slab?.offerProducts ?: emptyList()
                        // A product with isCart "1" is preferred, and otherwise the first product
                        // is used; for products [A, B with isCart "1"], B is picked.
                        val pid = productsList.find { p -> p?.isCart == "1" }?.productId
                            ?: productsList.firstOrNull()?.productId
                        // A null or empty id leaves that slab index out of selectedItems
                        // altogether.
                        if (!pid.isNullOrEmpty()) {
                            newSelectedItems[index] = pid
                        }
                    }

                    val newPagerStates = mutableMapOf<Int, PagerState>()
                    for (index in 0 until numSlabs) {
                        val slab = slabsList[index]
                        val productsList = slab?.offerProducts ?: emptyList()
                        // There is one pager per slab, keyed by slab index, and its page count is
                        // that slab's product count.
                        newPagerStates[index] = PagerState { productsList.size }
                    }

                    val newImagePagerStates = mutableMapOf<String, PagerState>()
                    slabsList.forEach { slab ->
                        slab?.offerProducts?.forEach { product ->
                            val pid = product?.productId ?: ""
                            val imageCount = product?.images?.size ?: 0
                            if (pid.isNotEmpty() && imageCount > 0) {
                                // Pagers are keyed by product id, so the same id in two slabs
                                // leaves only the last one's pager; products with no id or no
                                // images get no pager.
                                newImagePagerStates[pid] = PagerState { imageCount }
                            }
                        }
                    }

                    // The selection and pager maps are replaced rather than merged, so entries
                    // from an earlier response do not carry over.
                    state.copy(
                        isFreebieLoading = false,
                        freebieResponse = data,
                        quickData = quickData,
                        selectedItems = newSelectedItems,
                        pagerStates = newPagerStates,
                        imagePagerStates = newImagePagerStates,
                        slabCount = numSlabs,
                        freebieError = null
                    )
                }
            }
            is Resource.Error -> {
                // An error that is not a NetworkError leaves freebieError null, so only the
                // loading flag is cleared.
                val networkError = resource.error as? NetworkError
                viewModel._uiState.update { it.copy(isFreebieLoading = false, freebieError = networkError) }
            }
        }
    }
}
