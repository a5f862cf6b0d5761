/*
 * Acts as the content lambda of an animated visibility block for one carousel card. It turns the
 * constructor's item, key and callbacks into handler objects and passes them to CymeViaCard. Each
 * handler is remembered against the inputs it wraps. Recompositions with the same item, callbacks
 * and key therefore reuse the same handler instances instead of building new ones.
 */
package app.cymevia.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import kotlinx.coroutines.CoroutineScope

/**
 * Content for one carousel card inside an AnimatedVisibility block; builds remembered handlers and
 * passes them to CymeViaCard.
 */
class CymeViaCarouselAnimatedContent(
    private val item: CymeViaItem?,
    private val index: Int,
    private val onItemClick: (CymeViaItem, Int) -> Unit,
    private val itemKey: Int,
    private val onItemRemove: (CymeViaItem, Int) -> Unit,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onPageChange: (CymeViaItem, Int) -> Unit,
    private val onPageSelected: (CymeViaItem, Int) -> Unit,
    private val onPageRemoved: (CymeViaItem, Int) -> Unit,
    private val isVisible: Boolean,
    private val mutableBooleanState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val modifier = Modifier.fillMaxWidth()

        // Keyed on itemKey as well as the item, so a card shown under a different key gets a fresh
        // handler.
        val onItemClickHandler = remember(item, onItemClick, itemKey) {
            CymeViaItemClickHandler(item, onItemClick, itemKey)
        }

        val onItemTapHandler = remember(item, onItemRemove, itemKey) {
            CymeViaItemTapHandler(item, onItemRemove, itemKey)
        }

        val pageChangeHandler =
            remember(
                pagerState,
                scope,
                onPageChange,
                itemKey
            ) {
                PageScrollCallback(
                    pagerState,
                    scope,
                    mutableBooleanState,
                    onPageChange,
                    itemKey
                )
            }

        // The page-selected callback is wrapped so it fires only for a non-null deal.
        // onPageRemoved is passed through unwrapped.
        CymeViaCard(
            modifier,
            item,
            index,
            onItemClickHandler,
            onItemTapHandler,
            pageChangeHandler,
            { deal, page -> deal?.let { onPageSelected(it, page) } },
            itemKey,
            onPageRemoved,
            isVisible
        )
    }
}
