/*
 * Lays out an optional title, a horizontal row of recommendation thumbnails and a dot indicator
 * beneath them. A null widget yields an empty list and an empty title. In that case only spacers
 * are drawn, plus an indicator given a page count of zero. One list state is shared by the LazyRow
 * and a derived fractional position from LazyListIndexCalculator, which the indicator reads. Taps
 * reach onClick through the row content built by ThumbnailRowContent.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import theme.AppColors
import theme.getBold
import theme.getSize
import app.pager.normalizeWords
import app.home.components.ThumbnailRowContent
import app.home.components.LazyListIndexCalculator
import app.pageindicator.PagerIndicator
import com.zalvilix.purplle.domain.models.SmallRecoItemUi

@Composable
fun SmallRecoWidget(
    modifier: Modifier,
    isLast: Boolean,
    homeItem: SmallRecoWidgetView?,
    onClick: (SmallRecoItemUi) -> Unit,
    onItemVisible: (SmallRecoItemUi) -> Unit = {},
) {
    val items = homeItem?.itemsUi ?: emptyList()
    // normalizeWords accepts the possibly null title, and a null result falls back to an empty
    // string, which hides the title block.
    val title = homeItem?.title.normalizeWords() ?: ""
    // The indicator state below wraps the calculator in remember and derivedStateOf, so it
    // recomputes only when the state it reads changes. The result must be a Float for the cast to
    // succeed.
    val lazyListState = rememberLazyListState()

    //Indicator --
    val indicatorState = remember { derivedStateOf { LazyListIndexCalculator(lazyListState).invoke() as Float } }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title's own spacer appears only with a title, so an untitled widget starts with one
        // spacer rather than two.
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().sectionSpacing))
            Text(
                text = title,
                color = AppColors.titleText,
                style = MaterialTheme.getBold().title,
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().sectionSpacing))
        // An empty list skips the row, but the indicator below is still drawn.
        if (items.isNotEmpty()) {
            // Passing the shared lazyListState here is what lets the indicator follow this row's
            // scrolling.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.rowBackground),
                state = lazyListState,
                contentPadding = PaddingValues(
                    top = MaterialTheme.getSize().itemSpacing,
                    bottom = MaterialTheme.getSize().itemSpacing,
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
                content = ThumbnailRowContent(items, onClick)
            )
        }

        Spacer(modifier = Modifier.height(MaterialTheme.getSize().sectionSpacing))
        // The page count is the item count, for example 6 for six thumbnails, and the position
        // comes from the derived scroll fraction.
        PagerIndicator(
            pageCount = items.size,
            currentPageFraction = indicatorState,
            activeColor = AppColors.indicatorSelected,
            inactiveColor = AppColors.indicatorUnselected,
            dotSize = MaterialTheme.getSize().indicatorLength,
            padding = MaterialTheme.getSize().spacing
        )
        // The closing spacer matches the section spacing used above, keeping the gap after the
        // indicator equal to the gap before it.
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().sectionSpacing))
    }
}
