/*
 * Builds the lazy list body with one GalbeNixWidget per view, passing along the shared UI state
 * and the three widget callbacks.
 */
package galbenix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import pritetra.GalbeNixUiState
import com.zalvilix.purplle.domain.models.WidgetView

fun LazyColumnContent(
    list: List<WidgetView>,
    uiState: GalbeNixUiState,
    onWidgetClick: (WidgetView) -> Unit,
    onWidgetAction: (WidgetView) -> Unit,
    onWidgetShown: (WidgetView) -> Unit
): LazyListScope.() -> Unit {
    return {
        // Items are keyed by widgetId, so each id must be unique within the list, because a lazy
        // list rejects duplicate keys.
        itemsIndexed(
            items = list,
            key = { _, view: WidgetView -> view.widgetId }
        ) { _, view ->
            GalbeNixWidget(view, uiState, onWidgetClick, onWidgetAction, onWidgetShown)
        }
    }
}
