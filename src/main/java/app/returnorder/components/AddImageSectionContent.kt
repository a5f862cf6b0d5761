/*
 * Renders an uploaded-images block as a composable function object: a divider, a header row
 * counting the images, content passed to ConditionalContent keyed on selected, and a horizontally
 * scrolling strip with one UploadImageSection per image string. Because the class implements
 * @Composable () -> Unit, an instance can be handed anywhere a composable lambda is expected. Its
 * fields are read on each invoke. Clicks are not handled here; onImageClick is passed unchanged to
 * each tile together with imageType.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import app.common.HorizontalPaddingLayout
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ImageType
import theme.AppColors
import theme.regular
import theme.size

/**
 * All inputs are plain vals, so changing what is shown means building a new instance. The images
 * list drives both the header count and the number of tiles.
 */
class AddImageSectionContent(
    val selected: Boolean,
    val images: List<String>,
    val enabled: Boolean,
    val onImageClick: (ImageType, String) -> Unit,
    val imageType: ImageType,
    val label: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(MaterialTheme.size.q))
            HorizontalDivider(
                thickness = MaterialTheme.size.d,
                color = AppColors.x0
            )
            Spacer(Modifier.height(MaterialTheme.size.n))
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.i),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tick icon appears only when selected is false. Each tile receives the same
                // negated flag as imageState, so the header and the tiles stay in step.
                if (selected.not()) Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_tick_mark),
                    modifier = Modifier.size(MaterialTheme.size.s),
                    contentDescription = null,
                    tint = AppColors.p0
                )
                // The count is the full list size. With an empty list the header reads "Uploaded
                // images (0)" and the strip below lays out no tiles.
                Text(
                    text = "Uploaded images (${images.size})",
                    style = MaterialTheme.regular.e,
                    color = AppColors.x,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Content shown depending on the selection flag
            ConditionalContent(null, selected, 0) {
                // label is shown through ImageErrorMessage as its errorMessage, inside the content
                // given to ConditionalContent.
                ImageErrorMessage(errorMessage = label)
            }
            // The strip's content padding uses spacing q at start and end, the same value given to
            // HorizontalPaddingLayout, and adds spacing w above the tiles.
            LazyRow(
                modifier = Modifier
                    .layout(HorizontalPaddingLayout(MaterialTheme.size.q))
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = MaterialTheme.size.q,
                    end = MaterialTheme.size.q,
                    top = MaterialTheme.size.w
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.size.s,
                    Alignment.Start
                )
            ) {
                // The index is ignored. Every tile receives the total image count along with the
                // same enabled flag and imageType.
                itemsIndexed(
                    images
                ) { _, item ->
                    UploadImageSection(
                        onClick = onImageClick,
                        uploadedImage = item,
                        imageCount = images.size,
                        imageState = selected.not(),
                        enabled = enabled,
                        imageType = imageType
                    )
                }
            }
        }
    }
}
