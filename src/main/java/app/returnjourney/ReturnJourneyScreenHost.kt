/*
 * Connects a Hilt-provided ReturnJourneyViewModel to ReturnJourneyScreen. It reads state from the
 * view model's state flow and passes on its event flow. Actions go back to the view model's
 * onAction, and navigation strings are opened as deep links.
 */
package app.returnjourney

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zalvilix.purplle.utils.Util
import returnorder.viewmodel.ReturnJourneyViewModel

@Composable
internal fun ReturnJourneyScreenHost(
    navController: NavController
) {
    val context = LocalContext.current
    val viewModel: ReturnJourneyViewModel = hiltViewModel()
    // Collection follows the lifecycle, so updates stop while the screen is not at least started.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Keyed on the view model so the same function reference survives recomposition.
    val onAction = remember(viewModel) {
        viewModel::onAction
    }
    // Rebuilt only when the context changes; opens the deep link that the screen hands on.
    val onItemClick: (String) -> Unit = remember(context) {
        { Util.openDeeplink(context, it) }
    }
    ReturnJourneyScreen(
        navController = navController,
        state = uiState,
        uiEvents = viewModel.eventsFlow,
        onAction = onAction,
        onNavigate = onItemClick
    )
}
