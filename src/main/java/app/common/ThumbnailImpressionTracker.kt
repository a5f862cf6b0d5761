/*
 * Sends a one-time analytics impression for a thumbnail filter item. It reads listing context from
 * the holder's thumbnailSettings, which must be a ShopActivity, builds single-entry lists and
 * dispatches a feature_impression event. The item's eventFired flag makes repeat calls for the
 * same item do nothing.
 */
package app.common

import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopActivity
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import java.util.ArrayList

class ThumbnailImpressionTracker(val holder: ThumbnailFilterProvider) : (ThumbnailItemUi, Int) -> Unit {
    override fun invoke(item: ThumbnailItemUi, position: Int) {
        // Returns silently when thumbnailSettings is null; a non-null value that isn't a
        // ShopActivity throws ClassCastException.
        val adapter = (holder.thumbnailSettings ?: return) as ShopActivity
        val parentPosition = holder.index
        if (!item.eventFired) {
            val list = ArrayList<String>();
            val brandList = ArrayList<String>();
            val positionList = ArrayList<Int>();
            val creativeList = ArrayList<String>();
            val nameList = ArrayList<String>();
            // E.g. filterType "brand" with filterIds "12" gives the name "brand:12".
            val combination = item.filterType + ":" + item.filterIds
            list.add(adapter.getString(R.string.default_str))
            brandList.add(adapter.getString(R.string.default_str))
            // Position is reported 1-based, so index 0 becomes 1.
            positionList.add(position + 1)
            creativeList.add(adapter.getString(R.string.visaulFilter))
            nameList.add(combination)

            val productDetails = AnalyticsTracker.newListingEvent(
                list,
                brandList,
                creativeList,
                nameList,
                positionList,
                "listing_${adapter.listType}",
                adapter.typeId,
                adapter.listTitle,
                adapter.experimentalId,
                null,
                adapter.pageNumber,
                null,
                null
            )
            productDetails.listS0 = list;
            // The parent widget index is sent as a string alongside the item position (textL, as the
            // thumbnail tap in androidx.compose.runtime.ThumbnailFilterTapHandler sends it).
            productDetails.textL = parentPosition.toString();
            AnalyticsTracker.dispatchEvent(
                adapter.applicationContext,
                productDetails,
                "feature_impression"
            )
            // Set only after dispatch, so an exception earlier leaves the item able to fire on a
            // later call.
            item.eventFired = true
        }
    }
}
