/*
 * Shows a centered block on the widget background with a localized GST invoice notice and, on the
 * next line, the email taken from the GstWidgetView.
 */
@file:JvmName("GstWidgetKt")

package app.thankyou3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun GstWidget(
    modifier: Modifier,
    gstWidgetView: GstWidgetView
) {
    val gstText = stringResource(R.string.your_gst_invoice_will_be_sent_on)
    val hash = buildString {
        append(gstText)
        append("\n")
        // A null email becomes an empty string, so the text is the notice followed by a trailing
        // newline and a blank second line.
        append(gstWidgetView.email.orEmpty())
    }
    // The caller's modifier comes before the background, so any padding or size set by the caller
    // applies outside the colored area.
    Column(
        modifier.background(AppColors.widgetBackground),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = hash,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getRegular().bodyStyle
        )
    }
}
