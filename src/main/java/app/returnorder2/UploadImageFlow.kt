/*
 * Cold flow that, on each collection, emits Loading, uploads one local image file as a multipart
 * part, and emits Success with the mapped UploadImageResponse or an Error from the network-error
 * mappers. Unlike the other return flows, it sends no encrypted ids and maps the API response
 * directly with toUploadImageResponse, with no toResponse or data step.
 */
package app.returnorder2

import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.return_order.UploadImageResponse
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Use case for uploading a return image.
 */
class UploadImageFlow(
    private val imageFile: File,
    private val repository: ReturnRepositoryImpl
) : Flow<Resource<UploadImageResponse?>> {
    
    override suspend fun collect(collector: FlowCollector<Resource<UploadImageResponse?>>) {
        try {
            collector.emit(Resource.Loading())
            
            // The media type is always image/png, whatever the file's actual format or extension.
            val mediaTypeFile = "image/png".toMediaType()
            val fileDataRequestBody = imageFile.asRequestBody(mediaTypeFile)
            // The part's form field is "image_name" and its filename is the file's own name, e.g.
            // a file "photo.jpg" is sent as filename "photo.jpg" under that field.
            val imageNamePart = MultipartBody.Part.createFormData("image_name", imageFile.name, fileDataRequestBody)
            
            // A null API response yields Success(null) rather than an Error.
            val uploaded = repository.api.uploadUserImage(imageNamePart)?.toUploadImageResponse()
            
            collector.emit(Resource.Success(uploaded))
        } catch (e: HttpException) {
            val errorType = httpExceptionToNetworkError(e)
            collector.emit(
                Resource.Error(
                    error = errorType,
                    message = errorType?.message
                )
            )
        } catch (e: IOException) {
            val errorType = exceptionToNetworkError(e)
            collector.emit(
                Resource.Error(
                    error = errorType,
                    message = errorType.message
                )
            )
        }
    }
}
