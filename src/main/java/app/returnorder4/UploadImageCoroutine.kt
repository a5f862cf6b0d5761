/*
 * Uploads the chosen image through the repository flow and passes each emitted resource to
 * UploadImageCollector. A null file instead yields a single error resource, so only the
 * collector's error branch runs.
 */
package app.returnorder4

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import java.io.File
import kotlinx.coroutines.flow.flowOf

suspend fun uploadImage(viewModel: ReturnProductListViewModel, file: File?, metaData: FileMetaData) {
    val result = if (file == null) {
        flowOf(Resource.Error<Any>(message = "Please select image to upload"))
    } else {
        viewModel.shipmentRepository.repository.uploadReturnImage(file)
    }
    result.collect(UploadImageCollector(viewModel, metaData))
}
