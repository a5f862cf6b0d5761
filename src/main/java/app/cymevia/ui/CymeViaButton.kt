/*
 * Renders an offer button with a badge beneath it, whose label, lock icon state and celebration
 * animation are derived from per-offer values looked up by offerId in the maps cachedOffers,
 * cachedItems, offerIndexes and seenOfferIds. Launched effects turn those flags into the lockState
 * and lockMessage shown by ButtonContent. A one-shot Lottie animation plays over the button while
 * unlocked, and on finishing it writes back to offerIndexes so the same offer starts with start
 * already true on later compositions.
 */
package app.cymevia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.common.noFontScale
import app.ui.button.SimpleOutlinedButton
import com.zalvilix.purplle.R
import com.zalvilix.purplle.compose.views.stealDeals.CymeViaButtonState
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.AppColors
import theme.appTypography

@Composable
fun CymeViaButton(
    title: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    item: CymeViaItem?,
    selected: Boolean,
    offerId: String?,
    unlocked: Boolean,
    onUnlockIconShowed: () -> Unit
) {
    // Each lookup falls back to 0f or false when offerId is null or has no entry, so an unknown
    // offer counts as not revealed.
    val progress = cachedOffers[offerId] ?: 0f
    val cached = cachedItems[offerId] ?: false
    val showTick = offerIndexes[offerId] ?: false
    val reverse = seenOfferIds.contains(offerId)
    val applied = item?.offerState == CymeViaOfferState.UNLOCKED || item?.offerState == CymeViaOfferState.APPLIED
    // Smaller horizontal padding while the offer is not yet fully revealed
    val compactButton = reverse || !(progress >= 1f || cached || applied)
    if (reverse) {
        offerIndexes[offerId] ?: false
    }
    val isLocked = item?.isLocked ?: false
    val lockText = stringResource(id = R.string.locked)
    var lockMessage by remember { mutableStateOf("") }
    var lockState by remember { mutableStateOf<Boolean?>(null) }
    var color by remember { mutableStateOf(AppColors.defaultButtonColor) }
    // Runs on first composition and again on every change of unlocked, reporting only while unlocked.
    LaunchedEffect(unlocked) {
        if (unlocked) {
            onUnlockIconShowed()
        }
    }
    // Picks one of three label modes: unlocked and reverse shows the lock text with the inverted
    // lock flag; compact shows the lock text or title; otherwise there is no lock icon and the
    // title is shown. title is read here but is not a key, so a changed title shows only after one
    // of the keys changes.
    LaunchedEffect(reverse, isLocked, compactButton, unlocked) {
        if (unlocked && reverse) {
            lockState = !isLocked
            lockMessage = lockText
        } else if (compactButton) {
            lockState = isLocked
            lockMessage = if (isLocked) lockText else title.orEmpty()
        } else {
            lockState = null
            lockMessage = title.orEmpty()
        }
    }
    val composition by rememberLottieComposition(LottieCompositionSpec.Url("https://media.example/mediafiles/ecomm/promo/1671610708_elite_snackbar_celebration.json"))
    // Keyed on offerId so switching to another offer resets start from that offer's stored tick
    // flag instead of carrying over the old one.
    var start by remember(offerId) { mutableStateOf(showTick) }
    // Equivalent to selected && !start && (cached || reverse || applied); for example a selected,
    // cached offer with start false plays, and it stops once start becomes true.
    val isPlaying = !(!cached && !reverse && !applied || start || !selected)
    val animationState by animateLottieCompositionAsState(
        composition,
        isPlaying,
        speed = 1.0f,
        iterations = 1
    )
    // When a playing run reaches full progress, the offer is marked in offerIndexes and start is
    // set, which makes isPlaying false so the single iteration is not restarted.
    LaunchedEffect(animationState, isPlaying) {
        if (isPlaying && animationState >= 1f) {
            offerId?.let { offerIndexes[it] = true }
            start = true
        }
    }
    val cymeViaButtonStateInitial: CymeViaButtonState? = item?.cymeViaButtonState
    val initialBadge = cymeViaButtonStateInitial?.limitedDealText ?: ""
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(content = {
            SimpleOutlinedButton(
                text = lockMessage,
                modifier = Modifier.widthIn(min = Dp(69.0f)),
                onClick = onClick,
                shape = RoundedCornerShape(8.dp),
                style = MaterialTheme.appTypography.buttonLabel,
                values = PaddingValues(
                    horizontal = if (compactButton) 4.dp else 12.dp,
                    vertical = 8.dp
                ),
                selectedColor = color,
                selectedContentColor = color,
                content = {
                    ButtonContent(
                        lockState,
                        lockMessage,
                        color
                    )
                }
            )
            if (unlocked) {
                // Overlays the animation on the button at the Box's size, clipped to rounded
                // corners, and only while unlocked; progress is read through a lambda from
                // animationState.
                LottieAnimation(
                    composition = composition,
                    progress = { animationState },
                    modifier = Modifier
                        .fillMaxWidth()
                        .matchParentSize()
                        .clipToBounds()
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }, contentAlignment = Alignment.TopStart)
        Spacer(Modifier.height(8.dp))
        // Alpha 0 hides an empty badge while it still takes up layout space, so the button's
        // position does not shift between offers with and without a badge.
        Box(
            modifier = Modifier.alpha(
                if (initialBadge.isNotEmpty()) 1f else 0f
            ), content = {
                Image(
                    painter = painterResource(id = R.drawable.subtract),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.matchParentSize()
                )
                noFontScale {
                    // initialBadge falls back to an empty string when the item or its button state
                    // has no limitedDealText.
                    Text(text = initialBadge)
                }
            }, contentAlignment = Alignment.Center
        )
    }
}
