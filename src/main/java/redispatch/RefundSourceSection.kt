/*
 * Draws a generic refund option: a radio icon driven by isEnabled beside a column with a title and
 * a secondary caption. Both texts are nullable and fall back to empty content, so the column
 * always holds two Text children. Unlike the bank account variant, it has no click handling and no
 * conditional rows.
 */
package redispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun RefundSourceContent(
    modifier: Modifier,
    text: String?,
    annotatedText: AnnotatedString?,
    isEnabled: Boolean
) {
    // isEnabled picks between the same selected and unselected radio drawables that the bank
    // account section uses.
    val imageResId =
        if (isEnabled)
            R.drawable.ic_radio_btn_selected
        else
            R.drawable.ic_radio_btn_unselected

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = imageResId),
            contentDescription = "Radio button",
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().lineSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as an empty Text that still counts as a child, so the
            // lineSpacing gap before the caption remains.
            Text(
                text = text.orEmpty(),
                color = AppColors.textPrimary,
                style = MaterialTheme.getRegular().title
            )
            // A null annotatedText becomes an empty AnnotatedString, because Text needs a non-null
            // value.
            Text(
                text = annotatedText ?: AnnotatedString(""),
                color = AppColors.textSecondary,
                style = MaterialTheme.getRegular().caption
            )
        }
    }
}
