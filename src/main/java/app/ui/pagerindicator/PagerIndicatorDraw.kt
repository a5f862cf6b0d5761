/*
 * Draws a strip of pager dots for a fractional page position. The strip is shifted so the current
 * page stays near the middle of a visibleCount window. Each dot's size and tint are blended
 * between its state at the floor page and at the next page. Every translation of the DrawScope is
 * undone in a finally block, so the transform is restored even if a painter throws.
 */
package app.ui.pagerindicator

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.util.lerp
import androidx.compose.foundation.gestures.Orientation
import kotlin.math.roundToInt

/**
 * selectedScale and unselectedScale are pixel sizes, because scale() uses them as the drawn width
 * and height, just as Regular uses dotSize.
 */
internal class PagerIndicatorDraw(
    private val progress: State<Float>,
    private val visibleCount: Int,
    private val pageCount: Int,
    private val dotSize: Float,
    private val dotSpacing: Float,
    private val orientation: Orientation,
    private val selectedPainter: Painter,
    private val unselectedPainter: Painter,
    private val content: DrawScope.() -> Unit,
    private val selectedScale: Float,
    private val unselectedScale: Float,
    private val selectedColor: Color,
    private val unselectedColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val progress = progress.value

        val center = visibleCount / 2
        // Example with visibleCount 5, pageCount 10, dotSize 8 and spacing 4: center is 2 and size
        // is 12, so progress 3.5 gives offset 1.5 and translate -18. The clamp keeps the strip
        // still below progress 2 and stops it at -60 near the end.
        val offset = (progress - center)
        val size = dotSize + dotSpacing
        val translate =
            -offset.coerceIn(0F, (pageCount - visibleCount).toFloat()) * size

        val (start, end) = calculateVisibleRange(
            visibleCount = visibleCount,
            current = progress.roundToInt(),
            pageCount = pageCount,
        )

        // One extra dot is drawn on each side, so dots sliding into the window mid-scroll are
        // already painted; the clamp keeps indices inside 0 to pageCount - 1.
        val startIndex = (start - 1).coerceAtLeast(0)
        val endIndex = (end + 1).coerceAtMost(pageCount - 1)

        scope.drawContext.transform.translate(
            left = if (orientation == Orientation.Horizontal) translate else 0F,
            top = if (orientation == Orientation.Vertical) translate else 0F,
        )

        try {
            for (page in startIndex..endIndex) {
                val offset = page * size
                // For a non-negative progress, position is the floor page and progressFraction
                // lies in [0, 1), e.g. 3.5 gives 3 and 0.5.
                val position = progress.toInt()
                val progressFraction = progress - position

                // These are the page's states when the current page is position and when it is
                // position + 1; the dot blends between them.
                val fromState = dotStateFor(pageCount, visibleCount, visibleIndex = page, currentPageIndex = position)
                val toState = dotStateFor(pageCount, visibleCount, visibleIndex = page, currentPageIndex = position + 1)

                val fromScale = fromState.scale()
                val toScale = toState.scale()
                // Example: fromScale 12, toScale 8 and fraction 0.25 give 11.
                val scale = lerp(
                    start = fromScale,
                    stop = toScale,
                    fraction = progressFraction,
                )

                val fromColor = when (fromState) {
                    DotState.Selected -> selectedColor
                    else -> unselectedColor
                }
                val toColor = when (toState) {
                    DotState.Selected -> selectedColor
                    else -> unselectedColor
                }

                val color = lerp(
                    start = fromColor,
                    stop = toColor,
                    fraction = progressFraction,
                )
                // tint uses SrcIn blending, so the painter's own colour only sets coverage, and
                // this blended colour is what shows.
                val colorFilter = ColorFilter.tint(color)

                // Centres the scaled dot in its dotSize slot; e.g. dotSize 8 and scale 12 give -2,
                // so the dot overhangs the slot by 2 on each side.
                val pivot = (dotSize / 2 - scale / 2)
                val (x, y) = when (orientation) {
                    Orientation.Horizontal -> offset + pivot to pivot
                    Orientation.Vertical -> pivot to offset + pivot
                }

                // The painter follows fromState alone, so it switches only at the whole-page
                // boundary, while size and colour blend.
                val painter = when (fromState) {
                    DotState.Selected -> selectedPainter
                    else -> unselectedPainter
                }

                scope.drawContext.transform.translate(
                    left = x,
                    top = y,
                )

                try {
                    // Painters without an intrinsic size, such as the three dot painters here, are
                    // drawn directly at scale×scale.
                    if (painter.intrinsicSize == Size.Unspecified) {
                        with(painter) {
                            scope.draw(
                                size = Size(
                                    width = scale,
                                    height = scale,
                                ),
                                colorFilter = colorFilter,
                            )
                        }
                    } else {
                        // Otherwise the canvas is scaled from the origin so that intrinsicSize
                        // maps onto scale×scale; e.g. an intrinsic width of 24 and a scale of 12
                        // give 0.5.
                        val scaleX = scale / painter.intrinsicSize.width
                        val scaleY = scale / painter.intrinsicSize.height
                        scope.withTransform(
                            transformBlock = {
                                scale(
                                    scaleX = scaleX,
                                    scaleY = scaleY,
                                    pivot = Offset.Zero,
                                )
                            },
                            drawBlock = {
                                with(painter) {
                                    draw(
                                        size = painter.intrinsicSize,
                                        colorFilter = colorFilter,
                                    )
                                }
                            },
                        )
                    }
                } finally {
                    scope.drawContext.transform.translate(
                        left = -x,
                        top = -y,
                    )
                }

                // content runs once per dot, after that dot's own translation is removed, so it
                // draws in the strip's shifted coordinates.
                scope.content()
            }
        } finally {
            // Reverses the strip translation by the same amount that was applied along the same
            // axis.
            scope.drawContext.transform.translate(
                left = -(translate.takeIf { orientation == Orientation.Horizontal } ?: 0f),
                top = -(translate.takeIf { orientation == Orientation.Vertical } ?: 0f),
            )
        }
    }

    /**
     * Hidden maps to 0, so such a dot is drawn at zero size.
     */
    private fun DotState.scale() = with(this) {
        when (this) {
            DotState.Selected -> selectedScale
            DotState.Regular -> dotSize
            DotState.Unselected -> unselectedScale
            DotState.Hidden -> 0F
        }
    }
}
