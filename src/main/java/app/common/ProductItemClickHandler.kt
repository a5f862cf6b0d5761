/*
 * Handles a tap on a routine item. With a non-empty deeplink, it either scrolls the current
 * product page to the top or navigates through DeepLinkNavigator. It then sends a widget_click
 * analytics event, even when the deeplink is null or empty. Nothing runs when the provider's
 * callbacks is null.
 */
package app.common

import app.helpers.DeepLinkNavigator
import app.helpers.isVideoPlayable
import app.model.RoutineItemUi
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.model.video.ProductItem
import com.zalvilix.purpllebase.PurplleApplication

class ProductItemClickHandler(
    val holder: RoutineWidgetProvider,
) : (RoutineItemUi, Int) -> Unit {

    override fun invoke(routineItem: RoutineItemUi, index: Int) {
        val deepLink = routineItem.deeplink
        holder.callbacks?.let { callback ->
            val productDetailActivity = (callback as ProductDetailActivity.RoutineWidgetCallback).activity
            val productId = routineItem.id
            if (!deepLink.isNullOrEmpty()) {
                // Bundles the deeplink, the item id and preloadVideo; the video field of this
                // object is what the playable check below reads.
                val productItem = ProductItem(
                    deepLink,
                    productId,
                    routineItem.preloadVideo
                )
                // Tapping the product already on screen only expands the app bar and scrolls to
                // the top, but only if its video is playable; the ids are compared ignoring case,
                // so ABC matches abc. A null id, a different id or an unplayable video navigates
                // instead.
                if (productId != null && productDetailActivity.productId?.equals(
                        productId,
                        ignoreCase = true
                    ) == true && isVideoPlayable(
                        productDetailActivity.applicationContext,
                        productItem.video
                    )
                ) {
                    productDetailActivity.expandAppBarAndScrollToTop()
                } else {
                    DeepLinkNavigator.navigate(productItem, productDetailActivity)
                }

            }
            // The position is index + 1, so the first item is sent as 1, and the ourPrice value
            // fills two argument slots.
            val routineClickEvent = AnalyticsTracker.newDetailedItemEvent(
                productId,
                "product_detail",
                productDetailActivity.productId,
                "",
                index + 1,
                PurplleApplication.getInstance().getString(R.string.routine),
                routineItem.xId,
                routineItem.stockStatus,
                routineItem.price,
                routineItem.ourPrice,
                routineItem.ourPrice,
                PurplleApplication.getInstance().getString(R.string.product_view),
                PurplleApplication.getInstance().getString(R.string.default_str),
                1,
                PurplleApplication.getInstance().getString(R.string.page),
                PurplleApplication.getInstance().getString(R.string.page),
                null,
                routineItem.categoryId,
                routineItem.categoryName,
                routineItem.brandId,
                routineItem.brandName
            )
            AnalyticsTracker.dispatchEvent(
                PurplleApplication.getInstance(),
                routineClickEvent,
                "widget_click"
            )
        }
    }

}
