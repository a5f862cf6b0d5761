/*
 * Supplies the label composable for a button's row content. The RowScope argument is received but
 * not used, so the Text is laid out by the enclosing row.
 */
package app.thankyou3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.getBold

/** Content of the track-order button: a centred label. */
class ButtonTextContent(val label: String) : ComposableMethodRef1<RowScope> {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = label,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getBold().label,
        )
    }
}
