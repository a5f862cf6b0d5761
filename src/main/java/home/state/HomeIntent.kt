/*
 * Closed set of home screen inputs, each subtype carrying just the data its action needs: a widget
 * id to load, a tab, a refresh flag, a cart item with positions, voice text or error, or pin code
 * info.
 */
package home.state

import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.PinCodeInfoUi
import ui.model.RecoItemUi
import ui.model.TabItemUi

sealed interface HomeIntent {
    data class LoadAsync(val widgetId: String) : HomeIntent
    /**
     * position defaults to null, so a tab change may be sent without an index.
     */
    data class TabChanged(val tabItem: TabItemUi?, val position:Int? = null) : HomeIntent
    data class Refresh(val showLoading: Boolean) : HomeIntent
    object ScreenViewed : HomeIntent
    data class AddToCart(
        val recoItemUi: RecoItemUi,
        val widgetView: WidgetView?,
        val featurePosition: Int?,
        val itemPosition: Int?
    ) : HomeIntent
    object SearchClicked: HomeIntent
    object VoiceSearchClicked: HomeIntent
    object BackPressed: HomeIntent
    data class OnVoiceSearchResult(val spokenText: String) : HomeIntent
    data class OnVoiceSearchError(val error: String) : HomeIntent
    data class PinCodeUpdated(val updatedPinCodeInfo: PinCodeInfoUi?) : HomeIntent
    object PinCodeTooltipDismissed : HomeIntent
}
