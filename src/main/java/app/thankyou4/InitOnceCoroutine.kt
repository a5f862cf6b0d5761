/*
 * Starts loading initial data at most once, guarded by isLoading.
 */
package app.thankyou4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ThankYouViewModel.initOnce() { if (!isLoading) { viewModelScope.launch { loadInitialData() }; isLoading = true } }
