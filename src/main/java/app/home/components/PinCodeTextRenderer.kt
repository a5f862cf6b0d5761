/*
 * Draws the pin code text with AutoResizedText, using the theme's bold pin code style, the theme's
 * end padding and the colour given at construction.
 */
package app.home.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.components.AutoResizedText
import theme.getBold
import theme.getSize

class PinCodeTextRenderer(val textColor: Color) {
    @Composable
    operator fun invoke(displayedText: String) {
        AutoResizedText(
            Modifier.padding(end = getSize(MaterialTheme).textEndPadding),
            displayedText,
            getBold(MaterialTheme).pinCodeTextStyle,
            textColor
        )
    }
}
