/*
 * Renders one page of the quick-view pager. It looks up the product for pageNumber and shrinks the
 * page's height as it moves away from the current page. Once the page is current and the check
 * state is true, it automatically asks onAction to add the product to the cart. Product clicks are
 * routed through ProductClickHandler into the same onAction. While the list has no entry for this
 * page, a centred loading text is shown instead.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.common.extendOutsideParent
import app.quickview.state.QuickViewUiState
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.appTypography
import kotlin.math.absoluteValue

@Composable
fun PagerScope.QuickViewPagerContent(
    quickViewState: QuickViewUiState,
    pagerState: PagerState,
    products: List<OfferProducts>,
    currentPageCheckState: State<Boolean>,
    onAction: (QuickViewAction) -> Unit,
    cymeViaList: CymeViaItem?,
    isLoggedIn: Boolean,
    isExpand: MutableState<Boolean>,
    pageNumber: Int,
) {
    // getOrNull stops an out-of-range page from throwing; such a page falls through to the loading
    // branch.
    val product = products.getOrNull(pageNumber)
    if (product != null) {
        // Distance of this page from the scroll position, for example currentPage 2, pageNumber 3
        // and fraction 0.4 give |2 - 3 + 0.4| = 0.6, so the scale is 1 - 0.06 = 0.94.
        val pageOffset = (pagerState.currentPage - pageNumber + pagerState.currentPageOffsetFraction).absoluteValue
        val scaleFactor = 0.1f
        // Capped at scaleFactor, so a page one or more positions away never shrinks below 0.9.
        val maxOffset = (pageOffset * scaleFactor).coerceAtMost(scaleFactor)
        val targetScale = 1f - maxOffset
        // Keyed on pageNumber so the derived state is rebuilt for a new page; readers recompose
        // only when the combined boolean changes.
        val isCurrentPageCheck by remember(pageNumber) {
            derivedStateOf {
                pageNumber == pagerState.currentPage && currentPageCheckState.value
            }
        }
        // A product already in configuredState is skipped by the automatic add below.
        val isConfigured = quickViewState.configuredState.contains(product.productId ?: "")

        // The effect restarts whenever any key changes, including swipes, tab switches and expand
        // toggles, so the add condition is checked again each time.
        LaunchedEffect(
            isCurrentPageCheck,
            isConfigured,
            quickViewState.currentTabIndex,
            product.productId,
            pagerState.currentPage,
            currentPageCheckState.value,
            isExpand.value
        ) {
            // A request is sent only while isSuccessOrLoading is null; it always uses quantity 1,
            // the current tab index and this page index.
            if (isCurrentPageCheck && !isConfigured && (quickViewState.cartState.isSuccessOrLoading == null)) {
                onAction(
                    QuickViewAction.AddToCartAPI(
                        product = product,
                        pagerIndex = pageNumber,
                        quantity = 1,
                        tabIndex = quickViewState.currentTabIndex,
                        cymeViaItems = cymeViaList,
                    ),
                )
            }
        }

        // The first page extends 16dp past the start edge and the last page 16dp past the end
        // edge. A single page extends on both sides, and middle pages just fill the width.
        val horizontalModifier =
            when {
                pagerState.pageCount == 1 -> Modifier.extendOutsideParent(extraStart = 16.dp, extraEnd = 16.dp)
                pageNumber == 0 -> Modifier.extendOutsideParent(extraStart = 16.dp)
                pageNumber == pagerState.pageCount - 1 -> Modifier.extendOutsideParent(extraEnd = 16.dp)
                else -> Modifier.fillMaxWidth()
            }

        val productModifier =
            Modifier
                .then(horizontalModifier)
                .fillMaxHeight()
                .graphicsLayer {
                    // Only the vertical scale changes, so neighbouring pages look shorter but keep
                    // their full width.
                    scaleY = targetScale
                }

        // selectedIndex is read for the current tab. Undocking is enabled when there is no CymeVia
        // item and otherwise follows isLocked(). Swiping is allowed only with more than one
        // product.
        QuickViewProduct(
            modifier = productModifier,
            product = product,
            pagerStates = quickViewState.pagerStates,
            onAction = { productAction ->
                ProductClickHandler(
                    onAction = onAction,
                    quickViewState = quickViewState,
                    comingFromPager = true,
                    pageIndex = pageNumber,
                ).onClick(productAction)
            },
            selectedIndex = quickViewState.selectedItems[quickViewState.currentTabIndex],
            isUnDockEnabled = cymeViaList?.isLocked() ?: true,
            isPagerSwipeEnabled = products.size > 1,
            isLoggedIn = isLoggedIn,
        )
    } else {
        Box(
            modifier =
                Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "Loading product...",
                color = Color.Gray,
                style = MaterialTheme.appTypography.regular,
            )
        }
    }
}
