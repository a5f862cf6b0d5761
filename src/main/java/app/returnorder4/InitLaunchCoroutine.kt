package app.returnorder4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Starts the loader only on the first call; later calls do nothing.
fun initLaunchCoroutine(viewModel: ReturnProductListViewModel) {
    // The flag is set right after the launch, so any later call skips the loader even while it is
    // still running.
    if (!viewModel.isSubmitting) {
        val CoroutineLauncherData = ReturnRequestLoader(viewModel)
        viewModel.viewModelScope.launch(block = CoroutineLauncherData)
        viewModel.isSubmitting = true
    }
}
