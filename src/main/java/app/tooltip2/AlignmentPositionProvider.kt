/*
 * Places a popup against its anchor and tells the arrowOffset callback where the tooltip arrow
 * should sit. It lines up the same alignment point in the anchor and in the popup, then applies
 * offset, with x mirrored for right-to-left layouts. It then picks the final x by comparing the
 * popup's own half-width with bounds taken from windowPadding and arrowSize. Every branch keeps
 * the resolved y and calls arrowOffset exactly once before returning, so each calculatePosition
 * call reports one arrow position.
 */
package app.tooltip2

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.window.PopupPositionProvider
import app.callbacks.ArrowOffsetCallback

class AlignmentPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val windowPadding: Float,
    private val arrowSize: Float,
    private val arrowOffset: ArrowOffsetCallback
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Has the same edges as anchorBounds, and all later anchor math reads from this copy.
        val parentGlobalBounds = IntRect(
            anchorBounds.left,
            anchorBounds.top,
            anchorBounds.right,
            anchorBounds.bottom
        )

        // Aligning a zero-size box inside the anchor gives the alignment point, for example (100,
        // 0) for TopCenter on a 200 by 50 anchor.
        val anchorAlignmentOffset =
            alignment.align(IntSize.Zero, parentGlobalBounds.size, layoutDirection)
        val contentAlignmentOffset =
            alignment.align(IntSize.Zero, popupContentSize, layoutDirection)

        val globalPositionOfAlignment = IntOffset.Zero + parentGlobalBounds.topLeft +
                anchorAlignmentOffset

        // For example, an anchor at (40, 300) that is 200 wide gives (140, 300). A 120-wide popup
        // subtracts (60, 0), giving (80, 300) before offset is added.
        val resolvedPosition = globalPositionOfAlignment - contentAlignmentOffset +
                IntOffset(
                    x = offset.x * if (layoutDirection == LayoutDirection.Ltr) 1 else -1,
                    y = offset.y
                )

        // These bounds are compared with contentCenterPositionX, which is half the popup width and
        // not a window position. With padding 16, arrow 8 and a window 1080 wide, minX is 8, maxX
        // is 1064 and available is 1064.
        val minX = windowPadding - arrowSize
        val maxX = windowSize.width - windowPadding - arrowSize
        val contentCenterX = popupContentSize.center.x
        val contentWidth = popupContentSize.width
        val available = windowSize.width - (2 * arrowSize)
        val contentCenterPositionX = contentCenterX.toFloat()

        return when {
            // Case 1: When content's center is at or left of the minimum X
            contentCenterPositionX <= minX && contentCenterPositionX <= maxX -> {
                val position =
                    IntOffset(
                        x = windowPadding.toInt() - contentCenterX,
                        y = resolvedPosition.y
                    )
                arrowOffset(contentCenterPositionX - arrowSize)
                position
            }

            // Case 2: When content is wider than the screen
            contentWidth >= available -> {
                val position =
                    IntOffset(
                        x = (windowSize.center.x - contentCenterX),
                        y = resolvedPosition.y
                    )
                arrowOffset(windowPadding - position.x - arrowSize)
                position
            }

            // Case 3: When content touches the right boundary
            contentCenterPositionX > maxX -> {
                val position =
                    IntOffset(x = windowPadding.toInt(), y = resolvedPosition.y)
                arrowOffset(contentCenterPositionX - maxX + contentCenterPositionX - (2 * arrowSize))
                position
            }

            // Case 4: When content's center is past the minimum X
            contentCenterPositionX > minX -> {
                val position =
                    IntOffset(x = 0, y = resolvedPosition.y)
                arrowOffset(minX)
                position
            }

            // Default: Keep current position
            else -> {
                arrowOffset(windowPadding)
                resolvedPosition
            }
        }
    }
}
