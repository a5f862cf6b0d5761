/*
 * Lays out a one-line price row: the rupee-prefixed selling price, then the struck-through MRP
 * only when it is present and differs from the price, then a discount label. Each text is capped
 * at one line with an ellipsis, and the gap between them comes from the theme's priceSpacing.
 */
@file:JvmName("ItemPriceKt")

package app.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun ItemPrice(
    modifier: Modifier = Modifier,
    price: String,
    mrp: String?,
    discount: String? = null,
) {
    val originalPriceNotEmpty = !mrp.isNullOrEmpty()
    // True only when both values are non-empty and equal as strings: price "499" with mrp "499"
    // hides the MRP, while mrp "699" shows a struck-through "₹699".
    val sameOriginalPrice =originalPriceNotEmpty && price.isNotEmpty() && mrp == price
    // For discount "20" this builds "20% Off".
    val discountedValue=if (!discount.isNullOrEmpty())"$discount%"+" Off"else ""
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().priceSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "\u20B9$price",
            color = AppColors.priceText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.getBold().priceStyle
        )
        if (originalPriceNotEmpty && !sameOriginalPrice) {
            Text(
                text = "\u20B9$mrp",
                color = AppColors.mrpText,
                textDecoration = TextDecoration.LineThrough,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.getRegular().priceStyle
            )
        }
        // The label is skipped for a null discount or the exact string "0"; "15" shows "15% Off".
        if (discount != null && discount != "0")
            Text(
                text = discountedValue,
                color = AppColors.discountText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.getBold().discountStyle
            )


    }
}
