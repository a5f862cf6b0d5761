/*
 * Builds a sheet area with an animation on top and a status message below it, with a themed gap
 * between them. The animation's frames come from the progress of an animation state the caller
 * supplies, so whoever owns that state controls playback. The function extends ColumnScope, so it
 * can only be called inside a Column, and it places its content in a nested Column.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import returnorder.ui.VerificationState
import theme.getSemiBold
import theme.getSize

@Composable
fun ColumnScope.ImageVerificationSheetContent(
    onImageRetry: LottieAnimationState,
    messageProvider: VerificationState,
    compositionState: LottieCompositionResult
) {
    // The fillMaxHeight(0.5f) call takes half the height the parent offers, and the padding is
    // then applied inside that half.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.5f)
            .padding(MaterialTheme.getSize().spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = compositionState.value,
            progress = remember<() -> Float>(onImageRetry) { { onImageRetry.progress } },
            modifier = Modifier.size(MaterialTheme.getSize().animationSize),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacing))

        Text(
            text = messageProvider.getMessage().orEmpty(),
            style = MaterialTheme.getSemiBold().body
        )
    }
}
