/*
 * Renders one Material 3 tab per TabItemUi, each sized in proportion to totalWidth and showing an
 * image icon chosen by theme and selection. All inputs are fixed at construction, and invoke must
 * be called from composition. Every tab reports its layout through a VisibleItemTracker that
 * shares the single tabPositions state. A click passes the tab and its index to onTabClick.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import app.pager.NoRippleInteractionSource
import ui.model.TabItemUi

class SwipeableTabsContent(
    private val tabs: List<TabItemUi>,
    private val totalWidth: Float,
    private val density: Density,
    private val selectedIndex: Int,
    private val onTabPositioned: (TabItemUi, Int) -> Unit,
    private val onTabClick: (TabItemUi?, Int) -> Unit,
    private val selectedState: State<Boolean>,
    private val tabPositions: MutableState<Rect?>,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { index, tab ->
            val tabWidthPx = ((tab.aspectRatio ?: 1f) * totalWidth)
            // tabWidthPx is aspectRatio times totalWidth, with a missing ratio read as 1; e.g.
            // 0.25 × 1080 px = 270 px, which becomes 90 dp at density 3.
            val tabWidthDp = with(density) { tabWidthPx.toDp() }

            // The value of selectedState is used as the dark-theme flag, choosing between the dark
            // and light image pairs.
            val isDarkTheme = selectedState.value

            val selectedImage = remember(tab, selectedIndex, isDarkTheme) { mutableStateOf(
                if (isDarkTheme) tab.selectedImageDark else tab.selectedImageLight
            ) }

            val unselectedImage = remember(tab, selectedIndex, isDarkTheme) { mutableStateOf(
                if (isDarkTheme) tab.unSelectedImageDark else tab.unSelectedImageLight
            ) }

            // Keyed on the tab, selectedIndex and theme, so new images for the same tab refresh
            // it.
            val chosenImage = remember(tab, selectedIndex, isDarkTheme) { mutableStateOf(
                if (index == selectedIndex) selectedImage.value else unselectedImage.value
            ) }

            // chosenImage is fixed when it is remembered, and a change of selectedIndex or theme
            // rebuilds it. The onClick lambda is cached per tabs, index and onTabClick.
            Tab(
                selected = index == selectedIndex,
                onClick = remember(tabs, index, onTabClick) { { onTabClick(tabs[index], index) } },
                modifier = Modifier
                    .width(tabWidthDp)
                    .onGloballyPositioned(
                        remember(tab, onTabPositioned, index) {
                            VisibleItemTracker(
                                itemVisibleBounds = tabPositions,
                                item = tab,
                                onVisible = onTabPositioned,
                                index = index
                            )
                        }
                    ),
                interactionSource = NoRippleInteractionSource(),
                icon = {
                    ProductImageContent(
                        context,
                        chosenImage
                    )
                }
            )
        }
    }
}
