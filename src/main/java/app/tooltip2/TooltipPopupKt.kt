/*
 * Shows a tooltip bubble in a Compose Popup, with an arrow drawn behind it. TooltipPopup turns the
 * requested placement into the opposite popup alignment plus a vertically shifted offset, and
 * hands both to an AlignmentPositionProvider. The provider writes the arrow's x coordinate back
 * through a callback into a float state. TooltipPopup reads that state when it composes
 * BubbleLayout, which builds a TooltipArrowDrawer from it.
 */
package app.tooltip2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.roundToInt
import theme.AppColors
import theme.getSize

@Composable
fun BubbleLayout(
    modifier: Modifier,
    placement: TooltipPopupAlignment,
    arrowHeight: Dp,
    arrowOffset: Float,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val arrowHeightPx = with(density) { arrowHeight.toPx() }
    // The arrow half-width is a fixed 8dp, converted to pixels for the current density.
    val arrowHalfWidthPx = with(density) { 8.dp.toPx() }

    // Keyed on every input, so each new arrowOffset passed in yields a fresh drawer.
    val drawer = remember(arrowOffset, placement, arrowHalfWidthPx, arrowHeightPx) {
        TooltipArrowDrawer(arrowOffset, placement, arrowHalfWidthPx, arrowHeightPx)
    }

    Box(
        modifier = modifier.drawBehind(drawer),
        contentAlignment = Alignment.TopStart
    ) { content() }
}

@Composable
fun TooltipPopup(
    position: TooltipPopupPosition,
    color: Color = AppColors.tooltipBackground,
    offset: Dp = MaterialTheme.getSize().tooltipOffset,
    arrowHalfSize: Dp = MaterialTheme.getSize().tooltipArrowHalfSize,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val arrowHalfSizePx = with(density) { arrowHalfSize.toPx() }

    // The arrow x starts at the anchor's centre and is overwritten whenever the position provider
    // calls its callback.
    val state = remember { mutableFloatStateOf(position.centerPositionX) }

    val alignment: Alignment
    val popupOffset: IntOffset

    // Vertical gap between the anchor and the bubble
    val offsetY = with(density) { offset.toPx() }.roundToInt() * 3

    // A TopCenter tooltip sits above the anchor, so the popup's bottom is aligned and it moves up
    // by offsetY; offset 4dp at density 2 gives 8px, times 3 is 24px.
    when (position.alignment) {
        TooltipPopupAlignment.TopCenter -> {
            alignment = Alignment.BottomCenter
            popupOffset = position.offset.copy(y = position.offset.y - offsetY)
        }

        TooltipPopupAlignment.BottomCenter -> {
            alignment = Alignment.TopCenter
            popupOffset = position.offset.copy(y = position.offset.y + offsetY)
        }
    }

    // Only alignment and popupOffset are keys, so a changed centerPositionX or arrowHalfSizePx
    // alone keeps the old provider.
    val positionProvider = remember(alignment, popupOffset) {
        AlignmentPositionProvider(
            alignment,
            popupOffset,
            position.centerPositionX,
            arrowHalfSizePx,
            { state.floatValue = it }
        )
    }

    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            dismissOnBackPress = false
        )
    ) {
        val innerModifier = Modifier
            .padding(horizontal = arrowHalfSize)
            .background(color, RoundedCornerShape(5.dp))

        // The offset Dp also serves as the arrow height; reading state.floatValue here recomposes
        // the bubble when a new x is reported.
        BubbleLayout(
            innerModifier,
            position.alignment,
            offset,
            state.floatValue,
            { content() }
        )
    }
}
