/*
 * Draws an animated three-stop diagonal gradient as the element's background. onGloballyPositioned
 * records the element's measured size, and that width sets the animation range. The infinite
 * transition then moves the gradient's end point along the diagonal, so the highlight sweeps
 * across and then restarts.
 */
package app.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import theme.AppColors
import kotlin.math.abs

@Composable
fun Modifier.shimmerEffect(): Modifier = composed {
    // Starts at zero, so until the first layout reports a size the target is 0 and the gradient
    // end stays at the origin.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition("Shimmer Color Animation")
    val startOffsetX by transition.animateFloat(
        initialValue = 0f,
        targetValue = 10 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(1500)
        ),
        "Shimmer Colors"
    )
    background(
        brush = Brush.linearGradient(
            colors = listOf(
                AppColors.shimmerBase,
                AppColors.shimmerHighlight,
                AppColors.shimmerBase,
            ),
            start = Offset.Zero, // the top-left
            end = Offset(abs(startOffsetX), abs(startOffsetX))
        ),
    ).onGloballyPositioned {
        size = it.size
    }
}
