/*
 * Draws a single-line text field whose outline colour shows its validation state or focus. The
 * text and its edits pass straight through the caller's text and onValueChange; the composable
 * keeps only a focus-tracking interaction source. The outline comes from a border modifier around
 * the field, because the field's own indicator lines are set to transparent.
 */
package app.gst.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import gst.state.ValidationState
import theme.AppColors
import theme.bold
import theme.size

@Composable
fun OutlinedEditButton(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    validationState: ValidationState,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean = true,
    textStyle: TextStyle,
    labelStyle: TextStyle = MaterialTheme.bold.fieldText,
) {
    // Remembered so the same source survives recomposition; it is also given to the TextField,
    // which is how focus changes reach isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val borderWidth = MaterialTheme.size.borderWidth

    // Validation wins over focus: a Valid field that gains focus keeps the success colour, and
    // only a None state turns primary when focused and outline otherwise.
    val borderColor = when {
        validationState == ValidationState.Invalid -> AppColors.error
        validationState == ValidationState.Valid -> AppColors.success
        isFocused -> AppColors.primary
        else -> AppColors.outline
    }

    val borderModifier = Modifier
        .fillMaxWidth()
        .border(
            width = borderWidth,
            color = borderColor,
            shape = RoundedCornerShape(MaterialTheme.size.inputCornerRadius)
        )

    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppColors.textPrimary,
        disabledTextColor = AppColors.textDisabled,
        backgroundColor = AppColors.inputBackground,
        cursorColor = AppColors.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )

    Column(
        modifier = modifier
    ) {
        // The placeholder is built from label with textStyle, while typed text is drawn with
        // labelStyle.
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = borderModifier,
            placeholder = {
                OutlinedEditButtonLabel(label, textStyle)(currentComposer, 0)
            },

            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            textStyle = labelStyle,
            colors = colors
        )
    }
}
