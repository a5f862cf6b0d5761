/*
 * Renders one offer item as a rounded Material3 card, deriving display values from the item's
 * product and passing them, with two Lottie compositions and their progress states, to
 * CymeViaCardContent2. The congratulation look (violet background and purplle_30 border) is chosen
 * only when the item's offerRemovePosition is zero. Impressions are reported from a LaunchedEffect
 * keyed on visibility, offer id and item count. The click, select and buy callbacks passed down
 * are wrapped so that a null item is dropped and never forwarded.
 */
package app.cymevia.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.common.LottieFinished
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cymeVia.CymeViaItem

@Composable
internal fun CymeViaCard(
    modifier: Modifier,
    item: CymeViaItem?,
    itemCount: Int,
    onClick: (CymeViaItem) -> Unit,
    onSelect: (CymeViaItem) -> Unit,
    onItemTap: (CymeViaItem) -> Unit,
    onImpression: (CymeViaItem?, Int) -> Unit,
    position: Int,
    onButtonClicked: (CymeViaItem, Int) -> Unit,
    isVisible: Boolean
) {
    // A null item compares null with 0, which is false, so a missing item never shows the
    // congratulation state.
    var isShowCongratulation = item?.offerRemovePosition == 0
    val animateShow by remember { mutableStateOf(false) }

    // When either flag is true, the offer-applied animation URL is chosen below.
    val isOfferApplied = isShowCongratulation || animateShow
    val product = item?.cymeViaProductItem
    val brandName = product?.brandName?.trim().orEmpty()
    var productName = product?.name.orEmpty()
    // Strips a leading brand from the name, ignoring case: brand "Acme" and name "ACME Lip Balm"
    // give " Lip Balm", which the trim below turns into "Lip Balm". The brand is trimmed but the
    // name is not, so a name that starts with a space does not match.
    if (productName.isNotEmpty() && brandName.isNotEmpty() && productName.startsWith(brandName, ignoreCase = true)) {
        productName = productName.substring(brandName.length)
    }
    productName = productName.trim()
    // A missing product or price field shows as 0 rather than failing.
    val offerPrice = product?.offerPrice ?: 0
    val mrpPrice = product?.mrp ?: 0
    val discountPercentage = product?.offerDiscount ?: 0
    // Held in remember so it survives recomposition; the content receives the state object itself
    // as expandedState, so it can both read and change it.
    val buttonClicked = remember { mutableStateOf(false) }
    val itemActionLabel = item?.buttonText.orEmpty()
    // With the offer applied, the item's own offerAppliedAnimation is used only if it is
    // non-empty, otherwise a fixed default; without the offer, a different fixed URL is used.
    val animationUrl =
        if (isOfferApplied) {
            item?.animation?.offerAppliedAnimation?.takeIf { it.isNotEmpty() }
                ?: "https://cdn.example/mediafiles/ecomm/promo/1671610708_elite_snackbar_celebration.json"
        } else {
            "https://cdn.example/mediafiles/ecomm/promo/1671610708_elite_snackbar_celeation.json"
        }
    val lottieState = rememberLottieComposition(LottieCompositionSpec.Url(animationUrl))
    // Plays once at 1.5x speed; this progress goes to the content as fadeProgress.
    val lottieAnimationProgress = animateLottieCompositionAsState(lottieState.value, speed = 1.5f, iterations = 1)
    // Gets the same composition and the same 1.5f speed as the progress animation above.
    LottieFinished(lottieState.value, 1.5f) {
        // Does nothing when item is null.
        item?.let(onItemTap)
    }


    // Falls back to an empty string when there is no congratulation animation, and that string is
    // still wrapped in a Url spec.
    val congratulationLottieUrl = item?.cymeViaCongratulation?.animationUrl.orEmpty()
    val lottieStateForConfetti = rememberLottieComposition(LottieCompositionSpec.Url(congratulationLottieUrl))
    val lottieAnimationProgressForConfetti =
        animateLottieCompositionAsState(lottieStateForConfetti.value, speed = 1.5f, iterations = 1)

    val containerBackgroundColor = if (isShowCongratulation) colorResource(R.color.light_violet) else Color.White
    // The border is always 1dp wide, and only its colour changes, so the card keeps the same size
    // whether or not the congratulation state is shown.
    val borderColor = if (isShowCongratulation) colorResource(R.color.purplle_30) else Color.Transparent
    // Runs on first composition and again whenever visibility, offer id or item count changes, so
    // one item can report more than one impression.
    LaunchedEffect(key1 = isVisible, key2 = item?.offerId, key3 = itemCount) {
        onImpression(item, position)
    }
    val context = LocalContext.current
    // Missing secondary images become empty strings.
    val productSecondImageUrl = product?.secondaryImages?.imageUrl1.orEmpty()
    val productThirdImageUrl = product?.secondaryImages?.imageUrl2.orEmpty()
    // No arguments, so all four sides have zero padding.
    val paddingValues = PaddingValues()

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // Progress states are passed as State so the content reads them itself. lottieState here
        // is the confetti composition, and the offer-applied one goes in
        // lottieStateForOfferApplied.
        CymeViaCardContent2(
            backgroundColor = containerBackgroundColor,
            showCongratulation = isShowCongratulation,
            confettiProgress = lottieAnimationProgressForConfetti,
            fadeProgress = lottieAnimationProgress,
            cymeVia = item,
            product = product,
            onItemClick = { it?.let(onClick) },
            isSelected = isVisible,
            expandedState = buttonClicked,
            onDealSelected = { it?.let(onSelect) },
            title = itemActionLabel,
            onBuyClick = { deal, index -> deal?.let { onButtonClicked(it, index) } },
            dealIndex = position,
            contentPadding = paddingValues,
            primaryLabel = productSecondImageUrl,
            secondaryLabel = productThirdImageUrl,
            ratingValue = offerPrice,
            reviewCount = mrpPrice,
            soldCount = discountPercentage,
            brand = brandName,
            name = productName,
            confettiComposition = lottieStateForConfetti,
            fadeComposition = lottieState
        )
    }
}
