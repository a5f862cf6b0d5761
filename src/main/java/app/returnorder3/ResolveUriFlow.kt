/*
 * Reads a Uri's image metadata, using the view model's application as context.
 */
package app.returnorder3

import android.net.Uri
import app.common.readImageMetaData

// object: ResolveUriFlow
internal object ResolveUriFlow  {

    suspend operator fun invoke(
        uri: Uri,
        viewModel: ImageReuploadViewModel
    ) = uri.readImageMetaData(viewModel.application)
}
