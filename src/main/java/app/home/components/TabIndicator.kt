/*
 * Draws a rounded-top bar under the tab selected by index, in a color held in shared mutable
 * state. An instance is called like a function with the tab row's position list, so it can serve
 * as a tab row indicator. Because the color is read during drawing, writes to that state recompose
 * the bar without rebuilding the instance.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.dp
import theme.getSize

/**
 * tabIndex must be a valid index into the positions list passed to invoke, otherwise the lookup
 * throws.
 */
class TabIndicator(private val tabIndex: Int, private val indicatorColor: MutableState<Color>) {

    @Composable operator fun invoke(tabPositions: List<TabPosition>) {
        val currentTabPosition = tabPositions[tabIndex]
        // Moves the indicator under the currently selected tab
        val indicatorModifier = Modifier.composed(
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ value = currentTabPosition }) else NoInspectorInfo,
            factory = {
                fillMaxWidth(0.5f)
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(
                        x = currentTabPosition.left,
                        y = 0.dp
                    )
                    .fillMaxWidth(0.5f)
            }
        )
            .height(MaterialTheme.getSize().i)

        // Only the top corners are rounded by 50dp. The bar's width comes from the two nested
        // half-width steps above: in a 400dp row the outer box is 200dp, so the bar is 100dp wide
        // and starts at the tab's left edge.
        Box(
            modifier = indicatorModifier
                .clip(RoundedCornerShape(
                    topStart = 50.dp,
                    topEnd = 50.dp
                ))
                .background(indicatorColor.value)
        )
    }
}
