/*
 * Draws a birthday row whose text field never accepts typing. Taps on the field and on the
 * trailing button are only reported through the two callbacks, so the caller owns both the value
 * and the error text. The error state is worked out once from errorMessage. It then drives both
 * the row's border color and an optional message shown below the row.
 */
package app.thankyou3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import app.common.clickableIf
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * Read-only birthday field with a submit button; an error message is shown below when present.
 */
@Composable
fun BirthdayInputField(
    modifier: Modifier,
    value: String?, buttonLabel: String?,
    onInputFieldClicked: () -> Unit, onSubmitClicked: () -> Unit,
    errorMessage: String?,
) {
    // The placeholder is resolved once per composition, and the field shows it only while the
    // displayed value is empty.
    val placeholder = stringResource(id = R.string.select_your_birthday)
    // Error mode needs a non-empty message: null and "" both give false, while a message made only
    // of spaces still counts as an error.
    val isError = errorMessage.isNullOrEmpty().not()
    // One color serves both the row border and the error text, so they switch together when the
    // message appears or disappears.
    val errorColor = if (isError) AppColors.error else AppColors.border
    // The same shape clips the background and draws the border, so the fill and the outline follow
    // identical rounded corners.
    val shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius)
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before background so the surface fill is cut to the rounded shape, and the
        // border is then drawn on top along the same outline.
        Row(
            modifier = Modifier
                .clip(shape)
                .background(AppColors.surface)
                .border(width = MaterialTheme.getSize().borderWidth, color = errorColor, shape = shape),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Disabled plus read-only keeps focus and the keyboard away, and onValueChange ignores
            // any input; a null value shows as an empty field with the placeholder. weight(1f)
            // gives the field all width left over after the button, and taps reach
            // onInputFieldClicked through the modifier instead of text editing.
            TextField(
                value = value ?: "",
                onValueChange = {},
                modifier = Modifier
                    .weight(1f)
                    .clickableIf(condition = true, onClick = { onInputFieldClicked() }),
                enabled = false,
                readOnly = true,
                textStyle = MaterialTheme.getBold().body,
                placeholder = { Text(text = placeholder, textAlign = TextAlign.Center, style = MaterialTheme.getBold().medium) },
                leadingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_birthday_calender),
                        contentDescription = "Phone",
                        modifier = Modifier.size(MaterialTheme.getSize().iconSize),
                        tint = AppColors.iconTint
                    )
                },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary,
                    unfocusedTextColor = AppColors.textPrimary,
                    disabledTextColor = AppColors.textPrimary,
                    focusedContainerColor = AppColors.surface,
                    unfocusedContainerColor = AppColors.surface,
                    disabledContainerColor = AppColors.surface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = AppColors.textHint,
                    unfocusedPlaceholderColor = AppColors.textHint,
                )
            )
            // A null buttonLabel falls back to an empty string before it reaches the label
            // content, and the button's end padding keeps it off the row's right edge.
            Button(
                onClick = { onSubmitClicked() }, modifier = Modifier.padding(end = MaterialTheme.getSize().padding),
                shape = RoundedCornerShape(MaterialTheme.getSize().buttonCornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.surface),
                content = { BirthdayButtonLabel(buttonLabel = buttonLabel.orEmpty()) }
            )
        }
        // The message is drawn only in error mode, and its top padding reuses the corner radius
        // size.
        if (isError) {
            Text(
                text = errorMessage ?: "", modifier = Modifier.padding(top = MaterialTheme.getSize().cornerRadius),
                color = errorColor,
                style = MaterialTheme.getRegular().body
            )
        }
    }
}
