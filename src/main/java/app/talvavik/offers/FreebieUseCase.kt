package app.talvavik.offers

import com.zalvilix.purplle.activity.CouponApplyCallback
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import home.callbacks.ItemsLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes the ItemsLoader so OffersLoader can call loadItems through it.
 */
class FreebieUseCase(val freebieRepository : ItemsLoader) {
    /** Sends the offers to the cart on the main thread; each result goes to the callback. */
    internal fun applyOffers(requests: List<OffersRequest>, callback: CouponApplyCallback) {
        CoroutineScope(Dispatchers.Main).launch { OffersLoader(this@FreebieUseCase, requests, callback).load() }
    }
}
