/*
 * Starts a camera capture by getting a file and URI from createImageCapture, storing both in the
 * shared Compose states, and launching the activity-result launcher with that URI.
 */
package returnorder

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.common.createImageCapture
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ReturnImageCaptureEffect(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val fileState: MutableState<File?>,
    private val uriState: MutableState<Uri>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val captureData = createImageCapture(context)
        // The states are set before launch so a result callback reading them sees this capture's
        // file and URI.
        fileState.value = captureData.file
        uriState.value = captureData.uri
        launcher.launch(captureData.uri)
    }
}
