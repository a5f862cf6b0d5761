/*
 * Lays out a vertical widget with an optional centered title, one row per item and an optional
 * "view all" footer. Each row's layout is picked from the view's style variant string. The
 * children's callbacks are wrapped into the caller's callbacks, adding the item's list position or
 * a link type where the caller needs it. The widget background is parsed from the view's color
 * string.
 */
@file:JvmName("SingleItemWidgetKt")

package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import app.pager.clickableWithoutRipple
import app.pager.normalizeWords
import app.pager.parseColor
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import theme.AppColors
import theme.getBold
import theme.getSize
import ui.model.RecoItemUi

@Composable
fun SingleItemWidget(
    modifier: Modifier,
    singleItemWidgetView: SingleItemWidgetView,
    onItemClick: (RecoItemUi?) -> Unit,
    onAddToCart: (RecoItemUi?, index: Int) -> Unit,
    cartItems: List<String>,
    onLinkClick: (RecoItemUi?, String) -> Unit,
    onIndexClick: (item: RecoItemUi?, indexClicked: Int) -> Unit = { _, _ -> }
) {
    // A null title becomes empty, which skips the whole title block below.
    val title = singleItemWidgetView.title.normalizeWords().orEmpty()
    // A null item list is treated as empty, so no item section or dividers are drawn.
    val itemsUi = singleItemWidgetView.itemsUi.orEmpty()
    val style = singleItemWidgetView.styleVariant
    val context = LocalContext.current

    Column(
        modifier = modifier.background(singleItemWidgetView.background.parseColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().n))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.x,
                textAlign = TextAlign.Center,
                style = MaterialTheme.getBold().a
            )
        }

        if (itemsUi.isNotEmpty()) {
            ///items
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().s))
            // The same style applies to every row: "with_atc" gives a button row, "with_text"
            // gives a text row, and any other value, null included, falls through to the numbered
            // row.
            itemsUi.forEachIndexed { index, item ->
                when (style) {
                    "with_atc" -> {
                        // Add-to-cart and the child's event both carry this row's index. The event
                        // reports whichever item the child passes back, not necessarily this row's
                        // item.
                        SingleItemWithButton(
                            item = item,
                            onSelect = { onAddToCart.invoke(item, index) },
                            onPlay = { onItemClick.invoke(item) },
                            cartItems = cartItems,
                            onEvent = { onIndexClick.invoke(it, index) }
                        )
                    }

                    "with_text" -> {
                        // Link clicks from the text row are always tagged "text_link", the same
                        // tag the "view all" footer uses.
                        SingleItemWithText(
                            item = item,
                            onDone = { onItemClick.invoke(item) },
                            onItemClick = { onLinkClick.invoke(it, "text_link") },
                            onItemShown = { onIndexClick.invoke(it, index) }
                        )
                    }

                    else -> {
                        // The numbered row receives its 1-based position, so the third item is
                        // given 3.
                        SingleItemWithNumber(
                            item = item,
                            quantity = index+1,
                            onAddToCart = { onAddToCart.invoke(item, index) },
                            onClick = { onItemClick.invoke(item) },
                            cartItems = cartItems,
                            onItemShown = { onIndexClick.invoke(it, index) }
                        )
                    }
                }
                // Dividers go only between rows: with three items they follow indexes 0 and 1, but
                // not 2.
                if (index != itemsUi.lastIndex)
                    HorizontalDivider(
                        thickness = MaterialTheme.getSize().f,
                        color = AppColors.d
                    )
            }
        }

        ///view all
        if (singleItemWidgetView.shouldShowViewAll) {
            // This divider separates the footer from the last row, or from the title when there
            // are no items.
            HorizontalDivider(
                thickness = MaterialTheme.getSize().f,
                color = AppColors.d
            )
            // The click reports no single item, with the link type "text_link".
            Text(
                text = context.getString(R.string.view_all_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.c)
                    .padding(MaterialTheme.getSize().s)
                    .clickableWithoutRipple { onLinkClick.invoke(null, "text_link") },
                color = AppColors.h0,
                textAlign = TextAlign.Center,
                style = MaterialTheme.getBold().a
            )
            // The closing divider frames the footer on both sides.
            HorizontalDivider(
                thickness = MaterialTheme.getSize().f,
                color = AppColors.d
            )
        }
    }
}
