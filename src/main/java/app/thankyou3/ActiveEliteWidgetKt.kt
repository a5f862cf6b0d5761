/*
 * Renders the elite thank-you card: a header row with bold primary text and an icon, then a
 * bordered body that lists HTML benefit strings and, when product images exist, a free-gifts
 * section. A confetti Lottie composition is loaded once and plays for a single iteration. Its
 * progress drives an overlay drawn on top of the card until the view reports the animation as
 * played. The card's measured pixel size is kept in remembered state through onGloballyPositioned
 * and read back to size that overlay, so the overlay only gets its real size after the first
 * layout pass.
 */
@file:JvmName("ActiveEliteWidgetKt")

package app.thankyou3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.zIndex
import app.common.LottieFinished
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView
import theme.AppColors
import theme.getBold
import theme.getPopBold
import theme.getSize
import app.common.pxToDp

@Composable
fun activeEliteWidget(modifier: Modifier, view: EliteWidgetView?, onFinished: () -> Unit) {
    // A null view counts as not played, so the confetti overlay is still shown.
    val isAnimationPlayed = view?.isAnimationPlayed ?: false

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    // isPlaying is true from the first composition and iterations is 1, so progress runs from 0 to
    // 1 once and then stays at its end value.
    val progress by animateLottieCompositionAsState(composition, true, iterations = 1)

    LottieFinished(composition, onFinished = { onFinished() })

    val text1 = view?.primaryText1 ?: ""
    val text2 = view?.primaryText2 ?: ""

    // Only the first segment gets the bold span. fromHtml(...).text drops the markup and keeps the
    // plain characters, so "<b>Gold</b>" becomes "Gold". With a null view both parts are empty,
    // and the result is just the two separating spaces.
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontFamily = MaterialTheme.getPopBold().base.fontFamily,
                fontSize = MaterialTheme.getPopBold().base.fontSize,
                fontWeight = MaterialTheme.getPopBold().strong.fontWeight
            )
        ) {
            append(AnnotatedString.fromHtml(text1).text)
        }
        append("  ")
        append(AnnotatedString.fromHtml(text2).text)
    }

    val benefits = view?.benefits ?: emptyList()

    val shape = RoundedCornerShape(MaterialTheme.getSize().medium)
    // The top corners use the small radius and the bottom corners the medium one, matching the
    // outer clip shape where the body meets the card's bottom edge.
    val bodyShape = RoundedCornerShape(
        topStart = MaterialTheme.getSize().small,
        topEnd = MaterialTheme.getSize().small,
        bottomEnd = MaterialTheme.getSize().medium,
        bottomStart = MaterialTheme.getSize().medium
    )

    val borderWidth = MaterialTheme.getSize().borderWidth

    // These values are in pixels and start at 0, so the overlay has zero size until the first
    // layout reports the card size and recomposition reads the new values.
    var animationWidth by remember { mutableIntStateOf(0) }
    var animationHeight by remember { mutableIntStateOf(0) }

    Box(modifier = modifier.clip(shape).onGloballyPositioned { coordinates ->
        animationWidth = coordinates.size.width
        animationHeight = coordinates.size.height
    }, contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // zIndex(1f) draws the header above the body column that follows it in the same
            // Column.
            Row(
                modifier = Modifier.background(AppColors.eliteHeaderBackground).zIndex(1f)
                    .padding(horizontal = MaterialTheme.getSize().medium, vertical = MaterialTheme.getSize().large),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the text all the width left after the icon, so long text wraps
                // instead of pushing the icon out of the row.
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = AppColors.eliteHeaderText,
                    style = MaterialTheme.getBold().base
                )
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_elite_smile), contentDescription = null)
            }
            Column(
                modifier = Modifier.fillMaxWidth().clip(bodyShape)
                    .border(width = borderWidth, color = AppColors.eliteBodyBorder, shape = bodyShape)
                    .background(color = AppColors.eliteBodyBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.getSize().medium,
                        vertical = MaterialTheme.getSize().large
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A spacer goes only between benefits, so three items give two spacers. An
                    // empty list leaves only the padding of this column.
                    benefits.forEachIndexed { index, item ->
                        EliteBenefitsCell(modifier = Modifier.fillMaxWidth(), item = AnnotatedString.fromHtml(item))
                        if (index != benefits.lastIndex) {
                            Spacer(Modifier.height(MaterialTheme.getSize().extraSmall))
                        }
                    }
                }

                val elifeWidgetData = view?.freeGifts
                // The section and its leading spacer appear only when productImages is non-null
                // and non-empty. That also means freeGifts is non-null inside, so the let below
                // always runs.
                if (!elifeWidgetData?.productImages.isNullOrEmpty()) {

                    Spacer(Modifier.height(MaterialTheme.getSize().large))

                    elifeWidgetData?.let { freeGiftsData ->
                        EliteFreeGiftsSection(modifier = Modifier.fillMaxWidth(), view = freeGiftsData)
                    }
                }
                // This bottom spacer is always added, whether or not the gifts section is shown.
                Spacer(Modifier.height(MaterialTheme.getSize().large))
            }
        }

        // Confetti overlay sized to the measured widget, shown only until it has been played once.
        if (!isAnimationPlayed) {
            // align(BottomCenter) anchors the overlay to the card's bottom, and Crop scales the
            // animation to fill the measured size.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.width(animationWidth.pxToDp()).height(animationHeight.pxToDp())
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop
            )
        }
    }
}
