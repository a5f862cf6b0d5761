/*
 * Sends a ProductViewed event through onEvent only when four things hold: the bottom sheet is
 * visible, the fallback sheet is not shown, the sheet state currently reads visible, and the
 * product has not already been added in the bottom sheet.
 */
package app.cymevia.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.quickview.state.QuickViewEvent
import app.quickview.state.QuickViewUiState
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

suspend fun CartAddEffect(
    isBottomSheetVisible: Boolean,
    showFallbackSheet: Boolean,
    isSheetVisible: State<Boolean>,
    onEvent: (QuickViewEvent) -> Unit,
    uiState: QuickViewUiState,
    product: OfferProducts,
    index: Int,
    dealItem: CymeViaItem?,
    addedInBottomSheet: MutableState<Boolean>
) {
    if (isBottomSheetVisible && !showFallbackSheet && isSheetVisible.value && !addedInBottomSheet.value) {
        val tabIndex=uiState.tabIndex
        val productId=product.productId.orEmpty()
        // Position is one-based, so index 0 is reported as position 1.
        val position=index + 1
        // A null dealItem or a null cartId is sent as an empty value rather than null.
        val cartId = dealItem?.cartId.orEmpty()
        onEvent(
            QuickViewEvent.ProductViewed(
                tabIndex=tabIndex,
                productId=productId,
                position=position,
                product = product,
                cartId = cartId
            )
        )
    }
}
