package navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import brividex.BriviDexHost
import home.events.HomeViewModel

/**
 * Every BriviDexScreen entry shows BriviDexHost with the view model's uiEvents, whatever the
 * entry's arguments.
 */
fun HomeScreenContent(
    navController: NavHostController,
    viewModel: HomeViewModel
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    BriviDexHost(navController, viewModel.uiEvents)
}
