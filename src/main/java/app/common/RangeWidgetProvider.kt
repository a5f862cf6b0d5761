/*
 * Renders the range widget as ComposableContent: a loading placeholder while widgetData.isLoading
 * is true, otherwise renderRange, showing the divider when enabled and using position as the
 * default index. When a listener is set, selecting a range item switches the product detail
 * activity to that item. It pauses the video, records the selected index, sends a widget_click
 * event and swaps the product id and video. It then rebuilds the video image slot or drops the
 * autoplay thumbnail, and reloads the product details. Clicks passed to onClick are ignored.
 */
package app.common

import androidx.compose.runtime.Composable
import app.helpers.isVideoPlayable
import app.helpers.toProductImages
import app.playback.VideoPlayerHelper
import range.ImpressionCallback
import range.RangeLoadingWidget
import range.renderRange
import app.range.RangeWidgetView
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.model.ItemDetail.ProductImages
import com.zalvilix.purpllebase.PurplleApplication

class RangeWidgetProvider(
    val widgetData: RangeWidgetView,
    val enabled: Boolean,
    val position: Int,
    val listener: ImpressionCallback?,
) : ComposableContent {

    @Composable
    override fun renderContent() {
        if (widgetData.isLoading) {
            RangeLoadingWidget.Content(false)
        } else {
            renderRange(
                view = widgetData,
                showDivider = enabled,
                defaultIndex = position,
                onSelected = { itemIndex, rangeItem ->
                    listener?.let { callback ->
                        val rangeCallback = callback as ProductDetailActivity.RangeWidgetCallback
                        VideoPlayerHelper.togglePause()
                        val activity = rangeCallback.activity
                        // reviewSet is used as the list of image positions that hold a video; it
                        // is cleared and refilled below.
                        val videoImagePositions = activity.reviewSet
                        activity.productAdapter?.selectedRangeIndex = itemIndex
                        // The position is itemIndex + 1, so the first range item is sent as 1.
                        val rangeClickEvent = AnalyticsTracker.newDetailedItemEvent(
                            rangeItem.id,
                            "product_detail",
                            activity.productId,
                            "",
                            itemIndex + 1,
                            PurplleApplication.getInstance().getString(R.string.range),
                            rangeItem.xId,
                            rangeItem.stockStatus,
                            rangeItem.price,
                            rangeItem.ourPrice,
                            rangeItem.ourPrice,
                            PurplleApplication.getInstance().getString(R.string.product_view),
                            PurplleApplication.getInstance().getString(R.string.default_str),
                            1,
                            PurplleApplication.getInstance().getString(R.string.page),
                            PurplleApplication.getInstance().getString(R.string.page),
                            null,
                            rangeItem.categoryId,
                            rangeItem.categoryName,
                            rangeItem.brandId,
                            rangeItem.brandName
                        )
                        AnalyticsTracker.dispatchEvent(
                            PurplleApplication.getInstance(),
                            rangeClickEvent,
                            "widget_click"
                        )
                        // Reads the id of the product being left before productId is overwritten;
                        // after the next line the old key is gone and its cache could not be
                        // cleared.
                        activity.productId?.let { previousProductId ->
                            VideoPlayerHelper.clearCacheForKey(previousProductId)
                        }
                        activity.productId = rangeItem.id
                        activity.video = rangeItem.video
                        // Cleared before the new video is checked, so an old slot index never
                        // survives when the new item has no playable video.
                        videoImagePositions.clear()
                        val video = activity.video
                        if (video != null && isVideoPlayable(activity, video)) {
                            // When toProductImages returns null, nothing is shown or scrolled, and
                            // the positions stay empty.
                            val images = toProductImages(activity.video, activity)
                            if (images != null) {
                                // the video preview takes the first image slot
                                val imageList = ArrayList<ProductImages>()
                                imageList.add(images)
                                videoImagePositions.add(0)
                                activity.showProductImages(imageList)
                                activity.expandAppBarAndScrollToTop()
                            }
                        } else {
                            // Reached when the video is null or not playable: the autoplay
                            // thumbnail is removed instead.
                            ProductDetailActivity.removeAutoplayThumbnail(activity)
                        }
                        // The old product data is cleared before loadProductDetails(true) runs for
                        // the new productId.
                        activity.clearProductData()
                        activity.loadProductDetails(true)
                        activity.isRangeItemSelected = true
                    }
                },
                onClick = { _, _ -> },
            )
        }
    }

}
