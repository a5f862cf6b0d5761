/*
 * Renders one pager page as a square, padded product image taken from that page's entry in images.
 */
package galbenix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.model.videoCom.basicInfo.Image
import theme.AppDimens

class ProductImagePage(
    private val images: List<Image>?,
    private val dimens: AppDimens,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        ProductImageItem(
            modifier = Modifier
                .aspectRatio(1f)
                .padding(dimens.imagePadding),
            image = images?.get(page)?.primaryImage
        )
    }
}
