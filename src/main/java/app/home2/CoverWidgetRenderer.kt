/*
 * Chooses the composable that draws a cover widget from the runtime type of a nullable WidgetView.
 * It forwards the caller's click and impression callbacks unchanged. Thumbnail views go to
 * ThumbnailSliderWidget with the untyped (Any, Any) callbacks. Image grid views go to
 * ImageGridWidget with the (GridItemUi, Int) callbacks, and only when their viewType matches one
 * of two strings.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.components.ThumbnailSliderWidget
import app.imagegrid.ImageGridWidget
import com.zalvilix.purplle.domain.models.GridItemUi
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

/**
 * The modifier is passed as given to whichever child is drawn, so sizing and padding are left to
 * the caller.
 */
@Composable
fun RenderCoverImageWidget(
    modifier: Modifier,
    view: WidgetView?,
    thumbnailWidgetCLick: (Any, Any) -> Unit,
    gridItemClick: (GridItemUi, Int) -> Unit,
    thumbnailFeatureImpression: (Any, Any) -> Unit,
    gridFeatureImpression: (GridItemUi, Int) -> Unit,
) {
    // Only these two view types are handled. Any other WidgetView, or none, emits nothing.
    when (view) {
        is ThumbnailWidgetView -> ThumbnailSliderWidget(
            modifier = modifier,
            thumbnailView = view,
            widgetClick = { first, second -> thumbnailWidgetCLick(first, second) },
            featureImpression = { first, second -> thumbnailFeatureImpression(first, second) }
        )

        is ImageGridWidgetView -> {
            // Both recognised viewType strings make identical ImageGridWidget calls. Any other
            // viewType on an ImageGridWidgetView emits nothing.
            when (view.viewType) {
                "image_grid" -> {
                    ImageGridWidget(
                        modifier = modifier,
                        imageGridWidgetView = view,
                        widgetClick = { first, second -> gridItemClick(first, second) },
                        impression = { first, second -> gridFeatureImpression(first, second) }
                    )
                }

                "image_grid_wo_padding" -> {
                    ImageGridWidget(
                        modifier = modifier,
                        imageGridWidgetView = view,
                        widgetClick = { first, second -> gridItemClick(first, second) },
                        impression = { first, second -> gridFeatureImpression(first, second) }
                    )
                }
            }
        }

        else -> Unit
    }
}
