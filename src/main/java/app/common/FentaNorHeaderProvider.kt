/*
 * Renders a transparent full-slider banner from sliderWidget, or nothing when it is null. Its
 * click and impression handlers are remembered per provider instance and receive the provider
 * itself, so they can read its fields.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui.components.PurplleTextFieldLambda
import app.ui.widgets.FullSliderBanner
import app.fentanor.BannerLayoutInfo
import com.zalvilix.purplle.domain.models.FullSliderWidgetView

class FentaNorHeaderProvider(
    val sliderWidget: FullSliderWidgetView?,
    val callback: BannerLayoutInfo?
) : ComposableContent {
    @Composable
    override fun renderContent() {
        val clickLambda = remember(this) { PurplleTextFieldLambda(this, 1) }
        val impressionTracker = remember(this) { BannerImpressionTracker(this) }
        // The return inside the argument list exits before FullSliderBanner is called.
        FullSliderBanner(
            backgroundColour = Color.Transparent,
            bannerView = sliderWidget ?: return,
            onBannerClick = clickLambda,
            triggerEvent = impressionTracker
        )
    }
}
