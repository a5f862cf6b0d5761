package app.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Minimum width for a single tab, in dp.
 */
private val minTabWidth = 90.dp

/**
 * Shared 250 ms FastOutSlowIn tween for tab animations, so every consumer animates with the same
 * timing.
 */
val tabAnimationSpec: TweenSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

@Composable
fun SimpleScrollableTabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Float,
    containerColor: Color,
    contentColor: Color,
    separatorWidth: Float,
    tabContent: @Composable (Int) -> Unit,
    tabWidthMapper: (Int, Int) -> Int,
    tabs: @Composable () -> Unit
) {
    // Surface paints the container colour and provides contentColor as the default colour for the
    // tab content drawn inside it.
    Surface(
        color = containerColor,
        contentColor = contentColor,
        modifier = modifier
    ) {
        // Row layout, separators and selection are all delegated here; this wrapper only adds the
        // colours.
        ScrollableTabRowContent(
            edgePadding = edgePadding,
            separatorWidth = separatorWidth,
            content = tabs,
            tabWidthMapper = tabWidthMapper,
            tabContent = tabContent,
            selectedIndex = selectedIndex
        )
    }
}
