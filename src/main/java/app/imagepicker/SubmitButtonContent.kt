/*
 * Renders the "Submit" label for a button row, using the bold theme's button text style.
 */
package app.imagepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.getBold

@Composable
fun RowScope.SubmitButtonContent() {
    Text(text = "Submit", style = MaterialTheme.getBold().buttonText)
}
