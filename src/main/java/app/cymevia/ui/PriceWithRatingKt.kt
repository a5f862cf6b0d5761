/*
 * Renders a product's price block beside its rating badge, followed by a divider. Price, MRP and
 * discount values are read from the OfferProducts model, with null treated as zero, and a few
 * flags derived from them decide which of the FREE label, list price, struck-out MRP and
 * percent-off text appear. The rating column shows the badge and the count separately, each only
 * when its text is not "0".
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.prefixRupee
import app.home.components.y4_2
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import theme.dividerColor
import theme.getBold
import theme.getRegular
import theme.primaryColor
import theme.ratingTextColor
import theme.textGrey
import theme.textLight

/**
 * isCymeVia defaults to true, so callers that omit it always get the FREE label instead of a
 * price.
 */
@Composable
fun PriceWithRating(
    modifier: Modifier = Modifier,
    taxText: String = "Inclusive of all taxes",
    strokePriceColor: Color = Color(0xFF8E8E93),
    ratingColor: Color = Color.White,
    mProduct: OfferProducts,
    isCymeVia: Boolean = true
) {

    val itemDiscountPer = mProduct.productDiscount?.productDiscountPercentage ?: 0
    val itemListPrice = mProduct.productDiscount?.productDiscountValue ?: 0
    // mrp is converted to Int so it can be compared with the integer list price; a null mrp
    // becomes 0.
    val itemMrpPrice = mProduct.mrp?.toInt() ?: 0
    // Because both values default to 0, a product missing both MRP and discount counts as equal,
    // which also hides the struck-out price.
    val isMrpEqualListPrice = (itemMrpPrice == itemListPrice)
    // FREE shows either in the default mode or when the list price is 0, which includes a missing
    // discount. Example: isCymeVia false and list 350 shows the price, while list 0 shows FREE.
    val isFreeVisible = isCymeVia || (itemListPrice == 0)
    // Ratings stay strings and are compared as text: only the exact text "0", which is also the
    // null default, hides them.
    val avgRating = mProduct.avgRating ?: "0"
    val ratingCount = mProduct.ratingCount ?: "0"
    Column(modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier= Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {

            // weight(1f) gives the price column all the width the rating column does not use,
            // which pushes the badge to the right edge.
            Column(modifier = Modifier.weight(1f).padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // ProductPrice
                Row(modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {

                    if (isFreeVisible) {
                        Text(text = stringResource(id = R.string.free_uppercase),
                            color = primaryColor,
                            style = MaterialTheme.getBold().freeStyle
                        )
                    } else {
                        // A non-free item shows its list price in grey, passed to prefixRupee as
                        // text.
                        Text(
                            text = prefixRupee(itemListPrice.toString()),
                            color = textGrey,
                            style = MaterialTheme.getBold().freeStyle
                        )
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    // Show mrp price only if it is not equal to
                    // list price
                    if (itemMrpPrice > 1 && !isMrpEqualListPrice) {
                        // Example: mrp 500 and list 350 shows 500 struck through. An mrp of 1 or
                        // less, or one equal to the list price, is hidden.
                        Text(
                            text = prefixRupee(itemMrpPrice.toString()),
                            color = strokePriceColor,
                            textDecoration = TextDecoration.LineThrough,
                            style = MaterialTheme.getRegular().priceStyle
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // Show percentage off when the item is not free
                    if (itemDiscountPer in 1..98 && !isFreeVisible) {
                        // Example: 30 with isCymeVia false gives "30% Off", while 0, or 99 and
                        // above, is hidden. The text is kept to one line with an ellipsis so it
                        // cannot wrap the price row.
                        Text(text = itemDiscountPer.toString() + "% Off",
                            color = primaryColor,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = MaterialTheme.getBold().discountStyle)
                    }
                }

                // Inclusive of all the taxes
                Spacer(modifier = Modifier.height(6.dp))
                // taxText defaults to fixed English text rather than a string resource, so callers
                // needing another language must pass their own.
                Text(text = taxText,
                    color = textLight,
                    style = MaterialTheme.getRegular().taxStyle)
            }

            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End) {
                if (avgRating != "0") {
                    // The badge is a rounded pill filled with primaryColor; the rating text and
                    // star both use ratingColor so they stand out against it.
                    Row(modifier = Modifier.background(color = primaryColor,
                        shape = RoundedCornerShape(18.dp))
                        .padding(horizontal = 9.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        Text(text = avgRating,
                            color = ratingColor,
                            style = MaterialTheme.getRegular().priceStyle)
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(imageVector = Icons.Default.Star, contentDescription = "star", modifier = Modifier.size(12.dp), tint=ratingColor)
                    }
                    // This spacer sits inside the check, so the gap under the badge exists only
                    // when the badge is drawn.
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (ratingCount != "0") {
                    // The count is joined to the localized rating label with a space, for example
                    // "120" followed by the label.
                    Text(text = "$ratingCount ${stringResource(id = R.string.rating)}",
                        color = ratingTextColor,
                        style = MaterialTheme.getRegular().ratingCountStyle)
                }
            }
        }

        y4_2.a(thickness = 1.dp,
            color = dividerColor,
            modifier = Modifier.padding(horizontal = 16.dp))
    }
}
