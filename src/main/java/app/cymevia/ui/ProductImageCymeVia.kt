/*
 * Draws a product thumbnail as a stacked card, with the main image on top. When both secondary
 * URLs are present, two smaller tilted secondary images fan out behind it. Every image is cropped
 * and bordered with the same rounded shape.
 */
package app.cymevia.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.pager.loadImage
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem
import coil.compose.AsyncImage
import theme.AppColors

@Composable
fun ProductImageCymeVia(modifier: Modifier, item: CymeViaProductItem?, size: Dp) {
    // The context is read once here and handed to every loadImage call.
    val context = LocalContext.current
    val color = AppColors.imageBorder
    val borderShape = RoundedCornerShape(8.dp)
    // A null item or a null field becomes an empty URL string, so the later check only needs
    // isNotEmpty.
    val secondaryImages = item?.secondaryImages
    val img = item?.imageUrl ?: ""

    // Safe secondary images
    val secondaryUrl1 = secondaryImages?.imageUrl1 ?: ""
    val secondaryUrl2 = secondaryImages?.imageUrl2 ?: ""

    val mainSize = size
    // Secondary cards are five sixths of the given size and shift sideways by one sixth. For a
    // size of 60.dp, that gives 50.dp cards offset 10.dp to each side.
    val secondarySize = size * 0.8333333f
    val offsetUnit = size * 0.16666667f

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // zIndex 1 keeps the main image above the secondary images, even though they are drawn
        // after it.
        AsyncImage(
            model = loadImage(context, img),
            contentDescription = "",
            modifier = Modifier
                .zIndex(1f)
                .size(mainSize)
                .clip(borderShape)
                .border(1.dp, color, borderShape),
            contentScale = ContentScale.Crop
        )

        // Both secondary URLs must be non-empty, so a single secondary image is never shown on its
        // own.
        if (secondaryImages != null && secondaryUrl1.isNotEmpty() && secondaryUrl2.isNotEmpty()) {
            // First secondary image (shifted right, rotated 12 degrees)
            AsyncImage(
                model = loadImage(context, secondaryUrl1),
                contentDescription = "",
                modifier = Modifier
                    .offset(x = offsetUnit, y = 0.dp)
                    .rotate(12f)
                    .size(secondarySize)
                    .clip(borderShape)
                    .border(1.dp, color, borderShape),
                contentScale = ContentScale.Crop
            )
            // Second secondary image (shifted left, rotated -12 degrees)
            AsyncImage(
                model = loadImage(context, secondaryUrl2),
                contentDescription = "",
                modifier = Modifier
                    .offset(x = -offsetUnit, y = 0.dp)
                    .rotate(-12f)
                    .size(secondarySize)
                    .clip(borderShape)
                    .border(1.dp, color, borderShape),
                contentScale = ContentScale.Crop
            )
        }
    }

}
