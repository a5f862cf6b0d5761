/*
 * Copies the content behind the given Uri into a temporary file, using the view model's
 * application as context, and returns that file or null.
 */
package app.returnorder4

import android.net.Uri
import app.common.downloadToTempFile
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ImageUriLambda constructor(
    private val uri: Uri,
    private val viewModel: ReturnProductListViewModel
) : suspend CoroutineScope.() -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? {
        return uri.downloadToTempFile(context = viewModel.application)
    }
}
