/*
 * Draws one circular step dot. When selected it grows to 1.8 times its size and gets a bordered
 * fill; when deselected it shrinks back to a plain fill.
 */
package app.compose.layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import theme.AppColors
import theme.getSize

@Composable
fun StepItem(modifier: Modifier = Modifier, selected: Boolean) {
    // The scale animates over 300 ms whenever selected flips. A change in the caller's selection
    // therefore eases between 1f and 1.8f instead of jumping.
    val scale = animateFloatAsState(
        targetValue = if (selected) 1.8f else 1f,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 0,
            easing = FastOutSlowInEasing,
        ), label = "ScaleAnimation"
    )
    Box(
        modifier
            .scale(scale.value)
            .size(MaterialTheme.getSize().stepItemSize)
            .clip(CircleShape)
            .then(
                if (selected) Modifier
                    .border(MaterialTheme.getSize().stepItemBorderWidth, AppColors.selectedStepBorder, CircleShape)
                    .background(AppColors.selectedStepBackground)
                else Modifier.background(AppColors.unselectedStepBackground)

            )
    )
}
