/*
 * Draws one card of a return's image-upload step: a numbered heading and description beside an Add
 * or Re-Upload button, then the uploaded images of that image type. Apart from the index, every
 * value shown is read from the optional ImageType, with defaults when it is null. The error flag
 * switches the card to a red border, the re-upload label and an error note. Taps are not handled
 * here but passed up through onAddImageClicked and onDeleteImageClicked together with the type, so
 * the caller owns the state and recomposes the card with an updated type.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import com.zalvilix.purplle.domain.models.return_order.ImageType
import com.zalvilix.purplle.domain.models.return_order.ReturnImage
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize
import unnamed.AnimatedContentHost

@Composable
fun AddImageSection(
    modifier: Modifier,
    index: Int,
    type: ImageType?,
    onAddImageClicked: (ImageType?) -> Unit,
    onDeleteImageClicked: (ImageType?, ReturnImage) -> Unit
) {
    // The index is zero-based, so index 2 with title "Box image" gives "3. Box image"; a null type
    // still yields the number, as "1. " for index 0.
    val heading = "${index +1}. ${type?.title ?: ""}"
    val desc = type?.description ?: ""
    val images = type?.uploadedImages ?: listOf()
    // A null type counts as editable and not in error, so it shows an active Add button in the
    // accent color.
    val editable = type?.isEditable ?: true
    val isError = type?.isError ?: false
    val errorText = type?.note ?: ""
    val btnText = if(isError) "Re-Upload" else "Add"
    // One color drives both the button border and its label, so a locked type greys out the whole
    // button.
    val borderColor = if (editable) AppColors.accent else AppColors.disabled
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(size = MaterialTheme.getSize().sectionCorner))
            .background(color = AppColors.sectionBackground)
            .then(
                when(isError) {
                    // The border comes after clip and background but before padding, so it traces
                    // the outer rounded edge with the same corner size while the content sits
                    // inside the padding.
                    true -> Modifier.border(MaterialTheme.getSize().borderWidth,AppColors.error, RoundedCornerShape(size = MaterialTheme.getSize().sectionCorner) )
                    false -> Modifier
                }
            )
            .padding(MaterialTheme.getSize().sectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all the width the button leaves, so a long heading
            // or description ellipsizes instead of pushing the button off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = MaterialTheme.getSize().sectionPadding),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = heading,
                    style = MaterialTheme.getBold().title,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = desc,
                    color = AppColors.secondaryText,
                    style = MaterialTheme.getRegular().body,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Text(
                modifier = Modifier
                    .clip(RoundedCornerShape(MaterialTheme.getSize().buttonCorner))
                    .background(AppColors.surface)
                    .border(MaterialTheme.getSize().borderWidth, borderColor, RoundedCornerShape(MaterialTheme.getSize().buttonCorner))
                    .padding(horizontal = MaterialTheme.getSize().sectionCorner, vertical = MaterialTheme.getSize().buttonVerticalPadding)
                    // Only reacts while the image type can still be edited
                    .clickableIf({ if (editable) onAddImageClicked(type) }, true),
                text = btnText,
                color = borderColor,
                style = MaterialTheme.getBold().button,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Receives whether any images exist, and the content block reuses the values derived
        // above, so the images and error note match the header.
        AnimatedContentHost(
            null,
            images.isNotEmpty(),
            0,
            content = {
                addImageSectionContent(
                    isError = isError,
                    images = images,
                    editable = editable,
                    errorText = errorText,
                    type = type,
                    onDeleteImageClicked = onDeleteImageClicked
                )
            }
        )
    }
}

/**
 * The uploaded images of a section in a row, each deleting itself on click while editable, below
 * the error note of a failed section.
 */
@Composable
private fun addImageSectionContent(
    isError: Boolean,
    images: List<ReturnImage>,
    editable: Boolean,
    errorText: String,
    type: ImageType?,
    onDeleteImageClicked: (ImageType?, ReturnImage) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing)) {
        // The note appears only for a type in error and sits above the image row; errorText comes
        // from the type's note.
        if (isError) Text(text = errorText, color = AppColors.error, style = MaterialTheme.getRegular().body)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().textSpacing)) {
            // The row callback supplies image and type in the opposite order, so the lambda swaps
            // them for onDeleteImageClicked; a null type is replaced by a default ImageType.
            ImageRowContent(images, editable, isError, { image, imageType -> onDeleteImageClicked(imageType, image) }, type ?: ImageType())
        }
    }
}

/**
 * A complete box-image type with ten default-constructed uploaded images, editable and not in
 * error, so a card built from it shows the Add label with the accent border.
 */
val boxImageType = ImageType(
    title = "Box image",
    description = "Package view as received",
    sampleImageUrl = "",
    uploadImageNote = listOf(
        "Take photo of the received damaged box.",
        "The damaged part should be visible in the image.",
        "Maximum size 500KB"
    ),
    uploadedImages = listOf(ReturnImage(),ReturnImage(),ReturnImage(),ReturnImage(),
        ReturnImage(),ReturnImage(),ReturnImage(),ReturnImage(),ReturnImage(),ReturnImage()),
    note = "Invalid image. Please reupload",
    isEditable = true,
    isError = false
)
