/*
 * Plays the composition once at the given speed, suspending until it ends, then calls onFinished;
 * a null composition does nothing.
 */
package app.common

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable

suspend fun LottieFinishedEffect(
    composition: LottieComposition?,
    progressState: LottieAnimatable,
    progress: Float,
    onFinished: () -> Unit
)
{
    if (composition != null)
    {
        progressState.animate(composition, iterations = 1, speed = progress)
        onFinished()
    }
}
