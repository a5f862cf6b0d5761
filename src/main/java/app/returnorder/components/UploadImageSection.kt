/*
 * Renders the collapsible image-upload block of a return request from a ReturnSubReason's image
 * sections. The header shows a count of uploaded images and a View more/View less toggle whose
 * arrow rotates with the expanded flag. The component keeps no state of its own: expanded comes
 * from the caller, and toggle, add and delete clicks are only forwarded through the callbacks. The
 * caller must therefore flip expanded and supply an updated reason for anything on screen to
 * change.
 */
package app.returnorder.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.getRegular
import theme.getSemiBold
import theme.getSize
import unnamed.AnimatedContentHost

@Composable
fun UploadImageSection(
    modifier: Modifier,
    reason: ReturnSubReason?,
    expanded: Boolean,
    onAddImageButtonClicked: (ImageType) -> Unit,
    onViewMoreLessClicked: () -> Unit,
    onDeleteImageClicked: (Int,ImageType) -> Unit
) {
    // Counts images across every section, treating a null reason or null list as zero; sections
    // holding 2 and 1 images give 3.
    val allImagesTypes = reason?.imageSections?.sumOf { it.uploadedImages?.size ?: 0 } ?: 0
    // With that count of 3 the title reads "Uploaded Images (3)"; at zero it falls back to "Upload
    // Images".
    val uploadImageButtonTitle = if (allImagesTypes > 0) "Uploaded Images ($allImagesTypes)" else "Upload Images"
    val actionText = if (expanded) "View less" else "View more"
    // The arrow turns 180 degrees over 100 ms when expanded and back to 0 when collapsed.
    val rotation = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 100),
        label = "rotationAnimation"
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = uploadImageButtonTitle,
                style = MaterialTheme.getSemiBold().d,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // The condition is fixed at true, so the toggle is always clickable.
            Row(
                modifier = Modifier.clickableIf({ onViewMoreLessClicked() }, true),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().i),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = actionText,
                    style = MaterialTheme.getSemiBold().f,
                    color = AppColors.h0,
                    overflow = TextOverflow.Ellipsis
                )
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down_small),
                    contentDescription = "View More",
                    modifier = Modifier
                        .size(MaterialTheme.getSize().s)
                        .rotate(rotation.value),
                    tint = AppColors.h0
                )
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().i))
        Text(
            text = "Uploading correct images ensures easy return",
            style = MaterialTheme.getRegular().e,
            color = AppColors.w0,
            overflow = TextOverflow.Ellipsis
        )
       // The expanded flag goes to AnimatedContentHost together with the list content.
       AnimatedContentHost(null, expanded, 0) {
           // A null reason yields an empty section list, and both callbacks are passed through
           // unchanged.
           ImageListContent(reason?.imageSections ?: emptyList() , onImageClick = onAddImageButtonClicked, onImageAction = onDeleteImageClicked)
       }
    }
}
