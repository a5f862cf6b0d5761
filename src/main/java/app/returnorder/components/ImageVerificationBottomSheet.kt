/*
 * Shows a modal bottom sheet that plays a Lottie animation matching the current verification state
 * and puts the image type's title in the drag-handle slot. The state picks a raw animation
 * resource, and the composition is loaded from it. A LaunchedEffect restarts AnimationStateEffect
 * whenever the loaded composition or the state changes. The sheet content renders the same
 * animatable, so the effect and the content share one animation progress.
 */
package app.returnorder.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ImageType
import returnorder.ui.VerificationState
import theme.AppColors
import theme.getSize

@Composable
fun ImageVerificationBottomSheet(
    modifier: Modifier = Modifier,
    state: VerificationState,
    type: ImageType?,
    onDismiss: () -> Unit
) {
    // Returning false rejects every sheet value change, so the user can't swipe the sheet down;
    // together with back-press dismissal turned off, this keeps the sheet open during
    // verification.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    val size = MaterialTheme.getSize()
    val shape = RoundedCornerShape(size.cornerRadius, size.cornerRadius, size.bottomCornerRadius, size.bottomCornerRadius)
    // With no type the title is blank.
    val title = type?.title ?: ""
    val rawRes = when (state) {
        is VerificationState.UploadingState -> R.raw.upload
        is VerificationState.VerifyingState -> R.raw.scan
        is VerificationState.SuccessState -> R.raw.done
        is VerificationState.ErrorState -> 0
    }
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

    val animatable = rememberLottieAnimatable()

    // Keying on both values cancels a looping animation and starts the right one when the state
    // advances or the new composition finishes loading.
    LaunchedEffect(compositionResult.value, state) {
        AnimationStateEffect(state, animatable, compositionResult)
    }

    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = shape,
        containerColor = AppColors.sheetBackground,
        dragHandle = {
            ImageVerificationMessage(title)
        },
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        ImageVerificationSheetContent(animatable, state, compositionResult)
    }
}
