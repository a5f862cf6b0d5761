/*
 * Renders a recent-searches section: an optional centered title between two spacers, then a
 * horizontally scrolling row of items. Item width is worked out in pixels from the current screen
 * width and density, then turned back into dp. That width goes to RecentSearchesRowBuilder, which
 * supplies the row's content, along with the view data and the navigation callback. The title and
 * the row are each skipped on their own when their data is empty.
 */
package app.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.local.SearchHistoryEntity
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.domain.models.RecentSearchesWidgetView
import theme.getBold
import theme.getSize

@Composable
fun RecentSearchWidget(
    modifier: Modifier,
    recentSearchesWidgetView: RecentSearchesWidgetView,
    onNavigate: (SearchHistoryEntity, Int) -> Unit
) {
    // Item width so that 5.2 items, each with its spacing, span the screen width
    val config = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidthDp = config.screenWidthDp.dp
    val spacingDp = MaterialTheme.getSize().sectionSpacing
    val totalVisibleColumns = 5.2f
    val spacingPx = with(density) { spacingDp.toPx() }
    val widthPx = with(density) { screenWidthDp.toPx() }
    val itemWidthDp = with(density) {
        // Two spacings come off first because the LazyRow below pads both of its horizontal edges
        // with the same sectionSpacing.
        val availablePx = widthPx - spacingPx * 2
        // Example: a 360dp screen with 8dp spacing and padding gives (360 - 16 - 8 × 5.2) / 5.2 ≈ 58.2dp per item.
        // The .2 leaves part of a sixth item in view at the edge.
        val eachItemPx = (availablePx - spacingPx * totalVisibleColumns) / totalVisibleColumns
        eachItemPx.toDp()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

            // An empty title gives null here, so neither spacer nor the title row is emitted, and
            // the row can still appear with no heading.
            recentSearchesWidgetView.title.takeIf { it.isNotEmpty() }?.apply {
                Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = recentSearchesWidgetView.title,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.getBold().titleStyle
                    )
                }
                Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
            }

        // Null and empty item lists are treated alike: no LazyRow is composed at all.
        if (recentSearchesWidgetView.items.isNullOrEmpty().not()) {

                LazyRow(
                    contentPadding = PaddingValues(horizontal = MaterialTheme.getSize().sectionSpacing),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().sectionSpacing),
                    content = remember(recentSearchesWidgetView, itemWidthDp, onNavigate) {
                        // Only the raw number inside the Dp is passed, so the builder gets a plain
                        // float such as 58.2.
                        RecentSearchesRowBuilder(recentSearchesWidgetView, itemWidthDp.value, onNavigate)
                    }
                )

        }
    }
}
