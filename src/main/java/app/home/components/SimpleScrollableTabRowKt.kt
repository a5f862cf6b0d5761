@file:JvmName("SimpleScrollableTabRowKt")

package app.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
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
    edgePadding: Dp,
    containerColor: Color,
    contentColor: Color,
    separatorWidth: Dp,
    tabContent: @Composable (List<TabPosition>) -> Unit,
    tabWidthMapper: @Composable () -> Unit,
    tabs: @Composable () -> Unit
) {
    // Material's scrollable tab row paints the container colour, provides contentColor to the tabs
    // and lays out the tabs, the divider (tabWidthMapper) and the indicator (tabContent), scrolling
    // to the selected tab. Tabs keep the minimum width that Material gives them.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = tabContent,
        divider = tabWidthMapper,
        tabs = tabs
    )
}
