/*
 * Shows a centered congratulation block: a curved tick image above a bold title and a
 * regular-weight subtitle, with sizes and typography read from the theme extensions on
 * MaterialTheme.
 */
package app.thankyou3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
internal fun CongratsSection(modifier: Modifier, title: String, subtitle: String) {
    // The outer gap uses the theme's n size between the image and the text group, and only this
    // column takes the caller's modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().n),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_curved_tick),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.getSize().l0)
        )

        // The inner column has its own l spacing, so the gap between title and subtitle is set
        // apart from the gap above.
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().l),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = AppColors.titleColor,
                style = MaterialTheme.getBold().a,
                textAlign = TextAlign.Center
            )
            // No color is passed here, so the subtitle's color comes from style c or the
            // surrounding content color.
            Text(
                text = subtitle,
                style = MaterialTheme.getRegular().c,
                textAlign = TextAlign.Center
            )
        }
    }
}
