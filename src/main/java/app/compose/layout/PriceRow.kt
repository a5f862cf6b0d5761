/*
 * Lays out one row: the rupee-prefixed price, then the original price struck through, then a
 * discount label. The struck price and the discount appear only when their inputs call for them.
 * Each text stays on one line and ellipsizes instead of wrapping, and the theme's item spacing
 * separates them.
 */
package app.compose.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.common.prefixRupee
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun PriceRow(
    modifier: Modifier = Modifier,
    price: String,
    originalPrice: String? = null,
    discount: String? = null,
) {
    // A null original price becomes empty, so the checks below need no null handling.
    val safePrice = originalPrice ?: ""
    // A null, empty or "0" discount gives no label. A discount of "20" becomes "20% Off".
    val safeDiscount = if (!discount.isNullOrEmpty() && discount != "0") "$discount% Off" else ""
    // True only when both strings are non-empty and equal. For example, price "499" with
    // originalPrice "499" hides the struck-through price.
    val samePrice = safePrice.isNotEmpty() && price.isNotEmpty() && safePrice == price
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = price.prefixRupee(),
            color = AppColors.priceColor,
            style = MaterialTheme.getBold().body,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // The original price is only shown struck through when it differs from the price
        if (safePrice.isNotEmpty() && !samePrice) {
            Text(
                text = safePrice.prefixRupee(),
                color = AppColors.strikePriceColor,
                style = MaterialTheme.getRegular().body,
                textDecoration = TextDecoration.LineThrough,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        if (safeDiscount.isNotEmpty()) {
            Text(
                text = safeDiscount,
                color = AppColors.discountColor,
                style = MaterialTheme.getBold().caption,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
