/*
 * Applies each Resource from the bank-list request to the view model's UI state, and ignores every
 * emission that arrives after the scope is no longer active. Loading and Error both clear the
 * current list, while Success replaces it. The caller's two flags set the rest. isAddAPI decides
 * whether the selection resets to the first entry. isAddEvent decides whether an analytics page
 * view is recorded.
 */
package app.collections

import analytics.toPageEvent
import app.prefs.AppPreferences
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

internal class UpdateBankDetailsEmitter(
    private val scope: CoroutineScope,
    private val viewModel: ReturnJourneyViewModel,
    private val isAddEvent: Boolean,
    private val isAddAPI: Boolean
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        if (scope.isActive) {
            when (value) {
                is Resource.Loading -> {
                    viewModel.uiState.update { uiState ->
                        uiState.copy(isLoading = true, bankListingView = null, error = null)
                    }
                }
                is Resource.Success<*> -> {
                    // The cast accepts a null payload, in which case the list is cleared and xId
                    // below is null. With isAddAPI the selection moves to index 0. Otherwise the
                    // earlier index is kept as it was, whatever the length of the new list.
                    val data = value.data as BankDetailsListingView?
                    viewModel.uiState.update { uiState ->
                        uiState.copy(
                            isLoading = false,
                            bankListingView = data,
                            error = null,
                            selectedIndex = if (isAddAPI) 0 else uiState.selectedIndex,
                        )
                    }
                    val application = viewModel.application
                    // The page event is built on every Success but tracked only when isAddEvent is
                    // true. The user id fills two of its slots.
                    val pageEvent = EventData(
                        data?.xId,
                        "Bank Details",
                        "ADD_BANK_DETAIL",
                        AppPreferences.getUserId(application),
                        "ADD_BANK_DETAIL",
                        AppPreferences.getUserId(application)
                    ).toPageEvent()
                    if (isAddEvent)
                        viewModel.analyticsTracker.trackPageView(pageEvent)
                }
                is Resource.Error<*> -> {
                    // Error drops the list but leaves selectedIndex unchanged.
                    viewModel.uiState.update { uiState ->
                        uiState.copy(
                            isLoading = false,
                            bankListingView = null,
                            error = value.error
                        )
                    }
                }
            }
        }
    }
}
