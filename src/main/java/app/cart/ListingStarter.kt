/*
 * Starts a refresh by marking the UI state as refreshing and launching ListingLoader with refresh
 * true, then calls observeWidgets and loadWidgets without waiting for it.
 */
package app.cart

import androidx.lifecycle.viewModelScope

import device.DeviceInfo

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ListingStarter(private val viewModel: HomeViewModel) {

    fun start() {
        viewModel._uiState.update { it.copy(isRefreshing = true) }
        val config = DeviceInfo.getInstance(viewModel.application)
        viewModel.viewModelScope.launch {
            ListingLoader(viewModel, config, true).load()
        }
        viewModel.observeWidgets()
        viewModel.loadWidgets()
    }
}
