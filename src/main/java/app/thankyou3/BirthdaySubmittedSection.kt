/*
 * Shows the confirmation view that appears after a birthday has been submitted, with an optional
 * confetti overlay on top. Two lines of text come from the gift's after-submission data, followed
 * by the passed title and a fixed birthday string, all stacked in one centred column. A
 * raw-resource Lottie composition is loaded once and animated straight away. That same composition
 * is handed to LottieFinished with onClick as its finish callback, so the caller's onClick is
 * wired to the end of the confetti rather than to a tap.
 */
package app.thankyou3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.common.LottieFinished
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView
import theme.bold
import theme.regular
import theme.sizes

@Composable
fun BirthdaySubmittedSection(
    modifier: Modifier,
    birthdayView: BirthdayGiftWidgetView,
    title: String,
    onClick: () -> Unit
) {

    // When this flag is true, only the overlay drawing is skipped. The composition is still loaded
    // and animated, and it still goes to LottieFinished.
    val animationPlayed = birthdayView.isAnimationPlayed
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = R.raw.confetti,
        )
    )
    // isPlaying is fixed to true with the default single iteration, so progress runs from 0 to 1
    // once per composition. The lambda below reads it at draw time.
    val progress by animateLottieCompositionAsState(composition = composition.value, isPlaying = true)
    LottieFinished(
        composition = composition.value,
        onFinished = { onClick() }
    )

    // Any null along the birthdayGift, afterSubmitted or text chain falls back to an empty string.
    // The Text then renders with no content instead of failing.
    val primaryText = birthdayView.birthdayGift?.afterSubmitted?.primaryText?:""
    val secondaryText = birthdayView.birthdayGift?.afterSubmitted?.secondaryText?:""

    // The Box lets the animation overlay share the column's bounds. The animation is the later
    // child, so it is drawn above the text.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.sizes.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = primaryText,
                modifier = Modifier.padding(horizontal = MaterialTheme.sizes.horizontalPadding),
                style = MaterialTheme.bold.boldStyle,
                textAlign = TextAlign.Center
            )

            Text(
                text = secondaryText,
                modifier = Modifier.padding(horizontal = MaterialTheme.sizes.horizontalPadding),
                style = MaterialTheme.regular.regularStyle,
                textAlign = TextAlign.Center
            )

            // This adds a second gap on top of the column's own spacedBy spacing, which separates
            // the submitted-gift text from the title block.
            Spacer(Modifier.height(MaterialTheme.sizes.itemSpacing))

            Text(
                text = title,
                modifier = Modifier.padding(horizontal = MaterialTheme.sizes.horizontalPadding),
                style = MaterialTheme.bold.boldStyle,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.your_birthday),
                modifier = Modifier.padding(horizontal = MaterialTheme.sizes.horizontalPadding),
                style = MaterialTheme.regular.regularStyle,
                textAlign = TextAlign.Center
            )
        }
        if (!animationPlayed) {
            // matchParentSize sizes the overlay to the Box, and the Box's size comes from the
            // column alone, so the overlay never makes the layout taller. Crop fills those bounds
            // and clipToBounds trims the overflow.
            LottieAnimation(
                composition = composition.value,
                progress = { progress },
                modifier = Modifier
                    .matchParentSize()
                    .align(alignment = Alignment.BottomCenter)
                    .clipToBounds(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
