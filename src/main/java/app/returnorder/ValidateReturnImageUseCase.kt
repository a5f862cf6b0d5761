/*
 * Builds an image validation request for a return and hands it to the repository, or returns a
 * one-item error flow when input is missing. Checks run in order (image reference, then return id,
 * then barcode), and the first failure decides the message.
 */
package app.returnorder

import app.common.parseTimestampMillis
import app.returns3.ReturnRepository
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import com.zalvilix.purplle.domain.models.return_order.ImageMetaData
import com.zalvilix.purplle.domain.models.return_order.ImageValidationRequest
import kotlinx.coroutines.flow.flowOf

class ValidateReturnImageUseCase (private val repository: ReturnRepository){
    suspend operator fun invoke(
        returnId: Long?,
        imgChk: String,
        metaData: FileMetaData?,
        returnBarcode: String?
    ) = if (imgChk.isNotEmpty()) {
        if (returnId != null) {
            if (!returnBarcode.isNullOrEmpty()) {
                repository.validateImage(
                    request = ImageValidationRequest(
                        srId = returnId.toString(),
                        imageUrl = imgChk,
                        imageType = returnBarcode,
                        source = "frontend",
                        imageMetaData = ImageMetaData(
                            filename = metaData?.fileName,
                            capturedTime = (metaData?.dateTime?.parseTimestampMillis()?.div(1000)).toString(),
                            deviceName = "${metaData?.make ?: ""} ${metaData?.model ?: ""}".trim()
                        )
                    )
                )
            } else
                flowOf(Resource.Error<Any>(message = "Something went wrong"))
        } else
            flowOf(Resource.Error<Any>(message = "Something went wrong"))
    } else
        flowOf(Resource.Error<Any>(message = "No image found to validate"))
}
