/*
 * Wraps a TextWidgetDto as ComposableContent; renderContent draws it with ListingBucketTextWidget
 * and keeps no state of its own.
 */
package app.common

import androidx.compose.runtime.Composable
import app.fentanor.ListingBucketTextWidget
import com.zalvilix.purplle.model.common.TextWidgetDto

/**
 * Bridges a [TextWidgetDto] into the generic renderer.
 */
class ListingTextProvider(val item: TextWidgetDto) : ComposableContent {
    @Composable
    override fun renderContent() {
        ListingBucketTextWidget(item)
    }
}
