package app.imagepicker

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.common.createImageCapture
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The capture step that CameraPermissionRequester and CameraPermissionResultHandler launch once the
 * camera permission is granted: makes the photo target, keeps its uri in the photo-uri state and
 * opens the given launcher with it; a failure goes to the error state.
 */
class CameraCaptureTask(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoUri: MutableState<Uri?>,
    private val error: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val target = createImageCapture(context)
            photoUri.value = target.uri
            launcher.launch(target.uri)
        } catch (e: Exception) {
            error.value = e.message
        }
    }
}
