package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.i_2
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
        // A tap (i_2 kind 1) and an impression (ThumbnailImpressionTracker) are both reported to
        // the listing screen held in thumbnailSettings, with this slider's index.
        @Suppress("UNCHECKED_CAST")
        FentaNorRevamp(
            modifier = Modifier,
            view = thumbnailView ?: return,
            widgetClick = i_2(this, 1) as (ThumbnailItemUi, Int) -> Unit,
            featureImpression = ThumbnailImpressionTracker(this)
        )
    }
}
