/*
 * Renders one benefit line as a green curved tick followed by styled text, in a vertically
 * centered row with the theme's i spacing between them.
 */
package app.thankyou3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
internal fun EliteBenefitsCell(modifier: Modifier, item: AnnotatedString?) {
    // A null item becomes an empty AnnotatedString, so the row still renders, showing only the
    // tick.
    val data = item ?: AnnotatedString("")
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().i)
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_curved_tick_green),
            contentDescription = null
        )

        // Spans inside the annotated text keep their own styles; the color and style given here
        // fill in only where spans set none.
        Text(
            text = data,
            color = AppColors.benefitColor,
            style = MaterialTheme.getRegular().c,
            textAlign = TextAlign.Center
        )
    }
}
