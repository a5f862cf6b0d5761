/*
 * Renders a recommendation section as a centered column with an optional title, a spacer, an
 * optional subtitle, and a horizontal scrolling row of items. A null view gives an empty title,
 * subtitle and item list, so only the fixed spacer is drawn. Each item's width is derived from the
 * screen width and passed, with both click callbacks, to RecoRowBuilder, which builds the row's
 * content. The remembered list state keeps the row's scroll position across recompositions.
 */
@file:JvmName("LargeRecoWidgetKt")

package app.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.pager.normalizeWords
import com.zalvilix.purplle.domain.models.LargeRecoItemUi
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun LargeRecoWidget(
    modifier: Modifier,
    view: LargeRecoWidgetView?,
    atcClick: (LargeRecoItemUi) -> Unit,
    productClick: (LargeRecoItemUi) -> Unit
) {

    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Items take 60% of the screen width, so a 400dp-wide screen gives 240dp items.
    val itemWidthDp = (screenWidth * 0.60f).dp

    val items = view?.itemsUi ?: emptyList()
    // The trailing elvis operator covers a null result, so title is never null even when the view
    // or its title is null.
    val title = view?.title.normalizeWords() ?: ""
    val subtitle = view?.subtitle ?: ""
    val listState = rememberLazyListState()
    // The widget model carries no padding of its own.
    val padding = PaddingValues()

    Column(
        modifier = modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        if (title.isNotEmpty()) {
            Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
            Text(
                text = title,
                style = MaterialTheme.getBold().textStyle,
                color = AppColors.titleText
            )
        }
        // This spacer sits outside both conditions, so it is drawn even when there is no title or
        // subtitle.
        Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))

        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                style = MaterialTheme.getRegular().textStyle,
                color = AppColors.subtitleText
            )
            Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
        }

        // With no items the row is left out entirely instead of showing an empty scroller.
        if (items.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(MaterialTheme.getSize().itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
                content = RecoRowBuilder(items, itemWidthDp, atcClick, productClick)
            )
        }
    }
}
