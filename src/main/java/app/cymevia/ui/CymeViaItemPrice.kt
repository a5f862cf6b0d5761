/*
 * Draws a one-line price row with a sale price, an optional struck-through original price and a
 * short note, each cut with an ellipsis when it runs long. The internal overload turns raw deal
 * fields into these show-or-hide choices, then calls the public overload inside noFontScale. The
 * public overload only displays what it is given.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.common.noFontScale
import app.common.prefixRupee
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun CymeViaItemPrice(
    modifier: Modifier,
    hidePrice: Boolean,
    price: String,
    discountPrice: String,
    hideDiscount: Boolean,
    note: String
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().i),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!hidePrice) {
            Text(
                text = price.prefixRupee(),
                color = AppColors.priceColor,
                style = MaterialTheme.getBold().d,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The strike-through price shows only when it is non-empty, greater than 1 and not hidden.
        // A value that is not a number is not shown. For example, "1" is not shown
        // and "2" is.
        if (discountPrice.isNotEmpty() && (discountPrice.toDoubleOrNull() ?: 0.0) > 1 && !hideDiscount) {
            Text(
                text = discountPrice.prefixRupee(),
                color = AppColors.discountColor,
                style = MaterialTheme.getRegular().d,
                textDecoration = TextDecoration.LineThrough,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        if (note.isNotEmpty()) {
            Text(
                text = note,
                color = AppColors.noteColor,
                style = MaterialTheme.getBold().f,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
internal fun CymeViaItemPrice(
    modifier: Modifier = Modifier,
    offerPrice: String,
    discountPrice: String?,
    discount: String?,
    isFree: Boolean
) {
    val priceLabel = discountPrice ?: ""
    // The struck-through price is hidden when it equals the offer price. This is a plain string
    // comparison, so "499" hides it but "499" against "499.0" does not.
    val hideOfferPrice = priceLabel.isNotEmpty() &&
        offerPrice.isNotEmpty() &&
        priceLabel == offerPrice
    // A deal counts as free when it is flagged free or when the discount parses above 99. For
    // example, "100" is free and "99" is not. A missing or non-numeric discount counts as 0.
    val isFreeDeal = isFree || (discount?.toIntOrNull() ?: 0) > 99
    val discountLabel = when {
        isFreeDeal -> "FREE"
        // Any other non-empty discount other than "0" is shown as written with a suffix, so "20"
        // becomes "20% Off".
        !discount.isNullOrEmpty() && discount != "0" -> "$discount% Off"
        else -> ""
    }
    noFontScale {
        // Arguments are passed by position. isFreeDeal fills hidePrice, so a free deal shows no
        // sale price. hideOfferPrice fills hideDiscount, so a matching original price is not
        // struck through.
        CymeViaItemPrice(modifier, isFreeDeal, offerPrice, priceLabel, hideOfferPrice, discountLabel)
    }
}
