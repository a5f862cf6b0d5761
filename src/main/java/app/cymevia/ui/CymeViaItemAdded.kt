/*
 * Draws one product as a full-width card row with rounded corners. The row shows a 60dp cropped
 * thumbnail loaded through loadImage, then the product name with the brand name set in bold by
 * TextHighlighter. A null item still draws the row, with an empty image URL and empty text.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpers.TextHighlighter
import app.pager.loadImage
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem
import coil.compose.AsyncImage
import theme.AppColors
import theme.regular

@Composable
fun CymeViaItemAdded(modifier: Modifier, item: CymeViaProductItem?) {
    val context = LocalContext.current
    val borderColor = AppColors.imageBorder
    val secondaryImages = item?.secondaryImages
    // The empty-string fallback means loadImage never receives a null URL, even when the item is
    // null.
    val primaryImageUrl = item?.imageUrl ?: ""
    val primaryImageUrl1 = secondaryImages?.imageUrl1
    val imageUrl2 = secondaryImages?.imageUrl2

    // One shape is shared by the row clip and by the thumbnail's clip and border, so every corner
    // uses the same 8dp radius.
    val shape = RoundedCornerShape(8.dp)
    // Clip comes before background, so the card colour is painted only inside the rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.cardBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is clipped before its border is drawn, so the 1dp outline follows the same
        // rounded shape around the cropped image.
        AsyncImage(
            model = loadImage(context,
                primaryImageUrl
            ),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .clip(shape)
                .border(1.dp, borderColor, shape),
            contentScale = ContentScale.Crop
        )
        // Puts a fixed 16dp gap between the thumbnail and the name text.
        Spacer(Modifier.width(16.dp))
        // The name is capped at two lines and ends in an ellipsis when it is longer. Text matching
        // the brand name is drawn bold at 12sp.
        Text(
            text = TextHighlighter.highlightString(
                text = item?.name ?: "",
                highlight = item?.brandName ?: "",
                fontWeight = FontWeight.Bold,
                highlightColor = AppColors.textPrimary,
                highlightSize = 12.sp,
            ),
            style = MaterialTheme.regular.textStyle,
            color = AppColors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

    }
}
