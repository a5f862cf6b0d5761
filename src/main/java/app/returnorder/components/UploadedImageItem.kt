/*
 * Shows one uploaded return image as a cropped thumbnail with rounded corners. It adds an optional
 * selection border and, when enabled, a clickable delete icon overlaid at the top-end corner. The
 * caller's modifier is applied to both the outer Box and the image, so any size or padding it sets
 * affects both. A null image passes an empty URL to loadImage.
 */
package app.returnorder.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import app.common.clickableIf
import app.pager.loadImage
import image.compose.ImageFromRequest
import theme.AppColors
import theme.size
import com.zalvilix.purplle.domain.models.return_order.ReturnImage

@Composable
fun UploadedImageItem(
    modifier: Modifier,
    image: ReturnImage?,
    selected: Boolean,
    enabled: Boolean,
    onDeleteImageClicked: () -> Unit,
) {
    // loadImage needs the Context to build the image request.
    val context = LocalContext.current
    val shape = RoundedCornerShape(MaterialTheme.size.cornerRadius)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        if (enabled) {
            // zIndex(1f) keeps the icon drawn above the image, which is emitted after it in the
            // Box. Negating iconOffsetY shifts the icon upward when that value is positive.
            // Because the padding comes before clickableIf, the clickable area is the inner region
            // inside the padding.
            DeleteImageIconComposables.deleteImageIconContent(
                Modifier
                    .size(MaterialTheme.size.iconSize)
                    .zIndex(1f)
                    .align(Alignment.TopEnd)
                    .offset(x = MaterialTheme.size.iconOffsetX, y = MaterialTheme.size.iconOffsetY * -1)
                    .padding(MaterialTheme.size.cornerRadius)
                    .clickableIf(
                        { onDeleteImageClicked.invoke() }, true
                    ),
            )
        }
        ImageFromRequest(
            loadImage(
                context, image?.imageUrl.orEmpty()
            ),
            contentDescription = null,
            modifier = modifier
                .clip(shape)
                .then(
                    if (selected) {
                        // The border reuses the clip shape so the outline follows the rounded
                        // corners. Unselected images get an empty Modifier and no border.
                        Modifier.border(
                            MaterialTheme.size.borderWidth,
                            AppColors.selectedBorder,
                            shape
                        )
                    } else Modifier
                ),
            contentScale = ContentScale.Crop
        )
    }
}
