package app.reco.ui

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
import events.Flow2
import returnorder.ReturnOrderEventHandler

@Composable
fun SearchScreen(
    uiEvents: Flow2<InitReturnOrderUiEvent>,
    state: SearchUiState,
    onNavigate: (route: String) -> Unit,
    onEvent: (SearchUiEvents) -> Unit,
    onAction: (SearchUiActions) -> Unit,
    onScrollStarted: (() -> Unit)?,
    onProductNavigate : (orderId: String) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    val listState = rememberLazyListState()

    // Restarts on every lifecycle state change, cancelling any run still in progress, so
    // LifecycleResumedEffect gets each new state.
    LaunchedEffect(lifecycleState) {
        LifecycleResumedEffect(onAction, lifecycleState)
    }

    val context = LocalContext.current

    val isScrolling = listState.isScrollInProgress

    // Hide keyboard when scrolling
    LaunchedEffect(isScrolling){
        // This reruns both when scrolling starts and when it stops, because the key flips each
        // way.
        HideKeyboardOnScroll(listState, onScrollStarted, context)
    }

    // Keyed on context and onNavigate so the handler is rebuilt when either changes; a handler
    // kept across them would navigate through a stale callback.
    val returnOrderEventHandler =
        remember(context, onNavigate) {
            ReturnOrderEventHandler(context = context, onNavigate = onNavigate)
        }
    ObserveAsEvents(
        flow = uiEvents,
        action = returnOrderEventHandler
    )

    // This listState also drives isScrolling above.
    LazyColumn(
        state = listState,
        content = {
            SearchLazyColumnContent(
                state = state,
                onNavigate = onNavigate,
                onAction = onAction,
                onEvent = onEvent,
                onProductNavigate = onProductNavigate
            )
        }
    )
}
