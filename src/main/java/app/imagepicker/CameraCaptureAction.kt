/*
 * Starts a photo capture: it creates a target URI and file, records both in the shared Compose
 * state, and only then launches the camera with that URI, so the state already holds them when a
 * result arrives.
 */
package app.imagepicker

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.common.createImageCapture
import java.io.File

class CameraCaptureAction(
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoFile: MutableState<File?>,
    private val photoUri: MutableState<Uri?>
) {

    fun capture() {
        val (uri, file) = createImageCapture(context)

        photoFile.value = file
        photoUri.value = uri

        cameraLauncher.launch(uri)
    }
}
