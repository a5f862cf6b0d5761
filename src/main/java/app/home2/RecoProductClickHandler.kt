package app.home2

import analytics.AnalyticsEvent
import analytics.toRecoItemEvent
import app.helpers.toProductItem
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.model.video.ProductItem
import com.zalvilix.purpllebase.PurplleApplication
import ui.model.RecoItemUi

/**
 * Click handler for reco products.
 * Reports the reco event when the item carries one, then passes the item on as a product.
 */
internal class RecoProductClickHandler(
    private val position: Int,
    private val eventData: EventData?,
    private val onProductClick: (ProductItem) -> Unit,
    private val onRecoClick: (AnalyticsEvent.WidgetClickEvent) -> Unit,
) : (RecoItemUi, Int) -> Unit {

    override fun invoke(recoItem: RecoItemUi, index: Int) {
        // Items without reco event data skip reporting but still reach onProductClick.
        recoItem.event?.let {
            // Content id and title are read from the application on each tap, not when the handler
            // is built.
            val application = PurplleApplication.instance
            val contentId = application.referrerPageType
            val title = application.referrerPageTypeValue
            onRecoClick(
                it.toRecoItemEvent(
                    eventData, position, index, contentId, title
                )
            )
        }
        onProductClick.invoke(recoItem.toProductItem())
    }
}
