/*
 * Reacts to the result of applying a coupon code from the shopping bag. A SUCCESS status whose
 * body reports the success string shows a toast built from the server's remove and applied
 * messages, then reloads the cart. Any other body, and an ERROR status, may show the server's UI
 * message and send a COUPON_ERROR api-error event to analytics, carrying the tracking params given
 * at construction. Statuses without a case, such as LOADING, do nothing.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.coupon.CouponResponse;

import java.util.HashMap;

public final class CouponApplyObserver implements Observer<Pair<Resource<CouponResponse>, String>> {
    public final ShopBagActivity activity;
    public final String couponCode;
    public final HashMap trackingParams;

    public CouponApplyObserver(ShopBagActivity activity,
                               String couponCode,
                               HashMap trackingParams) {
        this.activity = activity;
        this.couponCode = couponCode;
        this.trackingParams = trackingParams;
    }

    @Override
    public void onChanged(Pair<Resource<CouponResponse>, String> resourceIntegerHashMapPair) {
        switch (resourceIntegerHashMapPair.first.status) {
            case SUCCESS:
                CouponResponse data = resourceIntegerHashMapPair.first.data;
                // Success needs both a SUCCESS status and a body whose status matches the
                // localized success string, ignoring case. A null body, or any other status text,
                // goes to the else branch as a failure.
                if (data != null && data.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                    String string = "";
                    // The messages stack up: with remove text "Old coupon removed" and applied
                    // text "Coupon applied", the toast shows both on two lines. Blank remove text
                    // is skipped.
                    if (data.getRemoveCouponMsg() != null && !data.getRemoveCouponMsg().trim().isEmpty())
                        string += (data.getRemoveCouponMsg() + "\n");
                    if (data.getAppliedCouponMsg() != null)
                        string += data.getAppliedCouponMsg();
                    // When neither message supplies text, the toast falls back to the formatted
                    // coupon_applied string containing the code.
                    if (string == null || string.trim().isEmpty())
                        string = activity.getString(R.string.coupon_applied, couponCode);

                    Toast.makeText(activity.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
                    activity.refreshCart();
                } else {
                    String msg;
                    // The analytics event prefers the body's own message; the resource's message
                    // is used only when the body or its message is null.
                    if (data != null && data.getMessage() != null) {
                        msg = data.getMessage();
                    } else {
                        msg = resourceIntegerHashMapPair.first.getMessage();
                    }
                    // The toast uses the UI message, which can differ from the message that is
                    // tracked; an empty UI message means the user sees nothing.
                    String uiMsg = resourceIntegerHashMapPair.first.getUiMessage();
                    if (StringUtils2.isNotEmpty(uiMsg))
                        Toast.makeText(activity.getApplicationContext(), uiMsg, Toast.LENGTH_SHORT).show();

                    // The event matches the ERROR branch's event except for the reason. Here no
                    // raw api response is sent and the status code is 0.
                    ProductDetails2 eventProperties = AnalyticsTracker.newApiErrorEvent("cart", activity.reportPageType, "", 0, "page", "neo/coupon/apply-coupon", "COUPON_ERROR", msg, trackingParams, null, 0);
                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", eventProperties);
                }
                break;
            case ERROR:
                String msgDefault = "Something went wrong";
                String actualMsg = resourceIntegerHashMapPair.first.getMessage();
                // A null message is replaced by the fixed default, so this event never goes out
                // without a reason.
                String errMsg = actualMsg != null ? actualMsg : msgDefault;
                String uiMsg = resourceIntegerHashMapPair.first.getUiMessage();
                int statusCode = resourceIntegerHashMapPair.first.getStatusCode();
                String apiResponse = resourceIntegerHashMapPair.first.getApiResponse();
                if (StringUtils2.isNotEmpty(uiMsg)) {
                    Toast.makeText(activity.getApplicationContext(), uiMsg, Toast.LENGTH_SHORT).show();
                }
                ProductDetails2 evntProps = AnalyticsTracker.newApiErrorEvent("cart", activity.reportPageType, "", 0, "page", "neo/coupon/apply-coupon", "COUPON_ERROR", errMsg, trackingParams, apiResponse, statusCode);
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", evntProps);
                break;
            case LOADING:
                break;
        }
    }
}
