/*
 * Acts on the user's choice in the out-of-stock cart alert. The dialog result selects one of the
 * popup's buttons. That button's API action runs if it has one, and the choice is always logged as
 * an analytics interaction.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.cart.OosPopUp;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;

public final class OosPopUpListener implements ConfirmDialogListener {
    public final ShopBagActivity activity;
    public final OosPopUp oosPopUp;

    public OosPopUpListener(ShopBagActivity shopBagActivity, OosPopUp oosPopUp) {
        this.activity = shopBagActivity;
        this.oosPopUp = oosPopUp;
    }

    @Override
    public final void onResult(int i) {
        boolean shippingDialogShown = ShopBagActivity.isShippingDialogOpen;
        ShopBagActivity shopBagActivity = this.activity;
        OosPopUp oosPopUp = this.oosPopUp;
        // Result 0 maps to the second button (index 1) and result 1 to the first. The button list
        // must hold at least two entries, or get(1) throws. Any other result does nothing.
        if (i == 0) {
            // Only a button whose action is exactly "call_api" triggers a request to its URL.
            // Other actions are only tracked.
            if (oosPopUp.getButton().get(1).getAction().equals("call_api")) {
                shopBagActivity.callAlertAction(oosPopUp.getButton().get(1).getApiUrl());
            }
            // The button text is the event's label, so the analytics show which choice was taken.
            ProductDetails2 event = AnalyticsTracker.newShopHomeEvent("cart", shopBagActivity.reportPageType, "", "", "click", "cart", "oos_alert", oosPopUp.getButton().get(1).getText(), "default", "fragment");
            EventDataBuilder.trackEvent(shopBagActivity.getApplicationContext(), "interaction", event);
            return;
        }
        if (i == 1) {
            if (oosPopUp.getButton().get(0).getAction().equals("call_api")) {
                shopBagActivity.callAlertAction(oosPopUp.getButton().get(0).getApiUrl());
            }
            ProductDetails2 event = AnalyticsTracker.newShopHomeEvent("cart", shopBagActivity.reportPageType, "", "", "click", "cart", "oos_alert", oosPopUp.getButton().get(0).getText(), "default", "fragment");
            EventDataBuilder.trackEvent(shopBagActivity.getApplicationContext(), "interaction", event);
        }
    }
}
