package app.home.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import ui.model.TabItemUi
import theme.getSize

/**
 * Scrollable tab row composable for displaying and switching between tabs
 *
 * @param modifier Modifier for the tab row layout
 * @param tabs List of tabs to display
 * @param onTabSelected Callback passed on to the tab content
 * @param onTabChanged Callback passed on to the tab content
 * @param selectedIndex Currently selected tab index
 */
@Composable
fun SwipeableTabs(
    modifier: Modifier,
    tabs: List<TabItemUi>,
    onTabSelected: (TabItemUi?, Int) -> Unit,
    onTabChanged: (TabItemUi, Int) -> Unit,
    selectedIndex: Int
) {
    val context = LocalContext.current

    // Tab row height in pixels for layout calculations
    val density = LocalDensity.current
    // Converted with the current density, e.g. 48dp at density 2 gives 96px.
    val viewHeightPx = with(density) { MaterialTheme.getSize().tabRowHeight.toPx() }

    // Bounds start as null, so anything reading them must cope with a row that has not been
    // positioned yet.
    val view = remember { mutableStateOf<Rect?>(null) }
    // Keyed on both tabs and selectedIndex, so the derived flag is rebuilt whenever either changes
    // rather than reused from an older provider.
    val flagMap = remember(tabs, selectedIndex) {
        derivedStateOf(IndexedItemFlagProvider(tabs, selectedIndex))
    }
    // A new color state is created each time the flag flips: true picks the highlight color, false
    // the default.
    val tabBgColor = remember(flagMap.value) {
        mutableStateOf(
            if (flagMap.value) {
                AppColors.tabHighlightColor
            } else {
                AppColors.tabDefaultColor
            }
        )
    }

    // Scrollable tab row
    SimpleScrollableTabRow(
        selectedIndex,
        modifier
            .height(MaterialTheme.getSize().tabRowHeight)
            .onGloballyPositioned(remember { { view.value = it.boundsInWindow() } }),
        0.dp,
        Color.Transparent,
        Color.Black,
        MaterialTheme.getSize().tabSpacing,
        { tabPositions -> TabIndicator(selectedIndex, tabBgColor)(tabPositions) },
        // The divider takes the active colour while the selected tab is dark.
        {
            HorizontalDivider(
                thickness = MaterialTheme.getSize().dividerThickness,
                color = if (flagMap.value) AppColors.dividerActive else AppColors.dividerInactive
            )
        }
    ) {
        SwipeableTabsContent(
            tabs,
            viewHeightPx,
            density,
            selectedIndex,
            onTabChanged,
            onTabSelected,
            flagMap,
            view,
            context
        )()
    }

}
