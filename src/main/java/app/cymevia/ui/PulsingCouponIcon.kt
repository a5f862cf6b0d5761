/*
 * Draws the steal-deal coupon image whose size keeps pulsing, driven by an infinite transition
 * remembered across recompositions.
 */
package app.cymevia.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.zalvilix.purplle.R

/** The coupon icon of a steal deal's title, scaling up and down without end. */
@Composable
internal fun PulsingCouponIcon(modifier: Modifier) {
    // Reverse mode plays each 600 ms leg 0.85 to 1 and back, so one full pulse takes 1200 ms;
    // reading scale here recomposes every frame.
    val scale by rememberInfiniteTransition(label = "coupon").animateFloat(
        initialValue = 0.85f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 600), RepeatMode.Reverse),
        label = "couponScale"
    )
    // Scale is added after the caller's modifier and changes only drawing, so the laid-out size
    // stays fixed.
    Image(painterResource(R.drawable.ic_coupon_steal_deal), contentDescription = "coupon", modifier = modifier.scale(scale))
}
