package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Runs the screen content with the destination's animated content scope
fun FadeInSlideOutContent(
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    content(this, navBackStackEntry)
}
