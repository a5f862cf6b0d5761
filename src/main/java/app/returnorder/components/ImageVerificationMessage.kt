/*
 * Shows one bold headline that fills the width. Padding comes after fillMaxWidth, so the theme's
 * spacing insets the text inside that width on every side.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.getBold
import theme.getSize

@Composable
fun ImageVerificationMessage(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.getSize().spacing),
        style = MaterialTheme.getBold().headline
    )
}
