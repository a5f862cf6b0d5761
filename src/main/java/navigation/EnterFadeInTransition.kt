/*
 * Enter transition that fades a destination in from fully transparent, ignoring the scope it is
 * given.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

class EnterFadeInTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // tween(300) runs the fade for 300 ms, starting at alpha 0 and ending fully visible.
        return fadeIn(animationSpec = tween(300), initialAlpha = 0f)
    }
}
