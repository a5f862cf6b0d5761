/*
 * Renders one page of a pager carousel, looking up the item at the given page index and fading the
 * page in and out over 500 ms. Whether the page counts as selected is derived by
 * IsPageSelectedFunction from pagerState, pageOffsetState, the auto-play flag and the shared
 * visibleState. That result, a per-page visibility flag and all the slot lambdas are then passed
 * to CymeViaCarouselAnimatedContent, which draws inside the AnimatedVisibility scope.
 */
package app.cymevia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.zalvilix.purplle.model.cymeVia.CymeViaItem

import kotlinx.coroutines.CoroutineScope

class CymeViaCarouselPage(
    val items: ArrayList<CymeViaItem>,
    val autoPlay: Boolean,
    val visibleState: MutableState<kotlin.Boolean>,
    val pagerState: PagerState,
    val pageOffsetState: State<Any?>,
    val dealIndex: Int,
    val itemContent: (CymeViaItem, Int) -> Unit,
    val overlayContent: (CymeViaItem, Int) -> Unit,
    val theme: CoroutineScope,
    val badgeContent: (CymeViaItem, Int) -> Unit,
    val priceContent: (CymeViaItem, Int) -> Unit,
    val actionContent: (CymeViaItem, Int) -> Unit
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        pageIndex: Int
    ) {
        val localItems = this.items
        // getOrNull yields null when the index is past the end, so with 3 items page 5 passes a
        // null item on to the content.
        val item = localItems.getOrNull(pageIndex)
        val localAutoPlay = this.autoPlay
        // Per-page flag that starts true, so a page is shown on first composition. It is
        // remembered across recompositions and handed to the content as a mutable state that
        // drives the fade below.
        var visible = remember({ mutableStateOf(true) })
        // Reading the shared flag here makes it a remember key, so flipping it rebuilds the
        // derived selection state.
        val use15ItemsOnStart = visibleState.value
        // Recomputed whenever the page, auto-play flag or visibility flag changes.
        val isSelected = remember(pageIndex, localAutoPlay, use15ItemsOnStart) {
            // derivedStateOf re-runs when states read inside it change, such as pager position or
            // offset. It only triggers recomposition when the Boolean result actually flips.
            derivedStateOf {
                IsPageSelectedFunction(
                    pagerState,
                    pageIndex,
                    pageOffsetState,
                    localAutoPlay,
                    visibleState
                ).invoke() as Boolean
            }
        }.value
        // Both enter and exit use a 500 ms tween with LinearOutSlowInEasing, driven solely by the
        // per-page visible flag.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(tween(500, easing = LinearOutSlowInEasing)),
            exit = fadeOut(tween(500, easing = LinearOutSlowInEasing))
        ) {
            // The built content is invoked with the AnimatedVisibilityScope (this), so it renders
            // inside the fade.
            CymeViaCarouselAnimatedContent(
                item,
                dealIndex,
                itemContent,
                pageIndex,
                overlayContent,
                pagerState,
                theme,
                badgeContent,
                priceContent,
                actionContent,
                isSelected,
                visible
            )(this)
        }
    }
}
