/*
 * Routes a click to one of two behaviours chosen by the type fixed at construction, and uses the
 * wrapped listener as the object that behaviour acts on. Type 0 treats the listener as the
 * estimated-delivery screen: it logs an interaction event and then moves on to payment. Every
 * other type treats the listener as the product review adapter and opens a bottom sheet built from
 * the adapter's top review widget.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.model.reviews.TextWidget;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.ui.ProductReviewAdapter;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final View.OnClickListener listener;

    public ClickActionListener(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // The cast assumes callers pass the activity itself as the listener whenever type
                // is 0; any other object throws ClassCastException here.
                EstimatedDeliveryActivity activity = (EstimatedDeliveryActivity) listener;
                EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", AnalyticsTracker.newShopHomeEvent("estimated_delivery", activity.getString(R.string.default_str), "", "", activity.getString(R.string.click), activity.getString(R.string.preferred_payment), activity.getString(R.string.change_event_value), activity.getString(R.string.change_event_value), activity.getString(R.string.default_str), activity.getString(R.string.page)));
                activity.proceedToPayment();
                break;
            }
            default: {
                ProductReviewAdapter adapter1 = (ProductReviewAdapter) listener;
                Context context = adapter1.context;
                TextWidget titleWidget = adapter1.reviewTopWidget;
                // The sheet is shown as kind 5 with empty primary and secondary text, carries the
                // review widget as its data, and is marked non-cancelable.
                CommonBottomSheetCall call = new CommonBottomSheetCall(0);
                call.primaryText = "";
                call.secondaryText = "";
                call.context = context;
                call.type = 5;
                call.widgetData = titleWidget;
                call.setCancelable(false);
                call.show(adapter1.fragmentManager, "bottomSheet");
            }
            break;
        }
    }

}
