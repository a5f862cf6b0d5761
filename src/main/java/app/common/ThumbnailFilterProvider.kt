package app.common

import androidx.compose.runtime.Composable
import app.fentanor.ActivityContext
import app.fentanor.FentaNorComposables
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView

class ThumbnailFilterProvider(
    private val thumbnailView: ThumbnailWidgetView?,
    private val thumbnailSettings: ActivityContext,
    private val index: Int
) : ComposableContent {
    @Composable
    override fun RenderContent() {
        // Both callbacks ignore their two arguments and do the same thing, showing the dropdown
        // menu content of thumbnailSettings.
        FentaNorComposables.fentaNorRevamp(
            modifier = null,
            thumbnailView = thumbnailView,
            onClick = { _, _ -> thumbnailSettings.DropdownMenuContent() },
            nodeListener = { _, _ -> thumbnailSettings.DropdownMenuContent() }
        )
    }
}
