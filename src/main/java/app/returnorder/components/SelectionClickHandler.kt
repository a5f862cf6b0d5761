/*
 * Click callbacks: one stores the tapped reason on the item held in a Compose state, and the other
 * passes a tapped product to DeepLinkNavigator with the context given at construction.
 */
package app.returnorder.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.helpers.DeepLinkNavigator
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.model.video.ProductItem

class SelectionClickHandler(private val itemState: MutableState<ReturnShipmentItem?>):(ReturnReason) -> Unit {

    override fun invoke(reason: ReturnReason) {
        // If the state holds null, copy is skipped and the value stays null, so the tap changes
        // nothing.
        itemState.value = itemState.value?.copy(selectedReason = reason)
    }
}

// Opens the clicked product using the given context.
class ProductClickHandler(private val context: Context): (ProductItem) -> Unit {

    override fun invoke(product: ProductItem) {
        DeepLinkNavigator.openProduct(product, context)
    }
}
