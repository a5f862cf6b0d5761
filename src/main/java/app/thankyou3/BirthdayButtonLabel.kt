/*
 * Shows a button caption as bold body text, centred, using the string exactly as given with no
 * formatting or fallback.
 */
package app.thankyou3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.bold

@Composable
fun BirthdayButtonLabel(buttonLabel: String) {
    Text(
        text = buttonLabel,
        style = MaterialTheme.bold.body,
        textAlign = TextAlign.Center
    )
}
