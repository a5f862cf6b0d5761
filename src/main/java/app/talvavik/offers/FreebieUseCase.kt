package app.talvavik.offers

import com.zalvilix.purplle.activity.CouponApplyCallback
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import home.callbacks.FreebieRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Exposes the FreebieRepository so OffersLoader can call loadItems through it.
 */
class FreebieUseCase(val freebieRepository : FreebieRepository) {
    /**
     * Adds the chosen offer products to the cart (the bag's steal-deal "add"); every answer,
     * loading, success or error, reaches callback on the main thread.
     */
    internal fun applyOffers(requests: List<OffersRequest>, callback: CouponApplyCallback) {
        MainScope().launch { OffersLoader(this@FreebieUseCase, requests, callback).load() }
    }
}
