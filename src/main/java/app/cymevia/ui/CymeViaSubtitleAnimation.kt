package app.cymevia.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

/**
 * Once the screen is resumed, animates the offer's progress bar from its current value to the
 * item's progress and caches the reached value for the offer. While the bar fills up to complete,
 * animationWasOnTempNewItem is set (the subtitle shows the unlocking text); isTickerPostCompleted
 * tells whether the offer's progress is complete.
 */
internal suspend fun CymeViaSubtitleAnimation(
    offerId: String?,
    item: CymeViaItem,
    progress: Animatable<Float, AnimationVector1D>,
    screenResumed: Boolean,
    isTickerPostCompleted: MutableState<Boolean>,
    animationWasOnTempNewItem: MutableState<Boolean>
) {
    if (!screenResumed) return
    val target = item.progress.coerceIn(0f, 1f)
    if (progress.value != target) {
        animationWasOnTempNewItem.value = target >= 1f && progress.value < 1f
        progress.animateTo(target, tween(durationMillis = 1000))
        animationWasOnTempNewItem.value = false
    }
    offerId?.let { cachedOffers[it] = target }
    isTickerPostCompleted.value = target >= 1f
}
