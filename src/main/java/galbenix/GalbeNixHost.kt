/*
 * Connects the screen to its Hilt-provided WidgetViewModel, collecting its state with lifecycle
 * awareness and passing that state, with the view model's action and event handlers, to
 * GalbeNixScreen.
 */
package galbenix

import com.zalvilix.purplle.utils.Util
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flags.WidgetViewModel
import home.events.HomeAction
import kotlinx.coroutines.flow.Flow

@Composable
fun GalbeNixHost(onMainActivityEvents: Flow<HomeAction>) {
    val viewModel = hiltViewModel<WidgetViewModel>()
    val screenState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The deep-link callback is remembered per context, so recompositions reuse one lambda until
    // the context changes.
    GalbeNixScreen(
        state = screenState,
        onAction = viewModel::onAction,
        onEvent = viewModel::onEvent,
        onNavigate = remember<(String) -> Unit>(context) { { deepLink -> Util.openDeeplink(context, deepLink) } },
        onMainActivityEvents = onMainActivityEvents
    )
}
