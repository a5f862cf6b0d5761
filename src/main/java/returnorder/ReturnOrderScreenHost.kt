/*
 * Connects the return product list view model to the screen. State is collected with lifecycle
 * awareness, while the events stream and the action handler are passed through unchanged.
 */
package returnorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.returnorder4.ReturnProductListViewModel

@Composable
fun ReturnOrderScreenHost(navController: NavController) {
    val context = LocalContext.current
    val viewModel: ReturnProductListViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below started, so the screen gets fresh state only
    // while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val events = viewModel.events
    val onAction = viewModel::onAction

    ReturnOrderScreen(
        navController = navController,
        state = uiState,
        uiEvents = events,
        onAction = onAction
    )
}
