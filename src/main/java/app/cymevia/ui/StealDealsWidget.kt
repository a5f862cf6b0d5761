/*
 * Renders a bordered card holding a pager of steal-deal offers. Applied offers whose ids are
 * already in appliedOffers are hidden. Each remaining applied offer that has a remove position
 * gets it renumbered to its rank among the visible applied offers, and the pager's page count
 * comes from this list. Separate effects refresh the offers when the deal or the pause flag
 * changes, sync the applied set when the deal changes, log when the deal or the applied set
 * changes, and sync pager scrolling when the list changes. The card content receives the pager,
 * both lists, the slot lambdas and the shared mutable states.
 */
package app.cymevia.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cymeVia.CymeVia
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

lateinit var selectedOffers: Set<String>
/**
 * Top-level state shared by every widget instance for the life of the process; CymeViaLogEffect
 * reads cachedOffers.
 */
val cachedOffers = mutableMapOf<String, Float>()
val cachedItems = mutableMapOf<String, Boolean>()
val seenOfferIds = mutableSetOf<String>()
val offerIndexes = mutableMapOf<String, Boolean>()
val appliedIds = mutableSetOf<String>()
/** The offer ids of the deal that CymeViaOfferSync last saw; null before its first run. */
var lastOfferIds: Set<String>? = null

@Composable
fun StealDealsWidget(
    cymeViaItems: CymeVia?,
    pauseOnLifeCycle: Boolean,
    headerContent: (CymeViaItem, Int) -> Unit,
    buyingOptionContent: (CymeViaItem, Int) -> Unit,
    offerContent: (CymeViaItem, Int) -> Unit,
    freeGiftOfferightContent: (CymeViaItem, Int) -> Unit,
    pageContent: (CymeViaItem, Int) -> Unit,
    onClick: (String) -> Unit
) {
    val appliedOffers = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Counter kept across recompositions and handed to both the refresh step and the card content.
    val swipeResetNonce = remember { mutableStateOf(0) }
    // Keyed on both the deal and the pause flag, so a change to either cancels the running refresh
    // and starts a new one.
    LaunchedEffect(cymeViaItems, pauseOnLifeCycle) {
        CymeViaOffersRefresh(pauseOnLifeCycle, cymeViaItems, swipeResetNonce).execute()
    }
    // Keyed only on the deal, so a change to the pause flag alone does not rerun the sync.
    LaunchedEffect(cymeViaItems) {
        CymeViaOfferSync(cymeViaItems, pauseOnLifeCycle, appliedOffers)
    }
    // Reading the value here subscribes this composition to the applied set and gives the list
    // below a key that changes with it.
    val appliedIdSet = appliedOffers.value
    val offerItems = remember(
        cymeViaItems,
        appliedIdSet
    ) {
        // Hide applied offers the user already holds; applied ones keep their index among applied offers
        val visibleOffers = (cymeViaItems?.stealDeals?.filterNotNull() ?: emptyList())
            .filter { item ->
                !(item.offerState?.name.equals("APPLIED", ignoreCase = true) &&
                    item.offerId in appliedOffers.value)
            }
        // Holds only applied offers that survived the filter above, so hidden offers do not shift
        // the ranks.
        val appliedOfferItems = visibleOffers.filter {
            it.offerState?.name.equals("APPLIED", ignoreCase = true)
        }
        // For deals A (applied, in set), B (applied, pos 5), C and D (applied, pos 7): A is
        // dropped, B becomes pos 0 and D becomes pos 1. A null state or name counts as not
        // applied.
        visibleOffers.map { item ->
            if (item.offerState?.name.equals("APPLIED", ignoreCase = true) && item.offerRemovePosition != null) {
                // Items that share an offerId all get the index of the first such item.
                val appliedIndex = appliedOfferItems.indexOfFirst { it.offerId == item.offerId }
                if (appliedIndex >= 0) item.copy(offerRemovePosition = appliedIndex) else item
            } else {
                item
            }
        }
    }
    LaunchedEffect(cymeViaItems, appliedIdSet) {
        CymeViaLogEffect(cymeViaItems, offerItems, appliedOffers)
    }
    // The lambda reads offerItems from the latest composition, so the page count follows the
    // filtered list.
    val pagerState = rememberPagerState(pageCount = { offerItems.size })
    val scope = rememberCoroutineScope()
    // Shared by the pager sync and the card content to mark programmatic scrolling.
    val isAutoScrolling = remember { mutableStateOf(false) }
    LaunchedEffect(offerItems) {
        CymeViaOffersSync(offerItems, scope, isAutoScrolling, pagerState)
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.0.dp, colorResource(id = R.color.purplle_30))
    ) {
        // The returned value is invoked right away to emit the card's content.
        CymeViaCardContent(
            pagerState,
            cymeViaItems,
            offerItems,
            headerContent,
            pageContent,
            buyingOptionContent,
            onClick,
            offerContent,
            freeGiftOfferightContent,
            swipeResetNonce,
            isAutoScrolling,
            appliedOffers
        ).apply { invoke() }
    }
}
