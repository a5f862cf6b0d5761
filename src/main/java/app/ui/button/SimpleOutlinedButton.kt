/*
 * Draws a bordered, rounded, clickable row whose border and label colours follow the selected
 * flag, with an optional leading composable before the text. The modifier is built in stages: clip
 * and border, padding, then a click handler that only fires when selected. The label is drawn by a
 * private helper inside noFontScale.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import app.common.noFontScale
import app.pager.clickableWithoutRipple
import com.zalvilix.purplle.R

/**
 * Defaults for shape and the four colours are read from resources at composition, so callers pass
 * only what differs. Border and label colours are separate parameters for the selected and
 * unselected states.
 */
@Composable
fun SimpleOutlinedButton(
    modifier: Modifier,
    values: PaddingValues,
    text: String,
    style: TextStyle,
    selected: Boolean = true,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen._8dp)),
    content: (@Composable () -> Unit)? = null,
    selectedColor: Color = colorResource(id = R.color.colorAccent),
    unselectedColor: Color = colorResource(
        id = R.color.dim_gray
    ),
    selectedContentColor: Color = colorResource(id = R.color.colorAccent),
    unselectedContentColor: Color = colorResource(
        id = R.color.dim_gray
    ),
) {
    // Clip comes before border so both use the same shape, and padding comes after them so the
    // content sits inside the 1dp stroke. With selected false, the stroke uses unselectedColor,
    // which defaults to dim_gray.
    val selectedModifier =
        modifier.clip(shape).border(
                BorderStroke(
                    dimensionResource(id = R.dimen._1dp),
                    if (selected) selectedColor else unselectedColor

                ), shape
            )
            .padding(values)
    // remember is keyed on selected and onClick, so the wrapper lambda is rebuilt only when either
    // changes. While unselected, a tap does nothing.
    val clickModifier = selectedModifier.clickableWithoutRipple(remember(selected, onClick) {
        { if (selected) onClick() }
    })
    Row(
        modifier = clickModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The optional content is placed before the label in the same centred row.
        content?.invoke()
        noFontScale {
            ButtonContent(
                text = text,
                style = style,
                selected = selected,
                selectedContentColor = selectedContentColor,
                unselectedContentColor = unselectedContentColor,
            )
        }
    }
}

/** The button's label, in the content colour that matches selected. */
@Composable
private fun ButtonContent(
    text: String,
    style: TextStyle,
    selected: Boolean,
    selectedContentColor: Color,
    unselectedContentColor: Color,
) {
    Text(text = text, style = style, color = if (selected) selectedContentColor else unselectedContentColor)
}
