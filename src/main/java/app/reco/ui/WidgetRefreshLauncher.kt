/*
 * Starts an AppSetIdCollector in the view model's scope, so it is cancelled when the view model is
 * cleared.
 */
package app.reco.ui

import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import kotlinx.coroutines.launch

/**
 * Launches the [AppSetIdCollector] on the viewModel lifecycle scope.
 */
internal class WidgetRefreshLauncher(
    private val viewModel: HomeViewModel,
    private val refresh: Boolean
) {

    fun launch() {
        // Resolved on the calling thread, before the coroutine starts.
        val deviceInfo = DeviceInfo.getInstance(viewModel.app)
        viewModel.viewModelScope.launch {
            AppSetIdCollector(deviceInfo = deviceInfo, refresh = refresh, viewModel = viewModel)
                .collect()
        }
    }
}
