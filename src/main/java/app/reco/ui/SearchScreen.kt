/*
 * Renders the search screen: back presses go to onBack, lifecycle state and onAction feed
 * LifecycleResumedEffect, and one list state is shared by keyboard hiding and the result list.
 * Side effects from uiEvents reach a remembered return-order handler that forwards non-null deep
 * links to onNavigate.
 */
package app.reco.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.search.ui.SearchUiState
import app.ui.utils.ObserveAsEvents
import analytics.AnalyticsEvent
import app.search.ui.SearchAction
import home.state.HomeSideEffect
import kotlinx.coroutines.flow.Flow
import returnorder.ReturnOrderEventHandler

@Composable
fun SearchScreen(
    uiEvents: Flow<HomeSideEffect>,
    state: SearchUiState,
    onNavigate: (route: String) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onAction: (SearchAction) -> Unit,
    onScrollStarted: (() -> Unit)?,
    onProductNavigate : (orderId: String) -> Unit,
    onBack: () -> Unit,
) {
    BackHandler(onBack = onBack)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collected as Compose state so that each lifecycle change recomposes the screen and reaches
    // LifecycleResumedEffect.
    val lifecycleState = lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    // Created once and passed to both HideKeyboardOnScroll and the LazyColumn, so both see the
    // same scroll position.
    val listState = rememberLazyListState()

    // LifecycleResumedEffect restarts on every lifecycle state change, cancelling any run still
    // in progress.
    LifecycleResumedEffect(onAction, lifecycleState)

    val context = LocalContext.current

    val isScrolling = listState.isScrollInProgress

    // Hide keyboard when scrolling
    HideKeyboardOnScroll(listState, onScrollStarted, context)

    val returnOrderEventHandler =
        remember(context, onNavigate) {
            // A null deep link is dropped rather than navigated to.
            ReturnOrderEventHandler()(context) { deepLink -> deepLink?.let(onNavigate) }
        }
    ObserveAsEvents(
        flow = uiEvents,
        action = returnOrderEventHandler
    )

    LazyColumn(
        state = listState,
        content = SearchLazyColumnContent(
            viewState = state,
            onNavigate = onNavigate,
            onAction = onAction,
            onEvent = onEvent,
            onProductNavigate = onProductNavigate
        )
    )
}
