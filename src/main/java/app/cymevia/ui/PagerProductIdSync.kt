/*
 * Copies the productId of the pager's current page into selectedProductId.
 */
package app.cymevia.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts

suspend fun PagerProductIdSync(
    pagerState: PagerState,
    products: List<OfferProducts>,
    selectedProductId: MutableState<String?>,
) {
     val newIndex = pagerState.currentPage
     val product = products.getOrNull(newIndex)
     // An index past the end of products writes null.
     selectedProductId.value = product?.productId
}
