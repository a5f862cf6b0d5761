/*
 * Composable host that reads the module_value extra from the hosting activity's intent and starts
 * navigation at a BriviDexScreen carrying that value. The controller and a HomeViewModel go to
 * HomeNavGraphBuilder, which registers the destination.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.pager.findActivity
import home.events.HomeViewModel

@Composable
fun HomeNavigationGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
) {
    // Get intent extra inside Composable context
    val context = LocalContext.current
    // If there is no activity or intent, or the extra is absent, moduleValue ends up null.
    val activity = context.findActivity()
    val moduleValue = activity?.intent?.getStringExtra("module_value")

    val viewModel: HomeViewModel = viewModel()
    // The builder is remembered under moduleValue, navController and viewModel, so a new one is
    // made only when one of them changes.
    NavHost(
        navController = navController,
        startDestination = BriviDexScreen(moduleValue),
        modifier = modifier,
        builder = remember(moduleValue, navController, viewModel) {
            HomeNavGraphBuilder(
                moduleValue =moduleValue,
                navController=navController,
                viewModel = viewModel
            )
        }
    )
}
