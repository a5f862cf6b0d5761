/*
 * Draws one recommendation card. The left column holds the item's thumbnail and a "VIEW DETAILS"
 * link, and the right column holds the name, prices, an optional rating, a divider and a text
 * line. Nullable item fields are read once into plain values, and most of them fall back to empty
 * strings. Two click paths exist: the whole row builds a VideoBitmapSaveAction, and the link
 * builds a VideoItemClickAction. Both receive the same bitmap state, which the image loader fills
 * once the thumbnail arrives.
 */
package app.home.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import app.pager.loadImage
import coil.compose.AsyncImage
import androidx.core.graphics.drawable.toBitmap
import theme.AppColors
import theme.getMedium
import theme.getRegular
import theme.getSize
import ui.model.RecoItemUi

@Composable
fun SingleItemWithText(
    modifier: Modifier = Modifier,
    item: RecoItemUi,
    onDone: () -> Unit,
    onItemClick: (RecoItemUi) -> Unit,
    onItemShown: (RecoItemUi) -> Unit
) {
    val sizes = getSize(MaterialTheme)

    val ctx = LocalContext.current


    // Keyed on the thumbnail URL, so it resets when the item shows a different image; it stays
    // null until the image load callback fills it, and both click actions read it.
    val destroyBitmap = remember(item.thumbImageUrl) { mutableStateOf<Bitmap?>(null) }

    val imageUrl = item.thumbImageUrl ?: ""
    val offerPrice = item.dataPricing?.offerPrice ?: ""
    val price = item.dataPricing?.price ?: ""
    // This line has no empty fallback. Kotlin's nullable toString turns a missing pricing block or
    // discount into the text "null", and ItemPrice receives that text as it is.
    val discount = item.dataPricing?.discount.toString()
    val ratingAvg = item.dataSocialAction?.ratingAvg ?: ""
    val ratingCount = item.dataSocialAction?.ratingCount ?: ""
    // The rating counts only when it is non-empty and not a plain zero, so "4.2" passes while "",
    // "0" and "0.0" hide the rating row.
    val isRatingValid = ratingAvg.isNotEmpty() && ratingAvg != "0" && ratingAvg != "0.0"
    val text = item.text ?: ""
    val subText = item.subText ?: ""

    // This runs during composition, so onItemShown fires on each composition of this card for as
    // long as the item's eventFired stays false.
    if (!item.eventFired) {
        onItemShown(item)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppColors.cardBackground)
            .padding(sizes.cardPadding)
            .clickableIf(onClick = { VideoBitmapSaveAction(ctx, item, onDone, destroyBitmap).invoke() }, condition = true),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(modifier = Modifier
                .width(sizes.imageSize)
                .height(sizes.imageSize), contentAlignment = Alignment.TopStart) {
                // When the item has no thumbnail URL, the request is built from an empty string.
                val request = loadImage(ctx, imageUrl)

                AsyncImage(
                    model = request,
                    contentDescription = "image",
                    modifier = Modifier.size(sizes.imageSize),
                    onSuccess = { success -> destroyBitmap.value = success.result.drawable.toBitmap() },
                    contentScale = ContentScale.Crop
                )
            }

            // The link has its own click handler, separate from the row's. It passes 0 as the last
            // argument to VideoItemClickAction.
            Text(
                "VIEW DETAILS",
                modifier = Modifier
                    .padding(top = sizes.spacingSmall)
                    .align(Alignment.CenterHorizontally).clickableIf(onClick = { VideoItemClickAction(ctx, item, onItemClick, destroyBitmap, 0).invoke() }, condition = true),
                color = AppColors.actionText,
                style = getRegular(MaterialTheme).bodyStyle
            )
        }


        Column(modifier = Modifier.padding(start = sizes.cardPadding),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A long name is cut to two lines and ends with an ellipsis.
            Text(
                text = item.itemName ?: "",
                color = AppColors.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = getMedium(MaterialTheme).titleStyle
            )
            Spacer(modifier = Modifier.height(sizes.spacingSmall))
            // The offer price is shown as the price and the list price is passed as the mrp.
            ItemPrice(
                price = offerPrice,
                mrp = price,
                discount = discount
            )
            if (isRatingValid) {
                // This spacer sits inside the condition, so hiding the rating leaves no extra gap
                // above the divider.
                Spacer(modifier = Modifier.height(sizes.spacingSmall))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(sizes.spacingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    RatingView(modifier = Modifier, rating = ratingAvg, ratingCount = ratingCount)
                }
            }
            Spacer(modifier = Modifier.height(sizes.spacingSmall))
            HorizontalDivider(
                thickness = sizes.dividerThickness,
                color = AppColors.dividerColor
            )
            Spacer(modifier = Modifier.height(sizes.spacingSmall))
            // Missing text or subText still leaves the colon, so two missing values render as ":
            // ".
            Text(text = "$text: $subText", color = AppColors.subtitleColor, style = getRegular(MaterialTheme).bodyStyle)
        }

    }
}
