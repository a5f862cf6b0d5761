package app.returnorder4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Coroutine body that deletes one return image. Every input may be null, and the result reaches
 * the UI only through the collector.
 */
class DeleteReturnImageLambda constructor(
    private val viewModel: ReturnProductListViewModel,
    private val image: ReturnImage?,
    private val shipmentId: Long?,
    private val item: ReturnShipmentItem?,
    private val imageType: ImageType?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Requests deletion of the image and hands every result to [DeleteImageCollector].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val imageId = image?.imageId
        // Without an image id nothing can be deleted, so a single error result is reported instead
        val results: Flow<Resource<*>> = if (imageId == null) {
            flowOf(Resource.Error<Any>(message = "Something went wrong while deleting image"))
        } else {
            viewModel.orderRepository.repository.fetchOrderItem(imageId) as Flow<Resource<*>>
        }

        // Collecting suspends until the delete flow completes.
        results.collect(DeleteImageCollector(viewModel, shipmentId, item, imageType, image))
    }
}
