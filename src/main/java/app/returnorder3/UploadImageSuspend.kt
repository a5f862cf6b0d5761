/*
 * Uploads an image file through the reason use case's repository and passes every emitted Resource
 * to UploadResultCollector. A null file yields a single Error resource instead of a repository
 * call.
 */
package app.returnorder3

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.UploadImageResponse
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UploadImageSuspend(
    private val viewModel: ImageReuploadViewModel,
    private val file: File?,
    private val metaData: FileMetaData
) {
    suspend fun run() {
        viewModel.reasonUseCase.let {
            val flow = file?.let { f ->
                it.repository.uploadReturnImage(f) as Flow<Resource<UploadImageResponse>>
            } ?: flowOf(
                Resource.Error<UploadImageResponse>(
                    message = "Please select image to upload"
                )
            )
            // collect suspends until the flow completes, so run returns only after the upload flow
            // ends.
            flow.collect(UploadResultCollector(viewModel, metaData))
        }
    }
}
