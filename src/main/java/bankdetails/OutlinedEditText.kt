/*
 * Renders a labelled text field with its built-in indicator lines hidden, a rounded border drawn
 * around it, and an error message underneath when needed. The caller owns the text: the field
 * shows `value` and reports edits through `onValueChange`, so it changes only when the caller
 * passes the new value back. The field and this function share one interaction source, which lets
 * the function track focus and pick the border color on each recomposition.
 */
package bankdetails

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import theme.getBold
import theme.getMedium
import theme.getSize

@Composable
fun OutlinedEditText(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    hasError: Boolean,
    supportingText: String?,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean = true,
    textStyle: TextStyle = getBold().e
) {
    // Remembered so that the same source survives recomposition, which keeps focus tracking tied
    // to the field.
    val interactionSource = remember { MutableInteractionSource() }
    // This is a State delegate, so gaining or losing focus triggers recomposition with a new
    // border color.
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(modifier = modifier) {
        // Transparent indicator colors hide the default underline, which leaves the border
        // modifier as the only outline.
        val customColors = TextFieldDefaults.textFieldColors(
            textColor = AppColors.primaryTextColor,
            disabledTextColor = AppColors.secondaryTextColor,
            backgroundColor = AppColors.surfaceColor,
            cursorColor = AppColors.borderColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )

        // Border color follows the error state first, then the focus state.
        val borderColor = if (hasError) {
            // Error wins even while the field is focused: hasError = true with isFocused = true
            // still gives errorColor.
            AppColors.errorColor
        } else if (isFocused) {
            AppColors.borderColor
        } else {
            AppColors.unfocusedBorderColor
        }

        // Passing the shared interactionSource here is what feeds isFocused.
        TextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            colors = customColors,
            textStyle = textStyle,
            interactionSource = interactionSource,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = getSize().d,
                    color = borderColor,
                    shape = RoundedCornerShape(getSize().l)
                )
        )

        // Both conditions must hold. If hasError is false, a supplied supportingText is not shown,
        // and an error with null or "" text shows only the red border. The null check also
        // smart-casts supportingText to String for the Text below.
        if (hasError && !supportingText.isNullOrEmpty()) {
            Text(
                text = supportingText,
                style = getMedium().d,
                color = AppColors.errorColor,
                modifier = Modifier.padding(
                    top = getSize().i,
                )
            )
        }
    }
}
