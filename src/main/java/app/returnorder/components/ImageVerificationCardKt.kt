/*
 * Draws a bordered, rounded card with a title and description on the left and an image on the
 * right. A second image is drawn over the card's top edge. A Box stacks that overlay image and the
 * card Row. Every size comes from MaterialTheme.getSize() and every colour from AppColors.
 */
@file:JvmName("ImageVerificationCardKt")

package app.returnorder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * The default painter and strings are resolved during composition. A caller may pass null for
 * title or description, and that text then renders as an empty string.
 */
@Composable
fun ImageVerificationCard(
    modifier: Modifier,
    painter: Painter = painterResource(R.drawable.image_upload),
    title: String? = stringResource(R.string.upload_images),
    description: String? = stringResource(R.string.upload_img_desc)
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex(1f) is needed because this Image is declared before the Row, so without it the
        // Row's background would paint over it. The offset moves it right by contentPadding and up
        // by itemSpacing (the y value is negative), so it sits across the card's top border.
        Image(
            painter = painterResource(R.drawable.bg_uncheck),
            contentDescription = "Uncheck",
            modifier = Modifier
                .zIndex(1f)
                .offset(
                    x = MaterialTheme.getSize().contentPadding,
                    y = MaterialTheme.getSize().itemSpacing * -1
                )
        )

        // The border and the background use the same rounded shape, so the fill never shows past
        // the corners. Padding comes last, so it insets the content rather than the border. The
        // end padding is itemSpacing rather than contentPadding, which moves the trailing image
        // nearer the right edge.
        Row(
            modifier = Modifier.fillMaxWidth()
                .border(
                    width = MaterialTheme.getSize().strokeWidth,
                    color = AppColors.borderColor,
                    shape = RoundedCornerShape(MaterialTheme.getSize().contentPadding)
                )
                .background(color = AppColors.backgroundColor, RoundedCornerShape(MaterialTheme.getSize().contentPadding))
                .padding(
                    start = MaterialTheme.getSize().contentPadding,
                    top = MaterialTheme.getSize().contentPadding,
                    end = MaterialTheme.getSize().itemSpacing,
                    bottom = MaterialTheme.getSize().contentPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the spacer and image are
            // measured. Long text then wraps instead of pushing the image off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // textTopPadding adds space above the title on top of the row's own top padding.
                Text(
                    modifier = Modifier.padding(top = MaterialTheme.getSize().textTopPadding),
                    text = title ?: "",
                    color = AppColors.titleColor,
                    style = MaterialTheme.getBold().titleStyle
                )
                Text(
                    text = description ?: "",
                    color = AppColors.descriptionColor,
                    style = MaterialTheme.getRegular().bodyStyle
                )
            }
            // This gives a fixed gap, so the text column never touches the trailing image.
            Spacer(modifier = Modifier.width(MaterialTheme.getSize().iconSpacing))
            Image(painter = painter, contentDescription = "Upload image")
        }
    }
}
