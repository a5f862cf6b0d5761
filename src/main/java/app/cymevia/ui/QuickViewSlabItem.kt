/*
 * Holds a slab title, its offer products and an optional selected product.
 */
package app.cymevia.ui

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts

data class QuickViewSlabItem(
    val title: String?,
    val offerProducts: List<OfferProducts>?,
    val selectedItem: OfferProducts? = null
)
