/*
 * Draws a flash delivery row: a flash icon next to up to two lines of text. The text is a title
 * with one part in bold, followed by an address in bold highlight colour. A spacer always sits
 * above the row, and only the first item also gets a spacer and divider below it. All three text
 * inputs may be null and are treated as empty.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import theme.dividerColor
import theme.getBold
import theme.getRegular
import theme.getSize
import theme.highlightColor
import theme.manropeMediumFamily
import theme.textColor

@Composable
fun FlashDeliverySection(titleText: String?, addressText: String?, changeText: String?, isFirstItem: Boolean) {
    // Null inputs become empty strings, so the string logic below never has to check for null.
    val title = titleText ?: ""
    val change = changeText ?: ""
    val address = addressText ?: ""

    // Use buildAnnotatedString for multi-style text
    val annotatedText = buildAnnotatedString {
        // Only the first occurrence of change is bolded. For example, title "Get it by 6 PM" with
        // change "6 PM" gives boldStart 10 and a bold "6 PM". An empty change matches at 0, which
        // bolds nothing and leaves the title plain.
        val boldStart = title.indexOf(change)
        if (boldStart >= 0) {
            append(title.substring(0, boldStart))
            withStyle(style = SpanStyle(fontWeight = MaterialTheme.getBold().emphasis.fontWeight)) {
                append(title.substring(boldStart, boldStart + change.length))
            }
            append(title.substring(boldStart + change.length))
        } else {
            append(title)
        }

        // When the address is empty, the whole address part is left out, including the separating
        // space.
        if (address.isNotEmpty()) {
            append(" ")
            withStyle(style = SpanStyle(fontWeight = MaterialTheme.getBold().emphasis.fontWeight, color = highlightColor)) {
                append(address)
                // non-breaking space before ">"
                append("\u00A0>")
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().verticalSpacing))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing)
        ) {
            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_flash_chip), contentDescription = "Flash Delivery")

            // theme style with the Manrope font family and a 20sp line height
            val manropeStyle = MaterialTheme.getRegular().body.copy(
                fontFamily = manropeMediumFamily,
                lineHeight = 20.sp
            )

            // Text past two lines is cut with an ellipsis, so a long title can push the address
            // and its arrow out of view.
            Text(
                text = annotatedText,
                style = manropeStyle,
                color = textColor,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The divider and its extra spacing are drawn only below the first item.
        if(isFirstItem){
            Spacer(modifier = Modifier.height(MaterialTheme.getSize().verticalSpacing))
            HorizontalDivider(
                thickness = MaterialTheme.getSize().dividerThickness,
                color = dividerColor
            )
        }
    }
}
