/*
 * Turns a Uri into a file through UriFileUtils.getFile, passing along the view model's
 * application.
 */
package app.returnorder4

import android.net.Uri

import utils.UriFileUtils

class UriResolveAction(
    private val uri: Uri,
    private val viewModel: ReturnProductListViewModel
) {
    suspend fun resolve() = UriFileUtils.getFile(uri, viewModel.application)
}
