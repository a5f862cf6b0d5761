/*
 * Shows the items in a HorizontalPager with 16dp content padding and 8dp page spacing, and builds
 * each page with CymeViaCarouselPage. Whenever deals changes, a launched effect runs
 * ScrollToRemovedItemAction with the copied list, this composition's coroutine scope, a
 * hasInitialized flag and the pager state. The same flag and a state derived from
 * IsPageSettledFunction are given to every page. All five item callbacks pass through unchanged.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

@Composable
fun StealDealsCarousel(
    pagerState: PagerState,
    deals: List<CymeViaItem>,
    selectedIndex: Int,
    autoPlay: Boolean,
    itemContent: (CymeViaItem, Int) -> Unit,
    priceContent: (CymeViaItem, Int) -> Unit,
    overlayContent: (CymeViaItem, Int) -> Unit,
    badgeContent: (CymeViaItem, Int) -> Unit,
    actionContent: (CymeViaItem, Int) -> Unit
) {
    // A fresh copy is made on each composition. The effect, the page keys and the pages all index
    // into this copy rather than into deals.
    val nonLockedDeals = ArrayList(deals)
    val coroutineScope = rememberCoroutineScope()
    // Survives recomposition and starts as false. The effect and every page share this one
    // instance.
    val hasInitialized = remember { mutableStateOf(false) }
    
    // Restarts only when deals is no longer equal to its previous value. The earlier run is
    // cancelled first.
    LaunchedEffect(deals) {
        ScrollToRemovedItemAction(
            items = nonLockedDeals,
            scope = coroutineScope,
            mutableBooleanState = hasInitialized,
            pagerState = pagerState
        )(this)
    }
    
    // Without keys, this derived state is built once and keeps using the pagerState from the first
    // composition.
    val pageSettled = remember {
        derivedStateOf { IsPageSettledFunction(pagerState).invoke() as Boolean }
    }
    
    // Uses offerId when it is present and the page index otherwise. For example, an item at index
    // 2 with a null offerId gets key 2. HorizontalPager requires keys to be unique among its
    // pages.
    val pageKey = remember(nonLockedDeals) { { index: Int -> nonLockedDeals[index].offerId ?: index } }
    
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        pageSpacing = 8.dp,
        key = pageKey,
        pageContent = { page -> CymeViaCarouselPage(
            items = nonLockedDeals,
            autoPlay = autoPlay,
            visibleState = hasInitialized,
            pagerState = pagerState,
            pageOffsetState = pageSettled,
            dealIndex = selectedIndex,
            itemContent = itemContent,
            overlayContent = overlayContent,
            theme = coroutineScope,
            badgeContent = badgeContent,
            priceContent = priceContent,
            actionContent = actionContent

        )(this, page) }
    )
}
