/*
 * Asks the screen to open the check-status page, passing the URL the collector stored, which may
 * be null.
 */
package returnorder.viewmodel

import returnjourney.state.NavigationEvent

internal suspend fun ReturnJourneyEventEmitter(viewModel: ReturnJourneyViewModel) {
    viewModel._events.send(NavigationEvent.NavigateToDeeplinkScreen(viewModel.checkStatusUrl))
}
