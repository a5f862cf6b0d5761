/*
 * Draws a square, centre-cropped product image with optional overlays stacked on top in a Box. A
 * "0" stock status adds a centred, slightly transparent sold-out label. Non-empty offer text adds
 * a chip at the bottom-left. The Box defaults children to top-start, so each overlay sets its own
 * alignment. The decoded bitmap is handed back to the caller through onBitmap.
 */
package app.home.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import app.pager.loadImage
import image.compose.AsyncPainterImage

@Composable
internal fun ProductImage(modifier:Modifier,imageUrl:String,stockStatus:String,offerText:String?,onBitmap:(Bitmap)->Unit)
{
    val context = LocalContext.current
    Box(
        modifier =modifier,
        contentAlignment = Alignment.TopStart
    )
    {
        // The raw URL goes through loadImage with the current context before the async image
        // loader receives it.
        val loadImage =loadImage(context, imageUrl)
        // Width fills the Box, and aspect ratio 1 makes the height equal the width, so the Box
        // size follows the image.
        AsyncPainterImage(
            imageUrl=loadImage,
            contentDescription = stringResource(R.string.product_image),
            modifier= Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            onBitmap = onBitmap,
            contentScale = ContentScale.Crop
        )

        // Stock status is compared as a string, so only exactly "0" shows the label. Any other
        // value, including an empty string, leaves the image uncovered.
        if (stockStatus == "0")
        {
            SoldOutTv(
                modifier= Modifier
                    .align(Alignment.Center)
                    .alpha(0.8f),
                text = stringResource(R.string.out_of_stock_small)
            )
        }

        // Null and empty offer text both skip the chip.
        if (!offerText.isNullOrEmpty())
        {
            // Aligned bottom-start, then shifted down by the 8dp dimension resource, so the chip
            // sits lower than the image's bottom edge.
            OfferChip(
                modifier= Modifier
                    .align(Alignment.BottomStart)
                    .offset(
                        y = dimensionResource(
                            id = R.dimen._8dp
                        )
                    ),
                text = offerText
            )
        }
    }
}
