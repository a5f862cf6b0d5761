@file:JvmName("MainScreen")

package app.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.pager.findActivity
import navigation.HomeNavigationGraph
import theme.AppColors

/**
 * A primary host for the app that includes a scaffold.
 * This serves as the main container for the app's screen navigation.
 *
 * @param navController Controls navigation between the app's screens.
 */
@Composable
internal fun MainScreen(
    navController: NavHostController
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Fills the whole screen with the app-wide background color; every destination of the home
    // navigation graph renders inside this one scaffold, driven by navController.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppColors.background, // Set app-wide background color
        content = { innerPadding ->
            HomeNavigationGraph(navController = navController)
        }
    )
}
