/*
 * Draws a filled triangular tooltip arrow in AppColors.tooltipArrow, centered horizontally at
 * arrowOffset. For TopCenter it points up from the top edge, and for any other placement it points
 * down from the bottom edge. Nothing is drawn when arrowOffset is zero or negative.
 */
package app.tooltip2

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

class TooltipArrowDrawer(
    private val arrowOffset: Float,
    private val placement: TooltipPopupAlignment,
    private val arrowWidth: Float,
    private val arrowHeight: Float
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (arrowOffset <= 0f) return

        // The base spans arrowOffset ± arrowWidth, so it is twice arrowWidth wide. The tip lies
        // arrowHeight outside the scope's size, at a negative y or below the height.
        val path = Path().apply {
            if (placement == TooltipPopupAlignment.TopCenter) {
                moveTo(arrowOffset, 0f)
                lineTo(arrowOffset - arrowWidth, 0f)
                lineTo(arrowOffset, -arrowHeight)
                lineTo(arrowOffset + arrowWidth, 0f)
                lineTo(arrowOffset, 0f)
            } else {
                moveTo(arrowOffset, scope.drawContext.size.height)
                lineTo(arrowOffset + arrowWidth, scope.drawContext.size.height)
                lineTo(arrowOffset, scope.drawContext.size.height + arrowHeight)
                lineTo(arrowOffset - arrowWidth, scope.drawContext.size.height)
                lineTo(arrowOffset, scope.drawContext.size.height)
            }
        }
        scope.drawPath(
            path = path,
            color = AppColors.tooltipArrow,
        )
        path.close()
    }
}
