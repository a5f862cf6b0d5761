package app.thankyou3

import com.canhub.cropper.CropImageActivity
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView

// Shared one-argument callback; kind selects how the captured target handles the argument.
class ActionDispatcher(
    private val target: Any, private val kind: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // Opens the clicked image widget's deep link
                val onLinkClick = target as (String) -> Unit
                // arg must be a HorizontalImageWidgetView or this throws ClassCastException.
                onLinkClick((arg as HorizontalImageWidgetView).deepLink)
            }
            else -> {
                // Back press on the crop screen
                val hostActivity = target as CropImageActivity
                hostActivity.X()
            }
        }
    }
}
