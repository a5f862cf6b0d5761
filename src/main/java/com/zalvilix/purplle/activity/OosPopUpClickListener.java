/*
 * Handles the result of the out-of-stock dialog on the shopping bag screen. When the result is 0,
 * it logs a click event labelled with the text of the popup's first button. If that button's
 * action is call_api, it also asks the activity to call the button's API URL. Any other result
 * does nothing further.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.cart.OosPopUp;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;

public final class OosPopUpClickListener implements ConfirmDialogListener {
    public final ShopBagActivity shopBagActivity;
    public final OosPopUp oosPopUp;

    public OosPopUpClickListener(ShopBagActivity shopBagActivity, OosPopUp oosPopUp) {
        this.shopBagActivity = shopBagActivity;
        this.oosPopUp = oosPopUp;
    }

    @Override
    public final void onResult(int which) {
        if (which == 0) {
            ShopBagActivity activity = shopBagActivity;
            // Only the first button is read. An empty button list makes get(0) throw
            // IndexOutOfBoundsException.
            ProductDetails2 shopHomeEvent = AnalyticsTracker.newShopHomeEvent(
                    "cart", activity.reportPageType, "", "", "click",
                    "cart", "oos_alert",
                    oosPopUp.getButton().get(0).getText(), "default", "fragment");
            EventDataBuilder.trackEvent(activity.getApplicationContext(),
                    "interaction", shopHomeEvent);
            // The action is compared with equals, so the match is case-sensitive.
            if (oosPopUp.getButton().get(0).getAction().equals("call_api")) {
                activity.callAlertAction(oosPopUp.getButton().get(0).getApiUrl());
            }
        } else {
            boolean z = ShopBagActivity.isShippingDialogOpen;
        }
    }
}
