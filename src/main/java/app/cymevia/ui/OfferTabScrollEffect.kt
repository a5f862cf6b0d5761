/*
 * Scrolls a pager to the offer product that is selected for the current tab, and holds
 * isTabLoading true while that happens. The scroll runs in the given scope, so invoke returns at
 * once. Loading is cleared straight away if the tab has no selection, the product list is empty,
 * or no matching page exists.
 */
package app.cymevia.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.quickview.state.QuickViewUiState
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OfferTabScrollEffect(
    private val viewModel: QuickViewUiState,
    private val offerProducts: List<OfferProducts?>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val isTabLoading: MutableState<Boolean>,
    private val isPagerDragging: State<Boolean>
) {
    suspend operator fun invoke() {
        // A null or empty id means the tab has nothing selected, so there is nothing to scroll to.
        val selectedId = viewModel.selectedItems[viewModel.currentTabIndex]
        when {
            selectedId.isNullOrEmpty() -> {
                isTabLoading.value = false
            }
            offerProducts.isEmpty() -> {
                isTabLoading.value = false
            }
            else -> {
                // This gives -1 when no product matches. For example, ids [a, b, c] with "b"
                // selected give 1.
                val targetPosition = offerProducts.indexOfFirst { it?.productId == selectedId }
                // Position 1 is only scrolled to if pageCount is at least 2. A missing id or an
                // out-of-range page falls to the else branch.
                if (targetPosition >= 0 && targetPosition < pagerState.pageCount) {
                    isTabLoading.value = true
                    
                    scope.launch {
                        pagerState.animateScrollToPage(targetPosition)
                        delay(100)
                        
                        // Poll until isPagerDragging becomes false
                        while (isPagerDragging.value) {
                            // Loading is cleared only after isPagerDragging turns false. Until then
                            // this loop keeps it true.
                            delay(50)
                        }
                        // The pauses before and after the drag poll give the pager time to settle
                        // before loading is turned off.
                        delay(100)
                        
                        isTabLoading.value = false
                    }
                } else {
                    isTabLoading.value = false
                }
            }
        }
    }
}
