/*
 * Turns an ImageUploaded event's image string into a Uri and resolves a temp file and metadata for
 * it on the IO dispatcher. It then starts the upload in the view model's scope.
 */
package app.returnorder3

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import returnimage.ReturnImageReUploadEvent

class ResolveAndUploadImage(
    private val event: ReturnImageReUploadEvent,
    private val viewModel: ImageReuploadViewModel
) {
    suspend fun run() {
        // The cast throws ClassCastException for any other event type, so callers must pass
        // ImageUploaded.
        val uri = Uri.parse(
            (event as ReturnImageReUploadEvent.ImageUploaded).image
        )


        val file = withContext(Dispatchers.IO) {
            ResolveFileFromUri(uri, viewModel).run()
        }

        val metadata = withContext(Dispatchers.IO) {
            ResolveUriFlow(uri, viewModel)
        }

        viewModel.viewModelScope.launch {
            UploadImageSuspend(
                viewModel,
                file,
                metadata
            ).run()
        }
    }
}
