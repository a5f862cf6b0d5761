package app.cymevia.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs when a card's offer-applied animation ends: fades the card out (visible goes false), then
 * ScrollToPageAction keeps the pager on the card's page and reports the item and page to
 * onPageChange.
 */
internal class PageScrollCallback(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
    private val onPageChange: (CymeViaItem, Int) -> Unit,
    private val page: Int
) : (CymeViaItem) -> Unit {
    override fun invoke(item: CymeViaItem) {
        visible.value = false
        scope.launch { ScrollToPageAction(pagerState, page, onPageChange, item, page) }
    }
}
