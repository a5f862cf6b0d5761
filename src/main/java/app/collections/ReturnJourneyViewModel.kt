/*
 * Holds the bank-details screen state and one-shot effects for the return journey. The lambda
 * classes receive this instance, write uiState and send on eventChannel directly, while the UI
 * reads state and eventFlow. The first collection of state launches the initial status job. The
 * suspending actions run in the caller's coroutine.
 */
package app.collections

import analytics4.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bankdetails.ui.BankDetailsEffect
import bankdetails.ui.BankDetailsEvent
import bankdetails.ui.BankDetailsListingUiState
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.DeleteBankDetailsRepository
import usecase.JourneyUseCase
import usecase.ResultRepository

internal class ReturnJourneyViewModel(
    val application: Hilt_PurplleAndroidApplication,
    val journeyUseCase: JourneyUseCase,
    val pageDataSource: DeleteBankDetailsRepository,
    val resultRepository: ResultRepository,
    val analyticsTracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // Set once the first collection of the state has triggered the status request.
    var isStarted: Boolean = false

    /**
     * Read from saved state under a key taken from string resources. An absent entry means false,
     * so a successful request starts a status job instead of finishing.
     */
    val isFromReturn: Boolean = savedStateHandle.get<Boolean>(application.getString(R.string.isFromReturn))
                ?: false

    /**
     * Channel() is a rendezvous channel: each send suspends until the UI receives it, so effects
     * are not buffered while nothing collects.
     */
    @JvmField
    val eventChannel: Channel<BankDetailsEffect> = Channel()

    /**
     * receiveAsFlow hands each effect to only one collector, even if several collect eventFlow.
     */
    val eventFlow: Flow<BankDetailsEffect> = eventChannel.receiveAsFlow()

    val uiState: MutableStateFlow<BankDetailsListingUiState> = MutableStateFlow(BankDetailsListingUiState())

    /**
     * WhileSubscribed(5000) restarts the upstream, and so onStart, when a subscriber returns more
     * than five seconds after the last one left. isStarted limits the initial status job to the
     * first start.
     */
    @JvmField
    val state: StateFlow<BankDetailsListingUiState> = uiState
        .onStart {
            if (!isStarted) {
                launchStatusJob(true)
                isStarted = true
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            BankDetailsListingUiState(),
        )

    /**
     * Returns at once; the job runs in viewModelScope and is cancelled with the view model, and
     * the launched coroutine's own scope is passed along.
     */
    fun launchStatusJob(isInitialLoad: Boolean = false, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            UpdateBankDetailsContinuation(this, this@ReturnJourneyViewModel, isInitialLoad, forceRefresh).run()
        }
    }

    /** Opens the edit form for the account of an OnEditBankDetailsClick. */
    suspend fun editBankDetails(event: BankDetailsEvent) = SelectDefaultBankContinuation(this, event).run()

    /** Makes the account the default one (in the return flow this finishes the screen). */
    suspend fun setDefaultBank(bankId: Int) = LoadPageFlowLambda(this, bankId)(viewModelScope)

    /** Disables the account, then reloads the list. */
    suspend fun deleteBankDetails(bankId: Int) = FetchBankDetailsContinuation(this, bankId).run()
}
