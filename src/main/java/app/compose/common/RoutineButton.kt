/*
 * Draws one Material 3 button whose colors and border depend on isDismissButton. Its one Text
 * child keeps the label on a single line. The elevation is the same at rest and when pressed, so a
 * press doesn't lift the button.
 */
@file:JvmName("RoutineButton")

package app.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.getSize

/**
 * The routine card's one-line action button: filled for an action (add to cart), outlined for a
 * dismiss button. A null modifier or shape takes the default one.
 */
@JvmName("Button")
@Composable
fun RoutineButton(
    modifier: Modifier?,
    contentPadding: PaddingValues,
    text: String,
    style: TextStyle,
    isDismissButton: Boolean,
    elevation: Float,
    onClick: () -> Unit,
    shape: Shape?,
) {
    // The dismiss button reverses the action colors: the page background behind buttonText-colored
    // content, plus a border in that same color.
    val container = if (isDismissButton) AppColors.backgroundColor else AppColors.buttonBackground
    val content = if (isDismissButton) AppColors.buttonText else Color.White
    // elevation is read as dp, so 2f gives 2.dp, both at rest and when pressed.
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        shape = shape ?: RoundedCornerShape(MaterialTheme.getSize().buttonCorner),
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation.dp, pressedElevation = elevation.dp),
        border = if (isDismissButton) BorderStroke(MaterialTheme.getSize().borderWidth, AppColors.buttonText) else null,
        contentPadding = contentPadding,
    ) {
        // A long label is cut with an ellipsis instead of wrapping, so the button's height stays
        // the same.
        Text(text, style = style, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
