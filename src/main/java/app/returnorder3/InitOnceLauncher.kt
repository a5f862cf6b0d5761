/*
 * Launches ItemDetailsFlow.run in the view model's scope only while viewModel.isUploading is
 * false, then sets that flag so later calls skip it.
 */
package app.returnorder3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InitOnceLauncher(
    private val viewModel: ImageReuploadViewModel
) {
    suspend fun run(collector: FlowCollector<*>) {
        if (!viewModel.isUploading) {
            viewModel.viewModelScope.launch {
                ItemDetailsFlow.run(viewModel)
            }
            viewModel.isUploading = true
        }
    }
}
