/*
 * Draws a numbered circular step that scales to 1.3 times its size when selected, with a bordered
 * fill and the number centred inside. The text colour follows the state. A selected step prints
 * its number in the border colour on the selected fill. An unselected step prints it in the
 * selected-fill colour over the unselected background.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.getBold
import theme.getSize

@Composable
fun StepItemWithNumber(selected:Boolean, modifier:Modifier = Modifier, number:Int) {
    // This uses the same 300 ms eased transition as StepItem, but with a smaller 1.3f target.
    val scale = animateFloatAsState(
        targetValue = if (selected) 1.3f else 1f,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 0,
            easing = FastOutSlowInEasing,
        ), label = "ScaleAnimation"
    )
    Box(
        modifier
            .scale(scale.value)
            .clip(CircleShape)
            .size(MaterialTheme.getSize().numberedStepSize)
            .then(
                if (selected) Modifier
                    .border(MaterialTheme.getSize().numberedStepBorderWidth, AppColors.selectedStepBorder, CircleShape)
                    .background(AppColors.selectedStepBackground)
                else Modifier.background(AppColors.unselectedStepBackground)

            ),
        contentAlignment = Alignment.Center
    ) {
        // The number is turned into text by string interpolation, so 3 shows as "3". Longer
        // numbers must still fit inside the fixed-size circle.
        Text(
            text = "$number",
            color = if (selected) AppColors.selectedStepBorder else AppColors.selectedStepBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getBold().label.copy(lineHeight = 0.sp)
        )
    }
}
