/*
 * Converts a selected recommendation item to a ProductItem and passes the result to the
 * product-selection callback.
 */
package brividex

import app.helpers.toProductItem
import com.zalvilix.purplle.model.video.ProductItem
import ui.model.RecoItemUi

internal class ProductSelectHandler(
    private val onProductSelected: (ProductItem?) -> Unit,
) : (RecoItemUi) -> Unit {

    override fun invoke(p1: RecoItemUi) {
        val product = p1.toProductItem()
        onProductSelected( product )
    }
}
