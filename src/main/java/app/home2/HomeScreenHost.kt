package app.home2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import home.events.HomeAction
import home.events.PageEvent
import app.home.widget.HomeViewModel

@Composable
fun HomeScreenHost(
    onMainActivityEvents: Flow<HomeAction>,
    onHomeScreenEvents: (PageEvent) -> Unit,
) {
    // Scoped to the nearest ViewModelStoreOwner, so the same instance survives recomposition and
    // configuration changes.
    val viewModel: HomeViewModel = hiltViewModel()

    // Collection pauses while the lifecycle is below STARTED; reading value here recomposes this
    // composable on each new state.
    val state = viewModel.uiStateFlow.collectAsStateWithLifecycle().value

    val events = viewModel.eventFlow

    val context = LocalContext.current

    val onAction = viewModel::onAction

    val onEvent = viewModel::onEvent

    // Opens a deep link with the current context
    val onLinkClick: (String) -> Unit = { deepLink ->
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; ignore the tap.
        }
    }

    // Forwards home screen events to the host's callback
    val onSideEffect: (PageEvent) -> Unit = { event -> onHomeScreenEvents(event) }

    HomeScreen(
        Modifier,
        state,
        events,
        onAction,
        onEvent,
        onLinkClick,
        onMainActivityEvents,
        onSideEffect,
        // A product tap opens the product's deep link, as any other link of the feed.
        onLinkClick,
    )

}
