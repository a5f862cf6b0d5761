/*
 * Renders centred text in the theme's bold button-label style, usable only inside a RowScope such
 * as a Button's content.
 */
package app.thankyou3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.getBold

@Composable
fun RowScope.ButtonLabel(text: String) {
    Text(text = text, style = MaterialTheme.getBold().buttonLabel, textAlign = TextAlign.Center)
}
