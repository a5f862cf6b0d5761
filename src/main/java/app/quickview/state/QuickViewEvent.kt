/*
 * Closed set of event values; the data classes carry their arguments, while Refresh, Retry and
 * Reload are singleton objects with none.
 */
package app.quickview.state

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

sealed class QuickViewEvent {
    data class TabChanged(val newTabIndex: Int) : QuickViewEvent()
    data class ProductSelected(val slabIndex: Int, val productId: String, val productIndex: Int) : QuickViewEvent()
    /**
     * Unlike ProductSelected, it carries the full product and a cart id alongside the slab and
     * product indices.
     */
    data class ProductViewed(val slabIndex: Int, val productId: String, val productIndex: Int, val product: OfferProducts, val cartId: String) : QuickViewEvent()
    data class LoadFreebieOffers(val cymeViaItem: CymeViaItem?) : QuickViewEvent()
    object Refresh : QuickViewEvent()
    object Retry : QuickViewEvent()
    object Reload : QuickViewEvent()
}
