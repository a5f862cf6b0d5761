package app.common

import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

/** Forwards a selected steal deal to the [ShopBagActivity] host, if there is one. */
class CymeViaClickHandler(val host: CymeViaProvider) : (CymeViaItem, Int) -> Unit {
    override fun invoke(deal: CymeViaItem, int: Int) {
        // The cast is nullable. A null activity skips the call, and any other activity type throws
        // ClassCastException.
        val activity = host.activity as ShopBagActivity?
        activity?.openCymeViaOffers(deal, true)
    }
}
