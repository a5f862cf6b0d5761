/*
 * Exit transition that slides the leaving destination out horizontally while fading it to alpha 0,
 * with both parts lasting 300 ms.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

class ExitSlideLeftFadeTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // SlideOutLeftOffset ignores the width and returns -300, so content ends 300 pixels left
        // of where it started.
        return slideOutHorizontally(
            animationSpec = tween(300),
            targetOffsetX = SlideOutLeftOffset()
        ) + fadeOut(animationSpec = tween(300), targetAlpha = 0f)
    }
}
