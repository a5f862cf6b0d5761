/*
 * Keeps a Compose boolean in step with the cart: on each cart-updated bus message, delivered on
 * the main thread, it asks CartManager whether the product is in the cart.
 */
package galbenix

import androidx.compose.runtime.MutableState
import app.core2.CartManager
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem
import com.zalvilix.purpllebase.model.EventBusMessage
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class CartUpdateListener(
    private val product: ProductDetailsModelItem?,
    private val inCartState: MutableState<Boolean>,
) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: EventBusMessage) {
        if (event.type == EventBusMessage.MessageType.CART_UPDATED && product != null) {
            // A null product item id returns early, so the state keeps its last value.
            val itemId = product.itemId ?: return
            val isInCart = CartManager
                .getInstance()
                .isInCart(itemId.toString()) == 1
            inCartState.value = isInCart
        }
    }
}
