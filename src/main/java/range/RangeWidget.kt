/*
 * Renders a titled, horizontally scrolling row of cards, optionally preceded by a divider. Card
 * width is set so about 2.7 cards span the screen width minus the theme padding. The selected
 * position is a remembered int state. It starts at the first item flagged isSelected, or at
 * defaultIndex if none is flagged. The row content and the scroll effect both receive this state.
 * Whenever the item list changes, a launched effect scrolls using a centering offset, and a fade
 * is drawn on the leading edge once the first visible item is past index 0.
 */
package range

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.range.RangeItemUi
import app.range.RangeWidgetView
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
fun renderRange(
    view: RangeWidgetView,
    showDivider: Boolean,
    defaultIndex: Int,
    onSelected: (Int, RangeItemUi) -> Unit,
    onClick: (Int, RangeItemUi) -> Unit
) {
    val listState = rememberLazyListState()
    val title = view.title.orEmpty()
    // A null itemsUi yields an empty list, so nothing is selected and defaultIndex is used.
    val items = view.itemsUi?.toList() ?: emptyList()
    val config = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidthDp = config.screenWidthDp.dp
    val horizontalPaddingPx = with(density) { MaterialTheme.getSize().screenPadding.toPx() }
    val screenWidthPx = with(density) { screenWidthDp.toPx() }
    // Only one screen padding is subtracted. For example, 1080 px minus 48 px gives 1032 px, so
    // each card is about 382 px wide.
    val totalWidth = screenWidthPx - horizontalPaddingPx
    // about 2.7 cards fit in the visible width
    val cardWidthPx = totalWidth / 2.7f
    val cardWidthDp = with(density) { cardWidthPx.toDp() }

    // indexOfFirst returns -1 when no item is selected or the list is empty. Because there is no
    // key, this is computed only on the first composition.
    val initialIndex = remember { items.indexOfFirst { it.isSelected } }
    val lastSelectedIndex = remember { mutableIntStateOf(if (initialIndex >= 0) initialIndex else defaultIndex) }

    // derivedStateOf notifies readers only when the index itself changes, not on every scrolled
    // pixel.
    val firstVisibleIndex = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // offset that places a card in the middle of the row
    val firstVisibleCenter = remember(screenWidthPx, cardWidthPx) {
        ((screenWidthPx - cardWidthPx - horizontalPaddingPx) / 2f).toInt()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.getSize().sectionSpacing)
            .background(AppColors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDivider) {
            HorizontalDivider(thickness = MaterialTheme.getSize().dividerThickness, color = AppColors.divider)
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().sectionSpacing))
        }
        Text(
            text = title,
            style = MaterialTheme.getBold().title,
        )
        // Offscreen compositing confines the DstIn mask below to the row's own pixels instead of
        // whatever lies behind it.
        LazyRow(
            modifier = Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        // The content must be drawn first so the gradient can mask it.
                        drawContent()
                        // fade the leading edge once the row has been scrolled
                        if (firstVisibleIndex.value > 0) {
                            // DstIn scales existing alpha by the gradient, which runs from
                            // transparent at x = 0 to opaque at one tenth of the width.
                            drawRect(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color.Transparent, Color.Black),
                                    endX = size.width / 10f
                                ),
                                blendMode = BlendMode.DstIn
                            )
                        }
                    },
            state = listState,
            contentPadding = PaddingValues(
                top = MaterialTheme.getSize().sectionSpacing,
                bottom = MaterialTheme.getSize().bottomSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
            content = remember(items, cardWidthDp, onClick, onSelected) {
                // The content lambda is rebuilt only when these keys change, while
                // lastSelectedIndex stays the same state object.
                RangeRowContent(items, cardWidthDp, onClick, onSelected, lastSelectedIndex)
            }
        )
    }

    // Lists compare by content, so this restarts only when the items actually differ.
    LaunchedEffect(items) {
        // The offset is (screen − card − padding) / 2, for example (1080 − 382 − 48) / 2 = 325 px.
        ScrollToSelectedLambda(firstVisibleCenter, listState, lastSelectedIndex).invoke()
    }
}
