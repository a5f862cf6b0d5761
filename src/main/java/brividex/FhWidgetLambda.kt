/*
 * Draws one cover-image listing widget through CoverWidgetRenderer, padded by that widget's own
 * padding values. Its four click callbacks are handler objects built from the same index and
 * eventData. The two item-level handlers also carry onItemClick, and the two widget-level ones
 * carry sectionView. Every handler forwards its click to onAction.
 */
package brividex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home2.CoverWidgetRenderer
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import events.WidgetEvent

/**
 * Renders a single listing widget, padded by the widget's own padding values, and wires its click callbacks.
 */
internal class FhWidgetLambda(
    private val widgetView: WidgetView?,
    private val onAction: (WidgetEvent.ItemClicked) -> Unit,
    private val eventData: EventData,
    private val index: Int,
    private val onItemClick: (WidgetView) -> Unit,
    private val sectionView: WidgetView
) {
    @Composable
    operator fun invoke() {
        // A null widgetView falls back to an empty PaddingValues, which adds no padding.
        val modifier = Modifier.padding(widgetView?.paddingValues ?: PaddingValues())
        val onAction = onAction
        val eventData = eventData
        val index = index
        val onItemClick = onItemClick
        val sectionView = sectionView
        // A fresh handler instance is built for every callback on each recomposition of this
        // invoke.
        CoverWidgetRenderer.RenderCoverImage(
            modifier = modifier,
            widgetView = widgetView,
            onThumbnailItemClick = ThumbnailClickHandler3(index, eventData, onAction, onItemClick),
            onCoverImageClick = GridItemClickHandler2(index, eventData, onAction, onItemClick),
            onThumbnailWidgetItemClick = ThumbnailWidgetHandler(onAction, eventData, index, sectionView),
            onGridWidgetItemClick = GridWidgetHandler(onAction, eventData, index, sectionView)
        )
    }
}
