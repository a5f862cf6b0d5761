/*
 * Draws one deal card: a column that shows either a congratulation banner or a subtitle plus a
 * tappable product row with a buy button, chosen by showCongratulation, with Lottie layers stacked
 * over it. expandedState is shared state: the subtitle's completion callback and the button's
 * onUnlockIconShowed both set it to true, and the button reads it as unlocked. Once either
 * callback fires, the button therefore stays unlocked for as long as that state holder lives. Taps
 * go out through callbacks: the left part of the row sends cymeVia to onItemClick, and the button
 * sends cymeVia and dealIndex to onBuyClick. Animation compositions and progress arrive as State
 * objects so the caller can drive them.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.clickableIf
import theme.AppColors
import theme.bold
import theme.regular
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem

/**
 * Renders one steal-deal card, either as the congratulation banner or as the subtitle plus product
 * row, with Lottie overlays drawn on top. A null cymeVia or product is passed on to the child
 * composables unchanged.
 */
@Composable
internal fun CymeViaCardContent2(
    backgroundColor: Color,
    showCongratulation: Boolean,
    confettiProgress: State<Float>,
    fadeProgress: State<Float>,
    cymeVia: CymeViaItem?,
    product: CymeViaProductItem?,
    onDealSelected: (CymeViaItem?) -> Unit,
    isSelected: Boolean,
    expandedState: MutableState<Boolean>,
    onItemClick: (CymeViaItem?) -> Unit,
    title: String,
    onBuyClick: (CymeViaItem?, Int) -> Unit,
    dealIndex: Int,
    contentPadding: PaddingValues,
    primaryLabel: String,
    secondaryLabel: String,
    ratingValue: Int,
    reviewCount: Int,
    soldCount: Int,
    brand: String,
    name: String,
    confettiComposition: State<LottieComposition?>,
    fadeComposition: State<LottieComposition?>
) {
    // Box children are drawn in order, so the content column sits at the bottom, confetti above it
    // and the fade layer on top. Both overlays use matchParentSize, so they take the column's size
    // without changing how the Box is measured. The fade layer's alpha is 0 while fadeProgress is
    // exactly 0f and 1 for any larger value, such as 0.01f. That read happens during composition,
    // unlike its progress lambda.
    Box(modifier = Modifier) {
        // The rounded 16.dp background belongs to the column only. The confetti overlay clips to
        // its own 12.dp shape, and the fade overlay clips to plain rectangular bounds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {

            // Only one branch is composed at a time. Flipping showCongratulation swaps the banner
            // for the subtitle and product row, and it also adds or removes the confetti overlay
            // below.
            if (showCongratulation) {
                CymeViaCongratulations(
                    modifier = Modifier,
                    congratulation = cymeVia?.cymeViaCongratulation,
                    cymeViaProductItem = product
                )
            } else {
                // The card item is passed as tempShowNewPostTextOnLocked and isSelected as
                // screenResumed. The item the subtitle reports is forwarded to onDealSelected, and
                // its completion sets expandedState, which the button reads as unlocked.
                StealDealsSubtitle(
                    tempShowNewPostTextOnLocked = cymeVia,
                    shouldShowPostLockedDetails = { onDealSelected(it) },
                    screenResumed = isSelected,
                    onTempNewPostComplete = { expandedState.value = true }
                )

                // ---------- Product Row ----------
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // This is the only weighted child in the row, so the row measures the 8.dp
                    // spacer and the button first. This child then receives all of the remaining
                    // width, because 0.6 divided by a total weight of 0.6 is the whole share. A
                    // tap on the image or the text reports cymeVia to onItemClick.
                    Row(
                        modifier = Modifier
                            .weight(0.6f)
                            .clickableIf({ onItemClick(cymeVia) }, true)
                    ) {
                        // Image
                        CymeViaProductImage(
                            Modifier,
                            product,
                            false,
                            contentPadding
                        )

                        // The gap is 6.dp only when both labels are non-empty. For example, "A"
                        // with "" gives 10.dp. Neither label is used anywhere else in this
                        // function.
                        Spacer(
                            modifier = Modifier.width(
                                if (primaryLabel.isNotEmpty() && secondaryLabel.isNotEmpty()) 6.dp else 10.dp
                            )
                        )

                        // Brand, name and rating
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 4.dp, end = 6.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The outer row's IntrinsicSize.Max height gives the enclosing column
                            // a bounded height to fill. SpaceBetween then pins this brand and name
                            // group to the top and the price block to the bottom, even when the
                            // image is taller than the text.
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Brand and name are each limited to one ellipsized line, so long
                                // text cannot change the height of this group.
                                Text(
                                    text = brand,
                                    style = MaterialTheme.bold.titleTypography,
                                    color = AppColors.textColor,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(modifier = Modifier.height(2.dp))
                                Text(
                                    text = name,
                                    style = MaterialTheme.regular.body,
                                    color = AppColors.textColor,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                            // The three Int values are rendered with toString, so a value of 0
                            // shows as "0" rather than a blank. isFree falls back to false when
                            // product is null.
                            CymeViaItemPrice(
                                Modifier,
                                offerPrice = ratingValue.toString(),
                                discountPrice = reviewCount.toString(),
                                discount = soldCount.toString(),
                                isFree = product?.isFree ?: false
                            )
                        }
                    }

                    // A fixed 8.dp gap separates the weighted left part from the button, whatever
                    // width the button takes.
                    Spacer(modifier = Modifier.width(8.dp))

                    // Purchase Button
                    CymeViaButton(
                        title = title,
                        onClick = { onBuyClick(cymeVia, dealIndex) },
                        modifier = Modifier,
                        item = cymeVia,
                        selected = isSelected,
                        offerId = cymeVia?.offerId.orEmpty(),
                        unlocked = expandedState.value,
                        onUnlockIconShowed = { expandedState.value = true }
                    )
                }
            }

        }

        // 🎉 Confetti Overlay
        if (showCongratulation) {
            // Confetti is composed only while showCongratulation is true. Its progress is read
            // inside the lambda, so each new animation frame is picked up by the animation itself
            // instead of recomposing this function.
            LottieAnimation(
                composition = confettiComposition.value,
                progress = { confettiProgress.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .matchParentSize()
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }

        // ✨ Fade animation — sits above confetti
        LottieAnimation(
            composition = fadeComposition.value,
            progress = { fadeProgress.value },
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize()
                .clipToBounds()
                .alpha(if (fadeProgress.value > 0f) 1f else 0f),
            contentScale = ContentScale.Crop
        )

    }
}
