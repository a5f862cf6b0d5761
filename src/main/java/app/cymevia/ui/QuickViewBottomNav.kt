/*
 * Renders the quick-view bottom bar as a full-width card holding BottomNavContent, and forwards
 * the tab and button callbacks and flags to it. It shares one scroll state and coroutine scope
 * between the tab row and a scroll effect. That effect is re-run whenever the selected tab
 * changes.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.cardContainer

@Composable
fun QuickViewBottomNav(
    selectedIndex: Int,
    itemCount: Int,
    onTabChange: (Int) -> Unit,
    onAddToCartClick: () -> Unit,
    modifier: Modifier,
    showBadge: Boolean,
    enabled: Boolean,
    showAddToCart: Boolean
) {

    val pendingSelection = remember { mutableStateOf<Any?>(null) }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Keyed on selectedIndex, so it starts again on each tab change and cancels any run still in
    // progress.
    LaunchedEffect(selectedIndex) {
        ScrollToOffsetEffect(
            itemCount,
            selectedIndex,
            scope,
            scrollState
        )
    }
    // With one tab or none, the card gets rounded top corners and 8dp elevation. With several
    // tabs, for example 3, it is square and flat.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = if (itemCount <= 1) RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp) else RoundedCornerShape(0.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = if (itemCount <= 1) 8.dp else 0.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainer)
    ) {
        // The same scrollState given to the effect above is passed here, so that effect can move
        // this tab row.
        BottomNavContent(
            tabCount = itemCount,
            tabScrollState = scrollState,
            isAddToCartEnabled = enabled,
            currentTabIndex = selectedIndex,
            onTabSelected = onTabChange,
            showTradeInBadge = showBadge,
            onNavigateToTradeIn = onAddToCartClick,
            hasSeenTradeInBadge = showAddToCart
        )
    }
}
