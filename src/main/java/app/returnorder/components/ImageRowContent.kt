/*
 * Adds one lazy-list item per uploaded return image, each drawn at the theme's fixed image size,
 * with delete taps reported back through onImageClick.
 */
package app.returnorder.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import theme.getSize

internal fun LazyListScope.ImageRowContent(
    images: List<ReturnImage>,
    isImageEditable: Boolean,
    showImageUploadView: Boolean,
    onImageClick: (ReturnImage, ImageType) -> Unit,
    imageTypeState: ImageType
) {
    items(images.size) { index ->
        val img = images[index]
        // Every image shares the same selected and enabled flags; the delete lambda captures this
        // item's img and passes imageTypeState along unchanged.
        UploadedImageItem(
            modifier = Modifier
                .width(MaterialTheme.getSize().imageWidth)
                .height(MaterialTheme.getSize().imageHeight),
            image = img,
            selected = showImageUploadView,
            enabled = isImageEditable,
            onDeleteImageClicked = { onImageClick(img, imageTypeState) })
    }

}
