/*
 * Renders one recommendation product card and reports wishlist taps to the caller. The heart's
 * filled state is local Compose state keyed by the item id, so it resets whenever the card is
 * reused for another item. The same offer-price string decides whether the price row shows and is
 * the price sent with the wishlist event.
 */
package app.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.pager.clickableWithoutRipple
import app.pager.createImageRequest
import com.zalvilix.purplle.R
import coil.compose.AsyncImage
import theme.AppColors
import theme.regularType
import theme.size
import ui.model.RecoItemUi

/** What a wishlist tap on a reco grid item asks for. */
object Events {
    /**
     * ADD is sent when the heart becomes filled, REMOVE when it becomes empty.
     */
    enum class WishListEvent { ADD, REMOVE }
}

/** The item a wishlist tap was made on, handed to the caller's tracker. */
object AnalyticsContext {
    /**
     * Here price is the item's offer price, sent as an empty string when the item has none.
     */
    data class WishlistClickData(val productId: String?, val productName: String?, val price: String?)
}

/**
 * One product of RecoSliderWidget's row: image with a wishlist heart, name, price and rating. A tap
 * on the item calls clickListener; a tap on the heart toggles it and reports the event.
 */
@Composable
fun RecoWidgetGridItem(
    modifier: Modifier,
    itemView: RecoItemUi,
    clickListener: () -> Unit,
    setWishlistClickEvent: (Events.WishListEvent, AnalyticsContext.WishlistClickData) -> Unit,
) {
    // RecoItemUi carries no wishlist state, so the heart starts empty for each item.
    var wishlisted by remember(itemView.id) { mutableStateOf(false) }
    // Empty when pricing or its offer price is null, so a price-less item hides the price row and
    // reports an empty price rather than null.
    val offerPrice = itemView.dataPricing?.offerPrice.orEmpty()
    // Empty when social data or its average is missing, which hides the rating even when
    // showRating is true.
    val rating = itemView.dataSocialAction?.ratingAvg.orEmpty()
    // The click modifier comes before padding, so the padded margin around the card is also
    // tappable.
    Column(modifier.clickableWithoutRipple(clickListener).padding(MaterialTheme.size.spacingSmall)) {
        Box {
            AsyncImage(
                model = createImageRequest(LocalContext.current, itemView.thumbImageUrl),
                contentDescription = itemView.itemName,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Fit,
            )
            // The heart is drawn after the image inside the Box, so it sits on top of the image at
            // the top-end corner.
            Image(
                painter = painterResource(if (wishlisted) R.drawable.ic_blush_wishlisted else R.drawable.ic_blush_wishlist),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).size(MaterialTheme.size.dotSize).clickableWithoutRipple {
                    // The state flips before the event is built, so the event names the new state:
                    // tapping an empty heart sends ADD.
                    wishlisted = !wishlisted
                    setWishlistClickEvent(
                        if (wishlisted) Events.WishListEvent.ADD else Events.WishListEvent.REMOVE,
                        AnalyticsContext.WishlistClickData(itemView.id, itemView.itemName, offerPrice)
                    )
                }
            )
        }
        Spacer(Modifier.height(MaterialTheme.size.spacingSmall))
        // Fixing the name at exactly two lines keeps every card's price and rating rows at the
        // same height in the row.
        Text(
            text = itemView.itemName.orEmpty(),
            color = AppColors.titleText,
            style = MaterialTheme.regularType.body,
            minLines = 2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // MRP and discount may be null here; only the offer price is required for the price row to
        // show.
        if (offerPrice.isNotEmpty()) {
            ItemPrice(price = offerPrice, mrp = itemView.dataPricing?.price, discount = itemView.dataPricing?.discount)
        }
        // Both the widget flag and a non-empty average rating are needed before the rating row is
        // drawn.
        if (itemView.showRating && rating.isNotEmpty()) {
            RatingView(Modifier, rating, itemView.dataSocialAction?.ratingCount)
        }
    }
}
