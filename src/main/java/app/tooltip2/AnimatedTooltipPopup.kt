/*
 * Always draws the requester view, measures where it sits inside the window's visible frame, and,
 * while visible is true, shows a TooltipPopup offset above or below it. The onGloballyPositioned
 * callback writes the position state, and composition reads it when it builds the popup. When
 * animated is true, an infinite reversing linear tween pulls the y offset up by 0 to animOffset.
 * Dismissal goes through onDismiss: once visible becomes true, a LaunchedEffect waits delayMillis
 * before calling it, and a tap on the requester while visible calls it too.
 */
package app.tooltip2

import android.graphics.Rect
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.pager.clickableWithoutRipple
import kotlinx.coroutines.delay
import theme.size

@Composable
fun AnimatedTooltipPopup(
    modifier: Modifier = Modifier,
    durationMillis: Long = 500,
    delayMillis : Long,
    animOffset: Dp = MaterialTheme.size.tooltipAnimOffset,
    animated: Boolean,
    visible: Boolean,
    onDismiss: () -> Unit,
    requesterView: @Composable (modifier: Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
    gap: Dp = 0.dp
) {
    // Holds the default TooltipPopupPosition until the first layout pass of the requester replaces
    // it.
    var position by remember { mutableStateOf(TooltipPopupPosition()) }

    val parentView = LocalView.current.rootView

    val gapPx = with(LocalDensity.current){
        gap.toPx()
    }

    // Both branches yield a State of Dp, so the delegated offsetAnimation reads the same way
    // whether or not the tooltip is animated.
    val offsetAnimation by if (animated) rememberInfiniteTransition(label = "tooltip_animation")
        .animateValue(
            initialValue = 0.dp,
            targetValue = animOffset,
            typeConverter = Dp.VectorConverter,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis.toInt(), easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "tooltip_offset_animation"
        ) else remember {
        mutableStateOf(0.dp)
    }

    // Keyed on visible, so a change to false cancels a pending delay and onDismiss is not called
    // from here.
    LaunchedEffect(visible) {
        if (visible) {
            delay(delayMillis)
            onDismiss()
        }
    }

    if (visible) {
        // if animated, the position is dynamic
        val pos =
            if (animated) position.let {
                TooltipPopupPosition(
                    offset = IntOffset(
                        x = it.offset.x,
                        y = it.offset.y - with(LocalDensity.current) { offsetAnimation.roundToPx() }
                    ),
                    alignment = it.alignment,
                    centerPositionX = it.centerPositionX
                )
            }
            else position

        TooltipPopup(pos, onDismiss = onDismiss){
            tooltipContent()
        }
    }

    requesterView(
        modifier
            .clickableWithoutRipple { if (visible) onDismiss() }
            .onGloballyPositioned { coordinate ->
                val rect = Rect()
                // Fills rect with the part of the window that is visible. The distances and
                // centers below are measured against this frame.
                parentView.getWindowVisibleDisplayFrame(rect)

                val boundsInWindow = coordinate.boundsInWindow()
                val hPx = coordinate.size.height

                // Compares the room above the requester with the room below it to decide which
                // side gets the tooltip.
                val topDist = boundsInWindow.top - rect.top
                val bottomDist = rect.bottom - boundsInWindow.bottom
                val rightMargin = 4 * parentView.resources.displayMetrics.density

                val centerX = boundsInWindow.right - ((boundsInWindow.right - boundsInWindow.left) / 2)
                val tooltipCenterX = centerX + gapPx
                val parentCenterX = rect.centerX()

                // This is the horizontal distance from the frame's center. For example, a
                // requester centered at 900 with no gap in a frame centered at 540 gives 360.
                val diffCenterX = tooltipCenterX - parentCenterX

                val centerPositionX = tooltipCenterX

                // When there is more room below, y is the requester height minus rightMargin (4dp
                // in pixels), so the offset is positive.
                if (topDist < bottomDist) {
                    position = TooltipPopupPosition(
                        offset = IntOffset(
                            x = diffCenterX.toInt(),
                            y = hPx - rightMargin.toInt(),
                        ),
                        alignment = TooltipPopupAlignment.TopCenter,
                        centerPositionX = centerPositionX
                    )
                } else {
                    // This mirrors the branch above with a negative y, used when the room above is
                    // at least the room below.
                    position = TooltipPopupPosition(
                        offset = IntOffset(
                            x = diffCenterX.toInt(),
                            y = (-hPx) + rightMargin.toInt(),
                        ),
                        alignment = TooltipPopupAlignment.BottomCenter,
                        centerPositionX = centerPositionX
                    )
                }
            }
    )
}
