/*
 * Enter transition that slides the arriving destination in horizontally while fading it in from
 * alpha 0, with both parts lasting 300 ms.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

class EnterSlideRightFadeTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // SlideInRightOffset ignores the width and returns 300, so content starts 300 pixels right
        // of its resting place and moves left.
        return slideInHorizontally(
            animationSpec = tween(300),
            initialOffsetX = SlideInRightOffset()
        ) + fadeIn(animationSpec = tween(300), initialAlpha = 0f)
    }
}
