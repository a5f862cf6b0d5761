/*
 * Plays a Lottie composition once in a zero-size view, so nothing is visible, and calls onFinished
 * when playback ends.
 */
package app.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieAnimatable

@Composable
fun LottieFinished(
    composition: LottieComposition?,
    progress: Float = 1f,
    onFinished: () -> Unit
)
{
    val progressState = rememberLottieAnimatable()
    // Keyed on composition, so a new composition restarts playback; progress is passed on as the
    // playback speed.
    LaunchedEffect(composition) { LottieFinishedEffect(composition, progressState, progress, onFinished) }
    LottieAnimation(
        composition = composition,
        progress = { progressState.progress },
        modifier = Modifier.size(0.dp)
    )
}
