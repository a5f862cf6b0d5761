/*
 * Gets a local File for a Uri through downloadToTempFile, using the view model's application
 * context.
 */
package app.returnorder3

import android.net.Uri
import app.common.downloadToTempFile
import java.io.File

class ResolveFileFromUri(
    private val uri: Uri,
    private val viewModel: ImageReuploadViewModel
) {
    fun run(): File? =
        uri.downloadToTempFile(viewModel.application)
}
