package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ThumbnailFilterTapHandler
import androidx.compose.ui.Modifier
import app.fentanor.ActivityContext
import app.fentanor.FentaNorRevamp
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView

class ThumbnailFilterProvider(
    private val thumbnailView: ThumbnailWidgetView?,
    val thumbnailSettings: ActivityContext?,
    val index: Int
) : ComposableContent {
    @Composable
    override fun renderContent() {
        // A tap (ThumbnailFilterTapHandler kind 1) and an impression (ThumbnailImpressionTracker) are both reported to
        // the listing screen held in thumbnailSettings, with this slider's index.
        @Suppress("UNCHECKED_CAST")
        FentaNorRevamp(
            modifier = Modifier,
            view = thumbnailView ?: return,
            widgetClick = ThumbnailFilterTapHandler(this, 1) as (ThumbnailItemUi, Int) -> Unit,
            featureImpression = ThumbnailImpressionTracker(this)
        )
    }
}
