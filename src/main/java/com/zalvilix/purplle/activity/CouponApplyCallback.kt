package com.zalvilix.purplle.activity

import android.widget.Toast
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import app.helpers.StringUtils2
import analytics2.EventDataBuilder

/**
 * Handles the coupon-apply result on the bag screen: shows the loader while loading,
 * hands the data to [FreebieAddToCartCallback] on success, and on error shows the
 * message and logs a `COUPON_ERROR` event. Captures the bag activity, the freebie
 * item/index and the request parameters.
 */
internal class CouponApplyCallback(
    private val activity: ShopBagActivity,
    private val item: CymeViaItem,
    private val index: Int,
    private val couponParams: HashMap<String, String?>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> activity.showProgress(true, false)
            is Resource.Success<*> -> {
                val callback = FreebieAddToCartCallback(activity, item, index)
                callback.invoke(resource.data)
            }
            is Resource.Error -> {
                val apiError = resource.error
                activity.showProgress(false, false)
                val errorMessage = apiError?.message
                if (StringUtils2.isNotBlank(errorMessage)) {
                    Toast.makeText(activity.applicationContext, errorMessage, Toast.LENGTH_SHORT).show()
                }
                val errorEvent = AnalyticsTracker.newApiErrorEvent(
                    "cart", activity.reportPageType, "", 0, "page", "neo/coupon/apply-coupon",
                    "COUPON_ERROR", errorMessage, couponParams, null, 0,
                )
                EventDataBuilder.trackEvent(activity.applicationContext, "activity_response", errorEvent)
            }
        }
    }
}
