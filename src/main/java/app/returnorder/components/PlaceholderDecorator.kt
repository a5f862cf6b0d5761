/*
 * Decorates a text field by showing a hint string while the shared reason text is empty, then
 * always drawing the field itself.
 */
package app.returnorder.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular

internal class PlaceholderDecorator(
    private val reasonText: MutableState<String>,
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Reading the MutableState here makes recomposition drop the hint as soon as any character
        // is typed.
        if (reasonText.value.isEmpty()) {
            Text(
                text = stringResource(R.string.return_description_hint),
                color = AppColors.placeholderColor,
                style = MaterialTheme.getRegular().style,
            )
        }
        // Emitted after the hint in every case, so the field stays editable while the hint shows.
        innerTextField()
    }
}
