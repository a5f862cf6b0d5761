package app.brividex

import android.app.Activity
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

/**
 * User intent -> ONLY what can VM do?, not the "Why"
 */
sealed interface BriviDexIntent {



    /**
     * it is also often named as PullToRefresh, Helps in calling APi's with loading flag
     */
    data class Refresh(val showLoading: Boolean = false) : BriviDexIntent

    data class LoadAsync(val widgetId: String) : BriviDexIntent

    /** The screen is shown again (lifecycle resume), with the page's event data when loaded. */
    data class ScreenResumed(val activity: Activity?, val eventData: EventData?) : BriviDexIntent

    /**
     * Retry and Dismiss carry no data, so every instance is equal.
     */
    object Retry : BriviDexIntent

    object Dismiss : BriviDexIntent

    /**
     * widgetView and both positions are nullable, so handlers must cope with missing context.
     */
    data class AddToCart(
        val recoItemUi: RecoItemUi,
        val widgetView: WidgetView?,
        val featurePosition: Int?,
        val itemPosition: Int?
    ) : BriviDexIntent


}
