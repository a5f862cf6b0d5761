/*
 * Shows a rounded, bordered card with a red error icon beside a message that starts with a bold
 * "Invalid images: " label and continues in regular style. A null or empty message falls back to a
 * fixed default sentence. The caller's modifier comes first in the chain, followed by clipping,
 * background, border and inner padding.
 */
package solnevo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize
import theme.manropeBoldFamily

/**
 * Card indicating that some uploaded images were detected as invalid.
 * Displays a warning icon and invalid images message.
 *
 * @param modifier Modifier to be applied to the card container.
 * @param message Optional message describing the invalid image.
 */
@Composable
fun InvalidImageCard(
    modifier: Modifier,
    message: String? = null
) {
    val defaultMessage = "Some images uploaded are invalid. Please re-upload them correctly to complete your return request."
    // Example: a message of null or "" shows "Invalid images: " plus the default sentence, while
    // "Blurry photo" shows "Invalid images: Blurry photo".
    val displayMessage = if (message.isNullOrEmpty()) defaultMessage else message

    val shape = RoundedCornerShape(getSize().s)

    // Clipping before the background makes the fill follow the rounded corners. The border reuses
    // the same shape, and the padding comes last so the content sits inside the border.
    Column(
        modifier = modifier
            .clip(shape)
            .background(AppColors.surfaceColor)
            .border(getSize().d, AppColors.cardBorderColor, shape)
            .padding(getSize().w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Because the row is top-aligned, the top padding shifts the icon down relative to the
            // first line of text.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_error_red),
                contentDescription = "Image upload error",
                modifier = Modifier.padding(top = getSize().i),
                tint = AppColors.errorColor,
            )
            // The span overrides weight and font family only for the label; the appended message
            // takes its styling from the Text's style and color.
            val annotatedMessage = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontFamily = manropeBoldFamily)) { // only this part bold
                    append("Invalid images: ")
                }
                append(displayMessage) // rest of the text normal
            }

            // The start padding is the only gap between the icon and the message.
            Text(
                text = annotatedMessage,
                style = getRegular().c,
                color = AppColors.primaryTextColor,
                modifier = Modifier.padding(start = getSize().n)
            )
        }
    }
}
