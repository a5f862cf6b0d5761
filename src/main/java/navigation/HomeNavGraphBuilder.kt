/*
 * Navigation graph setup that registers one BriviDex destination, using the module value,
 * controller and view model supplied by the caller. The destination gets a deep link whose path
 * comes from the module value, and the screen is drawn by HomeScreenContent.
 */
package navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import home.events.HomeViewModel

/**
 * Passed to NavHost as its builder lambda, with the three constructor values captured for each
 * graph build.
 */
class HomeNavGraphBuilder(
    private val moduleValue: String?,
    private val navController: NavHostController,
    private val viewModel: HomeViewModel
) : (NavGraphBuilder) -> Unit {

    /**
     * Registers the single BriviDexScreen destination with its deep link and fixed enter, exit
     * and pop transitions.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Build deep link pattern based on module value
        val deepLinkPattern = "https://www.store.example/lph/{${moduleValue}}"

        // The base path puts moduleValue inside braces, so a value of shoes gives a path ending in
        // /lph/{shoes}. The typeMap can stay empty because the route's only field is a nullable
        // String, which navigation handles by itself. Moving forward fades the new screen in while
        // the old one slides left; popping fades the earlier screen in while the top one slides
        // right.
        builder.composable<BriviDexScreen>(
            deepLinks = buildList {
                // Only one deep link is added, and its configuration callback sets nothing extra.
                add(
                    navDeepLink<BriviDexScreen>(
                        basePath = deepLinkPattern,
                        typeMap = emptyMap(),
                        deepLinkBuilder = EmptyDeepLinkConfig
                    )
                )
            },
            typeMap = emptyMap(),
            enterTransition = EnterFadeInTransition(),
            exitTransition = ExitSlideLeftFadeTransition(),
            popEnterTransition = FadeInTransition(),
            popExitTransition = ExitSlideRightFadeTransition(),
            content = FadeInSlideOutContent(HomeScreenContent(navController, viewModel))
        )
    }
}
