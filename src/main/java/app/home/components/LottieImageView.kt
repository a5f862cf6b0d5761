/*
 * Plays a Lottie animation loaded from a URL. It loops continuously at normal speed and sizes it
 * with the caller's modifier.
 */
package app.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
internal fun LottieImageView(modifier: Modifier,imageUrl:String,iterations:Int)
{
    // The composition loads asynchronously, and its value stays null until loading finishes, so
    // nothing is drawn before then.
    val composition:LottieCompositionResult = rememberLottieComposition(
        LottieCompositionSpec.Url(
            url = imageUrl
        )
    )
    // The loop count is fixed at Int.MAX_VALUE here, and playback starts as soon as a composition
    // is available.
    val progress:State<Float> = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = true,
        iterations =Int.MAX_VALUE, 
        speed = 1f,
    )
    // Progress is read inside a lambda, so each new frame value is picked up during drawing.
    LottieAnimation(
        composition = composition.value,
        progress = { progress.value },
        modifier = modifier,
    )
}
