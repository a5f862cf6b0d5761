/*
 * Handles a click on an advertised product shown on the product detail screen. When the network is
 * available and the deeplink is non-blank, it opens the deeplink and then sends a widget_click
 * analytics event built from the ad's fields and the activity's page context. A blank or null
 * deeplink does nothing, and with no network a short failure toast is shown.
 */
package com.zalvilix.purplle.activity

import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.advertisement.AdResponse
import com.zalvilix.purplle.model.advertisement.ThirdPartyRecommendation
import app.helpers.ApiUtils
import app.helpers.DeepLinkNavigator

class ProductDetailAdClickListener(
    val activity: ProductDetailActivity,
    val adResponse: AdResponse
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The network is checked first, so neither navigation nor analytics run offline.
        if (ApiUtils.isNetworkAvailable(activity)) {
            if (adResponse.linkDeeplink != null && !adResponse.linkDeeplink.trim()
                    .isEmpty()
            ) {
                DeepLinkNavigator.navigate(activity, adResponse.linkDeeplink)
                // The payload is the recommendation serialized to JSON by Gson, or "" when the ad
                // has no recommendation or serialization throws.
                val thirdPartyRecommendation = if (adResponse.thirdPartyRecommendation != null) {
                    var json = ""
                    val recommendation = adResponse.thirdPartyRecommendation
                    if (recommendation != null) {
                        try {
                            json = Gson().toJson(recommendation, ThirdPartyRecommendation::class.java)
                        } catch (e: Exception) {
                            // serialization failure leaves an empty payload
                        }
                    }
                    json
                } else ""
                // String templates turn the numeric fields into text, and the same price fills two
                // of the price arguments; the fixed values and their slot order must match
                // newDetailedItemEvent's parameter list.
                AnalyticsTracker.dispatchEvent(
                    activity,
                    AnalyticsTracker.newDetailedItemEvent(
                        "${adResponse.id}",
                        "product_detail",
                        activity.pageType,
                        activity.pageTypeValue,
                        1,
                        activity.getString(R.string.fr_pda),
                        activity.productDetail.xId,
                        "${adResponse.stockStatus}",
                        "${adResponse.price}",
                        "${adResponse.price}",
                        "${adResponse.offerPrice}", "",
                        "",
                        1,
                        "",
                        null,
                        thirdPartyRecommendation,
                        "${adResponse.categoryId}",
                        adResponse.categoryName,
                        "${adResponse.brandId}",
                        adResponse.brandName
                    ), "widget_click"
                )
            }
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.network_failure_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
