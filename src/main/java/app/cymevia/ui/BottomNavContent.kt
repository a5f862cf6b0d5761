/*
 * Lays out the bottom bar of the quick view. When there is more than one tab, a horizontally
 * scrolling strip of tabs takes the width left over, followed by the add-to-cart bar. The caller
 * holds the selected tab index and the scroll state, and taps are reported back through the
 * callbacks.
 */
package app.cymevia.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.clickableIf
import app.common.noFontScale
import theme.AppColors
import theme.appTypography

@Composable
fun ColumnScope.BottomNavContent(
    tabCount: Int,
    tabScrollState: ScrollState,
    isAddToCartEnabled: Boolean,
    currentTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    hasSeenTradeInBadge: Boolean,
    onNavigateToTradeIn: () -> Unit,
    showTradeInBadge: Boolean,
) {
    // When enabled, the bar uses a primary fill with onPrimary text and border; when disabled, it
    // uses a surface fill, primary text and a surface-coloured border.
    val addBackgroundColor = if(isAddToCartEnabled) AppColors.primary else AppColors.surface
    val textColor = if(isAddToCartEnabled) AppColors.onPrimary else AppColors.primary
    val roundedShape = RoundedCornerShape(8.dp)
    val borderStroke = BorderStroke(1.dp, if(isAddToCartEnabled) AppColors.onPrimary else AppColors.surface)

    // With one tab or none the tab strip is not drawn, and 4dp of vertical padding is added
    // instead; with several tabs the padding is zero.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = if (tabCount <= 1) 4.dp else 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Scrollable Tabs
            if (tabCount > 1) {
                // Weight 1f gives the strip all the width the add-to-cart bar leaves, and it
                // scrolls with the caller's ScrollState, top-aligned in the row.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                        .horizontalScroll(tabScrollState)
                        .align(Alignment.Top),
                    verticalAlignment = Alignment.Top
                ) {
                    (0 until tabCount).forEach{ index ->
                        val isSelected = index == currentTabIndex
                        // Every tab is clickable and reports its own index; it looks selected only
                        // when its index equals currentTabIndex, and its offer background follows
                        // isAddToCartEnabled.
                        CurvedTab(
                            index = index,
                            isSelected = isSelected,
                            enableOfferBackground = isAddToCartEnabled,
                            modifier = Modifier
                                .weight(1f)
                                .padding(bottom = 2.dp).clickableIf({ onTabSelected(index) }, true),
                        )
                    }
                }
            }

            // Add to Cart
            noFontScale {
                // Drawn without font scaling; a click calls onNavigateToTradeIn, the bar is locked
                // whenever add-to-cart is disabled, and tabCount is passed as its item count.
                QuickViewAddToCartBar(
                    itemCount = tabCount,
                    border = borderStroke,
                    shape = roundedShape,
                    backgroundColor = addBackgroundColor,
                    isLoading = hasSeenTradeInBadge,
                    onClick = onNavigateToTradeIn,
                    isLocked = !isAddToCartEnabled,
                    contentColor = textColor,
                    hasOffer = showTradeInBadge
                )
            }

        }
    }
}
