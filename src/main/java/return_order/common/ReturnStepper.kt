/*
 * Draws a horizontal progress indicator for a list of named steps: a row of circular dots joined
 * by line segments, with a row of step labels below it. Each step whose index is below currentStep
 * counts as completed. Completed dots are filled and pending ones are only outlined. A segment is
 * solid only between two completed dots and is dashed otherwise. Both rows work out completion
 * from the same completedIndex, so dots and labels always agree on which steps are done.
 */
package return_order.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.components.DashedDivider
import com.zalvilix.purplle.R
import theme.AppColors
import theme.size
import theme.type

@Composable
@JvmName("ReturnStepper")
fun ReturnStepper(
    modifier: Modifier = Modifier,
    steps: List<String>,
    currentStep: Int,
    activeColor: Color = colorResource(R.color.bottom_nav_cart_bg),
    inactiveColor: Color = colorResource(R.color.blush_medium_gray),
    dotSize: Dp = MaterialTheme.size.horizontalPadding,
    lineThickness: Dp = MaterialTheme.size.stroke,
) {
    // currentStep works as a count of finished steps. With currentStep 2, completedIndex is 1, so
    // steps 0 and 1 are drawn completed. Zero or less marks none as completed, and any value at or
    // above steps.size marks them all.
    val completedIndex = currentStep - 1

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row A: dots + segmented lines
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in steps.indices) {
                val isCompleted = i <= completedIndex
                val color = if (isCompleted) activeColor else inactiveColor
                val borderWidth =
                    if (isCompleted) MaterialTheme.size.activeStroke else MaterialTheme.size.stroke

                // Clipping to a circle before sizing gives a completed dot a round filled
                // background. A pending dot draws only a circular border, using the thinner
                // stroke.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(dotSize)
                        .then(
                            if (isCompleted)
                                Modifier.background(color)
                            else
                                Modifier.border(borderWidth, color, CircleShape)
                        )
                )

                // No connector follows the last dot, so n steps give n-1 segments. Through weight,
                // each segment takes an equal share of the width the dots leave over.
                if (i != steps.lastIndex) {
                    // A segment is solid only when the dot after it is also completed. With
                    // completedIndex 1, the segment after dot 0 is solid, but the one after dot 1
                    // is dashed even though dot 1 is filled.
                    if (i < completedIndex) {
                        HorizontalDivider(
                            modifier = Modifier
                                .weight(1f),
                            thickness = lineThickness,
                            color = activeColor
                        )
                    } else {
                        DashedDivider(
                            modifier = Modifier.weight(1f),
                            strokeWidth = lineThickness,
                            color = inactiveColor
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.size.spacing))

        // Row B: step labels, aligned start / center / end around the middle step
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels before the middle index align to the start, labels after it to the end, and
            // the middle one is centered. For 3 steps middleIndex is 1. For 4 steps it is 2, so
            // indices 0 and 1 align to the start, 2 is centered and 3 aligns to the end.
            val middleIndex = steps.size / 2
            for (i in steps.indices) {
                val isCompleted = i <= completedIndex
                // Each label gets weight 1f, so all take equal columns. Completed labels use the
                // bold label style in the primary text color, and pending labels use the regular
                // body style in the outline color.
                Text(
                    text = steps[i],
                    color = if (isCompleted) AppColors.primaryText else AppColors.outline,
                    textAlign = when {
                        i < middleIndex -> TextAlign.Start
                        i > middleIndex -> TextAlign.End
                        else -> TextAlign.Center
                    },
                    modifier = Modifier.weight(1f),
                    style = if (isCompleted) MaterialTheme.type.bold.label else MaterialTheme.type.regular.body,
                )
            }
        }
    }
}
