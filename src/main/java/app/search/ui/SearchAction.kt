/*
 * Defines the closed set of actions the search screen can issue, so a when expression over them
 * can be exhaustive without an else branch.
 */
package app.search.ui

import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

sealed interface SearchAction {
    object DefaultAction : SearchAction
    data class Refresh(val showLoading: Boolean) : SearchAction
    data class LoadAsync(val widgetId: String) : SearchAction
    data class AddToCart(
        val recoItemUi: RecoItemUi,
        val widgetView: WidgetView?,
        val featurePosition: Int?,
        val itemPosition: Int?
    ) : SearchAction
}
