/*
 * Sends one feature-impression analytics event for a banner item shown inside a ShopActivity.
 * Listing context (list type, type id, title, page number) is read from the activity, and the
 * item's eventFired flag keeps a second call for the same item from sending again.
 */
package app.common

import com.zalvilix.purplle.activity.ShopActivity
import com.zalvilix.purplle.domain.models.BannerItemUi
import com.zalvilix.analytics.AnalyticsTracker

class BannerImpressionTracker(
    private val parent: FentaNorHeaderProvider
) : Function2<BannerItemUi, Int, Unit>
{
    override fun invoke(item: BannerItemUi, index: Int)
    {
        // No event is sent when callback is null.
        val shopActivity = parent.callback as ShopActivity?
        shopActivity?.let { context ->
            if (!item.eventFired)
            {
                // Each list holds at most one entry, taken from the item's event metadata.
                val targetEntityTypeList = ArrayList<String?>()
                val targetEntityIdList = ArrayList<String?>()
                val positionList = ArrayList<Int>()
                val featureTypeList = ArrayList<String?>()
                val featureValueList = ArrayList<String?>()

                val itemMetaData = item.event
                itemMetaData?.let {
                    targetEntityTypeList.add(it.targetEntityType)
                    targetEntityIdList.add(it.targetEntityId)
                    // Positions are 1-based, so index 0 is reported as 1.
                    positionList.add(index + 1)
                    featureTypeList.add(it.featureType)
                    featureValueList.add(it.featureValue)
                }
                val productDetails = AnalyticsTracker.newListingEvent(
                    targetEntityTypeList,
                    targetEntityIdList,
                    featureTypeList,
                    featureValueList,
                    positionList,
                    "listing_${context.listType}",
                    context.typeId,
                    context.listTitle,
                    item.event!!.xId,
                    null,
                    context.pageNumber,
                    null,
                    null
                )
                AnalyticsTracker.dispatchEvent(
                    context.applicationContext,
                    productDetails,
                    "feature_impression"
                )
                // Set only after dispatch, so later calls with this item object skip tracking.
                item.eventFired = true
            }
        }
    }
}
