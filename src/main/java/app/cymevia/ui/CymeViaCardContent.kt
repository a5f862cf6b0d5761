/*
 * Draws a rounded card with a top-to-bottom gradient background that holds a header and, when
 * there are items, a paged carousel of them. The class takes its callbacks and three caller-owned
 * MutableState holders at construction, and its ColumnScope invoke extension composes the UI from
 * them. Clicks from the carousel go back out through the constructor callbacks, some wrapped in
 * remembered lambdas. Reading selectedPage and expanded during composition ties this card's
 * recomposition to those states. appliedOfferIds is shared by reference with the item handler.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.model.cymeVia.CymeVia
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.AppColors

/**
 * The three MutableState fields belong to the caller. Reading their .value inside invoke makes
 * this card recompose when the caller changes them.
 */
class CymeViaCardContent(
    private val pagerState: PagerState,
    private val deal: CymeVia?,
    private val deals: List<CymeViaItem>,
    private val onDealClick: (CymeViaItem, Int) -> Unit,
    private val onWishlistClick: (CymeViaItem, Int) -> Unit,
    private val onBuyClick: (CymeViaItem, Int) -> Unit,
    private val onPageChange: (String) -> Unit,
    private val onAddToCart: (CymeViaItem, Int) -> Unit,
    private val onDismiss: (CymeViaItem, Int) -> Unit,
    private val selectedPage: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
    private val appliedOfferIds: MutableState<Set<String>>

) {
    
    /**
     * As a member extension on ColumnScope, this needs both a CymeViaCardContent instance and a
     * ColumnScope receiver in scope, so it can only run inside a Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        this.apply {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = androidx.compose.ui.graphics.Brush.linearGradient(
                            colors = listOf(AppColors.cardGradientTop, AppColors.cardGradientBottom),
                            start = Offset(0f, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        ),
                        shape = RoundedCornerShape(16.dp),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // A null deal still shows the header, with an empty label.
                StealDealsHeader(
                    pagerState = pagerState,
                    label = deal?.title ?: "",
                )

                // With an empty list the carousel is not composed at all, and the card holds only
                // the spacer and header.
                if (deals.isNotEmpty()) {
                    // Keying remember on the callback keeps the same wrapper instance across
                    // recompositions until the caller passes a new onDealClick. The two wrappers
                    // below follow the same pattern.
                    val dealClick = remember(onDealClick) {
                        { item: CymeViaItem, index: Int -> onDealClick(item, index) }
                    }
                    val wishlistClick = remember(onWishlistClick) {
                        { item: CymeViaItem, index: Int -> onWishlistClick(item, index) }
                    }
                    val buyClick = remember(onBuyClick) {
                        { item: CymeViaItem, index: Int -> onBuyClick(item, index) }
                    }
                    // Rebuilt only when onPageChange, deal or onAddToCart changes. appliedOfferIds is
                    // passed by reference, so the handler sees its later values without being
                    // rebuilt.
                    val dealItemHandler = remember(onPageChange, deal, onAddToCart) {
                        // The handler is passed below as badgeContent, so it has to be callable as
                        // (CymeViaItem, Int) -> Unit.
                        CymeViaItemHandler(
                            cymeVia = deal,
                            onItemSelected = onAddToCart,
                            onOfferRemoved = onPageChange,
                            appliedOfferIds = appliedOfferIds,
                        )
                    }
                    // The parameter names do not match the callbacks: dealClick goes in as
                    // itemContent, wishlistClick as priceContent, buyClick as overlayContent, and
                    // onDismiss is passed through unwrapped as actionContent.
                    StealDealsCarousel(
                        pagerState = pagerState,
                        deals = deals,
                        selectedIndex = selectedPage.value,
                        autoPlay = expanded.value,
                        itemContent = dealClick,
                        priceContent = wishlistClick,
                        overlayContent = buyClick,
                        badgeContent = dealItemHandler,
                        actionContent = onDismiss,
                    )
                }
            }

        }

    }
}
