/*
 * Draws one recommendation tile as a column: product image, two-line name, prices, an optional
 * rating and an optional cart button. Nullable item fields become empty strings up front, and
 * emptiness then decides which rows appear. The tile's click handler and the image's click handler
 * share one remembered imageUrl state. The cart button's label depends on item.isLoading and
 * cartItemIds.
 */
package app.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.pager.clickableWithoutRipple
import app.ui.button.simpleOutlinedButton
import com.zalvilix.purplle.R
import theme.bold
import theme.regular
import theme.size
import ui.model.RecoItemUi

@Composable
fun RecoTile(
    modifier: Modifier,
    item: RecoItemUi,
    onAddToCart: (RecoItemUi) -> Unit,
    onItemClick: (RecoItemUi) -> Unit,
    cartItemIds: List<String>,
    onImpression: (RecoItemUi) -> Unit
) {
    val ctx = LocalContext.current
    // Starts as null and lasts while this tile stays in composition; both click handlers get this
    // same instance.
    val imageUrl = remember { mutableStateOf<String?>(null) }
    val itemName = item.itemName.orEmpty()
    val thumb = item.thumbImageUrl.orEmpty()
    val offerPrice = item.dataPricing?.offerPrice.orEmpty()
    val price = item.dataPricing?.price.orEmpty()
    val discount = item.dataPricing?.discount.orEmpty()
    val ratingAvg = item.dataSocialAction?.ratingAvg.orEmpty()
    // Treats blank and zero averages as unrated: "4.2" passes, while "", "0" and "0.0" fail.
    val isRated = ratingAvg.isNotEmpty() && ratingAvg != "0" && ratingAvg != "0.0"
    val ratingCount = item.dataSocialAction?.ratingCount.orEmpty()
    val offer = item.offer.orEmpty()

    // This runs during composition rather than in an effect, so onImpression fires again on every
    // recomposition while item.eventFired stays false.
    if (!item.eventFired) {
        onImpression.invoke(item)
    }

    Column(
        modifier
            .padding(MaterialTheme.size.spacingMedium)
            .clickableWithoutRipple {
                // Whole-tile taps pass ctx, item, onItemClick and the shared imageUrl state to
                // callImagePlayerAndUpdateRecoTabView.
                callImagePlayerAndUpdateRecoTabView(ctx, item, onItemClick, imageUrl)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image has its own onClick, openProductImageFullScreen, which gets the same imageUrl
        // state but not onItemClick.
        ProductImage(
            modifier = null,
            imageUrl = thumb,
            stockStatus = item.stockStatus,
            offer = offer,
            onClick = {
                openProductImageFullScreen(ctx, item, imageUrl)
            }
        )
        Spacer(Modifier.height(MaterialTheme.size.spacingLarge))
        if (itemName.isNotEmpty()) {
            // Setting both minLines and maxLines to 2 gives every name the same height, so a short
            // name leaves a blank line and a long one ends in an ellipsis.
            Text(
                text = itemName,
                color = colorResource(id = R.color.hexa_black),
                style = MaterialTheme.regular.captionStyle,
                minLines = 2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Only offerPrice decides whether this row appears; price and discount are passed to
        // ItemPrice even when they are empty.
        if (offerPrice.isNotEmpty()) {
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
            ItemPrice(
                priceTxt = offerPrice,
                priceDrop = price,
                extraDiscount = discount
            )
        }
        // The `showRating` flag and a non-empty, non-zero average together gate this row.
        if (item.showRating && isRated) {
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
            RatingView(null, ratingAvg, ratingCount)
        }
        if (item.showATC) {
            Spacer(Modifier.height(MaterialTheme.size.spacingMedium))
            simpleOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(MaterialTheme.size.spacingMedium),
                text = when {
                    item.isLoading -> stringResource(R.string.adding_small)
                    cartItemIds.contains(item.id) -> stringResource(R.string.go_to_cart_small)
                    else -> stringResource(R.string.add_to_cart)
                },
                textStyle = MaterialTheme.bold.captionStyle,
                onClick = {
                    addToCartThroughAPICall(item, onAddToCart)
                }
            )
        }
    }
}
