/*
 * Collects the repository's loadItems flow for the stored requests and passes every emitted
 * Resource to the callback in the order it was emitted. load suspends until that flow finishes or
 * throws.
 */
package app.talvavik.offers

import home.callbacks.FreebieRepository
import com.zalvilix.purplle.activity.CouponApplyCallback
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.OffersRequest
import kotlinx.coroutines.flow.FlowCollector

internal class OffersLoader(
    private val useCase: FreebieUseCase,
    private val requests: List<OffersRequest>,
    private val callback: CouponApplyCallback
) {
    suspend fun load() {
        // Because of flow context preservation, ResourceCollector.emit runs in the coroutine that
        // called load, so callback runs on that coroutine's thread.
        useCase.freebieRepository.loadItems(requests).collect(ResourceCollector(callback))
    }

    private class ResourceCollector(private val callback: CouponApplyCallback) : FlowCollector<Resource<AddFreebieToCartResponse>> {
        override suspend fun emit(value: Resource<AddFreebieToCartResponse>) {
            callback.invoke(value)
        }
    }
}
