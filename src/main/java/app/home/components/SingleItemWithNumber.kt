/*
 * Draws one recommended product as a horizontal row: a leading quantity number, a square
 * thumbnail, and a column with the name, prices, an optional rating, an optional offer tag and an
 * add-to-cart button. The item's nullable fields are first flattened into local strings, and those
 * strings decide which optional parts appear. The composable keeps no cart state of its own. The
 * caller passes in the cart id list and the item's loading and impression flags. Taps, add-to-cart
 * presses and impression reports go back out through the three callbacks.
 */
package app.home.components

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import app.ui.button.SimpleOutlinedButton
import coil.compose.AsyncImage
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getMedium
import theme.getSize
import ui.model.RecoItemUi

@Composable
fun SingleItemWithNumber(
    modifier: Modifier = Modifier,
    item: RecoItemUi,
    quantity: Int,
    onAddToCart: (RecoItemUi) -> Unit,
    onClick: () -> Unit,
    cartItems: List<String>,
    onItemShown: (RecoItemUi) -> Unit
) {
    val context = LocalContext.current
    var loadedBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val img = item.thumbImageUrl.orEmpty()
    val offerPrice = item.dataPricing?.offerPrice.orEmpty()
    val price = item.dataPricing?.price.orEmpty()
    // When either dataPricing or discount is null, toString on the nullable value gives the
    // four-letter text "null", not an empty string, and that text is what ItemPrice receives.
    val discount = item.dataPricing?.discount.toString()
    val offer = item.offer.orEmpty()
    val ratingAvg = item.dataSocialAction?.ratingAvg.orEmpty()
    val ratingCount = item.dataSocialAction?.ratingCount.orEmpty()
    // Only empty, "0" and "0.0" hide the rating, so "4.2" shows it, while "0.00" still shows it
    // because the comparison is on plain text.
    val showRating = ratingAvg.isNotEmpty() && ratingAvg != "0" && ratingAvg != "0.0"
    // Report the impression until the item is marked as fired
    if (!item.eventFired) {
        // This call runs inside composition, not in an effect, so every recomposition repeats it
        // while eventFired is false; the caller has to set the flag to stop further reports.
        onItemShown(item)
    }

    Row(
        modifier
            .fillMaxWidth()
            .background(AppColors.surface)
            .padding(MaterialTheme.getSize().contentPadding)
            .clickableWithoutRipple {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The quantity is drawn before the image and takes no weight, so it keeps its natural
        // width and the weighted children share what remains.
        Text(
            quantity.toString(),
            modifier = Modifier.padding(end = MaterialTheme.getSize().innerPadding),
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().title
        )
        // The 0.3 and 0.7 weights split the width left after padding and the quantity text; with
        // 300dp left the image gets 90dp and, at aspect ratio 1, stays 90dp tall.
        AsyncImage(
            model = loadImage(context, img),
            contentDescription = stringResource(R.string.product_image),
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.getSize().innerPadding))
                .weight(0.3f)
                .aspectRatio(1f),
            onSuccess = { loadedBitmap = (it.result.drawable as? BitmapDrawable)?.bitmap },
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .weight(0.7f)
                .padding(start = MaterialTheme.getSize().contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.itemName.orEmpty(),
                color = AppColors.textPrimary,
                style = MaterialTheme.getMedium().body,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(MaterialTheme.getSize().itemSpacing))

            ItemPrice(
                price = offerPrice,
                mrp = price,
                discount = discount
            )

            // The extra spacer sits inside the condition, so a hidden rating leaves no gap between
            // the price and the next block.
            if (showRating) {
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().itemSpacing))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().tinySpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RatingView(Modifier, ratingAvg, ratingCount)
                }
            }
            // The offer tag is clipped and bordered with the same rounded shape, so its outline
            // and fill corners match.
            if (offer.isNotEmpty()) {
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().compactSpacing))
                Text(
                    text = offer,
                    modifier = Modifier
                        .clip(RoundedCornerShape(MaterialTheme.getSize().itemSpacing))
                        .border(
                            width = MaterialTheme.getSize().borderWidth, AppColors.highlight, shape = RoundedCornerShape(
                                MaterialTheme.getSize().itemSpacing
                            )
                        )
                        .background(AppColors.surface)
                        .padding(MaterialTheme.getSize().innerPadding),
                    color = AppColors.highlight,
                    style = MaterialTheme.getBold().tag
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().itemSpacing))

            // Branch order sets priority: an item that is loading shows the adding text even if
            // its id is already in cartItems, and only the two other labels are uppercased.
            val text = when {
                item.isLoading -> stringResource(R.string.adding)
                cartItems.contains(item.id) -> stringResource(R.string.in_your_cart2).uppercase()
                else -> stringResource(R.string.add_to_cart).uppercase()
            }
            // The button calls onAddToCart in every label state, including while loading or
            // already in the cart, so the caller decides what a repeated press does.
            SimpleOutlinedButton(
                Modifier.wrapContentSize(),
                text = text,
                style = MaterialTheme.getBold().button,
                values = PaddingValues(
                    horizontal = MaterialTheme.getSize().buttonPadding,
                    vertical = MaterialTheme.getSize().compactSpacing
                ),
                onClick = {
                    onAddToCart(item)
                })

        }
    }
}
