/*
 * Runs the pager sync twice with the same two offers, one without a state and one locked, and
 * reads the scrolling flag after each run to check that only the first run starts a scroll.
 */
package app.cymevia.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The steal deals pager: it scrolls to an offer once, while the offer is new or its state changed. */
@RunWith(RobolectricTestRunner::class)
class CymeViaOffersSyncTest {

    @Test
    fun offerWithoutStateIsScrolledToOnce() {
        // Cleared first because these live outside the test; an entry left from an earlier run
        // could make o1 count as already seen.
        SharedDealState.offerCache.clear()
        SharedDealState.selectedOfferId = null
        val offers = listOf(CymeViaItem(offerId = "o1"), CymeViaItem(offerId = "o2", offerState = CymeViaOfferState.LOCKED))
        val scope = MainScope()
        val scrolling = mutableStateOf(false)
        val pagerState = PagerState(pageCount = { offers.size })
        CymeViaOffersSync(offers, scope, scrolling, pagerState)
        assertTrue(scrolling.value)
        // Reset so that a true after the second call could only come from that call.
        scrolling.value = false
        CymeViaOffersSync(offers, scope, scrolling, pagerState)
        assertFalse(scrolling.value)
        // Cancels whatever the sync launched in the scope so it does not run on into later tests.
        scope.cancel()
    }
}
