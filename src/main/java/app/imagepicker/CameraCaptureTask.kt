package app.imagepicker

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.common.createImageCapture
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The capture step that CameraPermissionRequester and CameraPermissionResultHandler launch once the
 * camera permission is granted: makes the photo target, keeps its uri and file in the two states
 * that the capture result handler reads, and opens the given launcher with the uri.
 */
class CameraCaptureTask(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoUri: MutableState<Uri>,
    private val photoFile: MutableState<File?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val target = createImageCapture(context)
            photoUri.value = target.uri
            photoFile.value = target.file
            launcher.launch(target.uri)
        } catch (e: Exception) {
            e.printStackTrace()
            photoUri.value = Uri.EMPTY
            photoFile.value = null
            Toast.makeText(context, "Unable to open the camera", Toast.LENGTH_SHORT).show()
        }
    }
}
