/*
 * Drives a Lottie animatable from the verification state and is meant to run in a coroutine such
 * as a LaunchedEffect. It suspends while the animation plays and returns at once if the
 * composition hasn't loaded.
 */
package app.returnorder.components

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import returnorder.ui.VerificationState

// Loops the animation while uploading or verifying, plays it once for the final result.
suspend fun AnimationStateEffect(
    state: VerificationState,
    animatable: LottieAnimatable,
    compositionResult: LottieCompositionResult
) {
    // A null value means the composition is still loading or failed to load, so nothing is played
    // yet.
    val composition = compositionResult.value ?: return
    when (state) {
        is VerificationState.UploadingState,
        is VerificationState.VerifyingState -> {
            // With IterateForever this call only ends when its coroutine is cancelled, for example
            // when the state changes and the effect restarts.
            animatable.animate(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
        }

        is VerificationState.SuccessState,
        is VerificationState.ErrorState -> {
            animatable.animate(
                composition = composition,
                iterations = 1
            )
        }
    }
}
