/*
 * Sends one cart feature-impression event for a steal-deal item shown in a ShopBagActivity.
 * Nullable item fields become strings, with empty-string fallbacks. Each single-entry list is
 * filled, and the item's deal state is attached as a third-party parameter before the event goes
 * to EventDataBuilder.
 */
package app.common

import analytics2.EventDataBuilder
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purpllebase.PurplleApplication
import java.util.Locale

class CymeViaImpressionTracker(
    private val provider: CymeViaProvider
) : Function2<CymeViaItem, Int, Unit>
{
    override fun invoke(item: CymeViaItem, index: Int)
    {
        // No event is sent when the provider holds no activity.
        val shopBagActivity = provider.activity as ShopBagActivity?
        shopBagActivity?.let { activity ->
            if (!item.impressionEventFired)
            {
                val cymeViaTitle = activity.getString(R.string.steal_deal_widget)
                val sizeValue = item.choicesCount.takeIf { !it.isNullOrEmpty() } ?: ""
                // Falls back to the choice count: offerId "" with choicesCount "3" reports "3",
                // and when both are empty the value is "".
                val categoryIdForTracking = item.offerId.takeIf { !it.isNullOrEmpty() } ?: sizeValue
                // Empty when the product item or its id is null.
                val productId = item.cymeViaProductItem?.id?.toString() ?: ""
                val entityId = item.xId.takeIf { !it.isNullOrEmpty() } ?: ""
                val dealState = item.offerStateString
                val sources = ArrayList<String>()
                val targetEntityId = ArrayList<String>()
                val featureType = ArrayList<String>()
                val featureValue = ArrayList<String>()
                val position = ArrayList<Int>()
                val dealStateList = ArrayList<String?>()
                // The offer label is lowercased using the device's default locale.
                sources.add(activity.getString(R.string.offer).lowercase(Locale.getDefault()))
                featureType.add(cymeViaTitle)
                featureValue.add(sizeValue)
                // Positions are 1-based, so index 0 is sent as 1.
                position.add(index + 1)
                targetEntityId.add(categoryIdForTracking)
                dealStateList.add(dealState)
                // The flag is set before the event is built, so later calls with this item object
                // send nothing.
                item.impressionEventFired = true
                val productDetails = AnalyticsTracker.newListingEvent(
                    sources,
                    targetEntityId,
                    featureType,
                    featureValue,
                    position,
                    "cart",
                    activity.cartSource,
                    "",
                    entityId,
                    PurplleApplication.instance.getString(R.string.product),
                    0,
                    null,
                    productId
                )
                productDetails.thirdPartyEventParamList = dealStateList
                EventDataBuilder.trackEvent(activity.applicationContext, "feature_impression", productDetails)
            }
        }
    }
}
