/*
 * Wraps Material 3 TooltipBox so an anchor view shows a plain tooltip with a caret, placed below
 * it. The caller creates and owns the TooltipState, which decides when the tooltip opens or
 * closes. This function fixes only placement, caret size, shape and colors. Colors default to the
 * theme's tooltip container color, with surface color for content.
 */
package app.ui.tooltips

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.PlainTooltip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import theme.AppColors
import theme.getSize

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SimpleTooltip(
    state: TooltipState,
    toolTipContent: @Composable () -> Unit,
    toolTipView: @Composable () -> Unit,
    shape: Shape,
    containerColor: Color = AppColors.tooltipContainer,
    contentColor: Color = AppColors.surface
) {
    // The position provider places the tooltip below the anchor, with tooltipSpacing as the gap
    // between them.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
            TooltipAnchorPosition.Below,
            MaterialTheme.getSize().tooltipSpacing
        ),
        tooltip = {
            val caretShape = TooltipDefaults.caretShape(
                DpSize(MaterialTheme.getSize().caretWidth, MaterialTheme.getSize().caretHeight)
            )

            PlainTooltip(
                modifier = Modifier,
                caretShape = caretShape,
                shape = shape,
                contentColor = contentColor,
                containerColor = containerColor,
            ) {
                toolTipContent()
            }

        },
        state = state,
        modifier = Modifier,
    ) {
        // toolTipView is the anchor; the tooltip is positioned relative to its bounds.
        toolTipView()
    }
}
