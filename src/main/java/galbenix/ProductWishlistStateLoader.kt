/*
 * Sets isWishlisted from CartManager's lookup for the product's id, taken as an Int and then as
 * text. A null product or itemId leaves the state unchanged.
 */
package galbenix

import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem
import app.core2.CartManager

class ProductWishlistStateLoader(private val product: ProductDetailsModelItem?, private val isWishlisted: MutableState<Boolean>) {
    fun load() {
        product?.itemId?.let {
            val productId = it.toInt().toString()
            isWishlisted.value = CartManager.getInstance().isInCart(productId) == 1
        }
    }
}
