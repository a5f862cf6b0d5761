package app.returnorder

import app.returns3.ReturnOrderApi
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import kotlinx.coroutines.flow.flowOf

class CreateReturnRequestUseCase(private val repository: ReturnOrderApi) {
    /**
     * A null or empty returnId is reported first, then null or empty items. Only when both pass is
     * the repository called.
     */
    suspend operator fun invoke(
        returnId: String?,
        items: List<ReturnRequestItem>?,
    ) = if (!returnId.isNullOrEmpty()) {
        if (!items.isNullOrEmpty()) {
            repository.updateReturnItems(returnId = returnId, items = items)
        } else
            flowOf(Resource.Error<Any>(message = "Error creating return request"))
    } else
        flowOf(Resource.Error<Any>(message = "Order id is empty"))
}
