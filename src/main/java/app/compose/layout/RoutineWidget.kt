/*
 * Renders a routine widget as a titled gradient column, with a stepper above a horizontal pager of
 * items. When there are no items, it draws only a zero-size box. The pager state is the source of
 * truth. A launched effect copies the pager's current page into selectedIndexState, which feeds
 * the stepper's value. Tapping a step calls a handler built from the pager state and the coroutine
 * scope. Both the pager and the stepper start from initialSelectedIndex, or from 0 when that is
 * null.
 */
package app.compose.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bankdetails.PageCountSupplier
import app.compose.common.HighlightedTitle
import app.model.RoutineItemUi
import app.model.RoutineWidgetView
import app.model.Title
import theme.AppColors
import theme.getSize

@Composable
fun RoutineContent(
    routineWidgetUi: RoutineWidgetView,
    onProductClick: (RoutineItemUi, Int) -> Unit,
    onAddToCart: (RoutineItemUi, Int) -> Unit,
    onAddToWishlist: (RoutineItemUi, Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    // A null item list counts as empty, which takes the zero-size branch below.
    val items = routineWidgetUi.itemsUi ?: emptyList()
    // The same starting index seeds both the pager and selectedIndexState, so the two agree before
    // any sync runs.
    val selectedIndex = routineWidgetUi.initialSelectedIndex ?: 0
    // Remembered so the synced page index survives recomposition. PagerPageSync writes it and the
    // Stepper reads it.
    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    // Recreated only when the items list changes. The pager calls it to get its page count.
    val pageCountSupplier = remember(items) { PageCountSupplier(items, 1) }

    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = pageCountSupplier
    )
    // Only the exact style string "steps" sets this flag, which is passed to RoutineItemContent
    // for each stepper item.
    val isSteps = routineWidgetUi.style == "steps"
    // Keyed on currentPage, so each page change cancels and restarts the collection. The first
    // emission of the snapshot flow writes the current page straight away.
    LaunchedEffect(pagerState.currentPage) {
        PagerPageSync(pagerState, selectedIndexState)
    }

    if (items.isEmpty()) {
        // Keeps a composable in this slot while showing nothing.
        Box(Modifier.size(0.dp))
    } else {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(top = MaterialTheme.getSize().contentPadding)
                .background(
                    Brush.Companion.linearGradient(
                        colors = listOf(AppColors.gradientStart, AppColors.gradientEnd),
                        start = Offset.Companion.Zero,
                        end = Offset.Companion.Infinite
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // A null title falls back to Title(null, null). The title may take up to two lines
            // before it ellipsizes.
            HighlightedTitle(
                title = routineWidgetUi.title ?: Title(null, null),
                modifier = Modifier.Companion.padding(
                    start = MaterialTheme.getSize().contentPadding,
                    top = MaterialTheme.getSize().contentPadding
                ),
                maxLines = 2,
                overflow = TextOverflow.Companion.Ellipsis,
                singleLine = false
            )
            // Taken from the pager, so the stepper has one step per page.
            val count = pagerState.pageCount

            // initialValue reads selectedIndexState during composition. Each page synced by the
            // launched effect therefore recomposes the stepper with the new index.
            Stepper(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                itemCount = count,
                initialValue = selectedIndexState.intValue,
                onStepperClicked = remember(scope, pagerState) {
                    // Remembered per scope and pager state, so the click handler is not rebuilt on
                    // every recomposition.
                    PagerScrollHandler(
                        pagerState,
                        scope
                    )
                },
                contentPadding = PaddingValues(
                    start = MaterialTheme.getSize().contentPadding,
                    top = MaterialTheme.getSize().contentPadding,
                    end = MaterialTheme.getSize().contentPadding
                ),
                buttonWidth = MaterialTheme.getSize().stepSpacing.value,
                spacing = MaterialTheme.getSize().stepSpacing.value,
                stepperItem = { index, selected -> RoutineItemContent(isSteps).invoke(index, selected, currentComposer, 0) },
                stepperText = { index, selected -> ContentSlotLambda(items, 0)(index, selected) },
                divider = { RoutineWidgetSingletons.`lambda-1`.invoke(currentComposer, 0) }
            )


            // Pages fill the width. The end padding uses peekPadding instead of contentPadding, so
            // the edge can differ from the start. PagerItemContent draws each page with the item
            // list and the three item callbacks.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = MaterialTheme.getSize().contentPadding,
                    top = MaterialTheme.getSize().contentPadding,
                    end = MaterialTheme.getSize().peekPadding,
                    bottom = MaterialTheme.getSize().contentPadding
                ),
                pageSize = PageSize.Fill,
                pageSpacing = MaterialTheme.getSize().pageSpacing,
                pageContent = { page ->
                    PagerItemContent(
                        items,
                        onAddToWishlist,
                        onProductClick,
                        onAddToCart
                    )(this, page)
                }
            )
        }
    }
}
