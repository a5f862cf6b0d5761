package app.cymevia.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A quick-view tab's label: its 1-based number, in the tab's content colour. */
@Composable
internal fun CurvedTabContent(index: Int, color: Color) {
    Text(text = (index + 1).toString(), color = color)
}
