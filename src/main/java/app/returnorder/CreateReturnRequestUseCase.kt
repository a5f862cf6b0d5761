/*
 * Guards a return submission before it reaches the repository, giving a one-item error flow when
 * the return id or the item list is null or empty.
 */
package app.returnorder

import app.returns3.ReturnRepository
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CreateReturnRequestUseCase(private val repository: ReturnRepository) {
    suspend fun submit(
        returnId: String?,
        items: List<Long>?,
    ) = if (!returnId.isNullOrEmpty()) {
        if (!items.isNullOrEmpty()) {
            // Both arguments are smart-cast to non-null here, and the repository result is cast
            // unchecked to a return summary flow.
            repository.updateReturnItems(returnId = returnId, items = items) as Flow<Resource<ReturnSummaryResponse>>
        } else
            flowOf(Resource.Error<ReturnSummaryResponse>(message = "Error creating return request"))
    } else
        flowOf(Resource.Error<ReturnSummaryResponse>(message = "Order id is empty"))
}
