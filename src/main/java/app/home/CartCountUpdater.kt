/*
 * When an add-to-cart response reports success, records the product in the cart manager and raises
 * the stored cart count by one, reading the count through AppPreferences and writing it back
 * through AppPreferences2 under "cart_count".
 */
package app.home

import android.content.Context
import app.core2.CartManager
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto

class CartCountUpdater(
    val cartRepository: CartManager,
    val context: Context
) {

    fun onItemAdded(response: AddItemResponseDto) {

        // A response with no added flag returns here with nothing changed.
        val isAdded = response.isProductAdded ?: return // 1 = success

        if (isAdded == 1) {

            // The id goes through toInt before becoming a string, so the cart manager gets its
            // integer form.
            val productId = response.productWidgetDto
                ?.id
                ?.toInt()
                ?.toString()

            // update cart repository
            if (productId != null) {
                cartRepository.addToCart(productId)
            }

            // update stored cart count
            val currentCountStr = AppPreferences.getCartCount(context) ?: return

            // A missing or empty stored count ends here without creating one, though the cart
            // manager has already been updated.
            if (currentCountStr.isEmpty()) return

            try {
                // For example "3" is stored back as "4"; a non-numeric value is left unchanged.
                val currentCount = currentCountStr.toInt()
                val updated = (currentCount + 1).toString()
                val prefs = AppPreferences2.getInstance(context)
                prefs.preferences.set("cart_count", updated)
            } catch (e: NumberFormatException) {
                // ignore invalid count
            }
        }
    }
}
