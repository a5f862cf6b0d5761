/*
 * Order matters on selection: option and slot are written to the cart screen before
 * openEstimatedDelivery runs, so that call sees the new values. The sheet is then dismissed and
 * the choice saved, and last an interaction CLICK event is sent with the slot's delivery text.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;

import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import analytics2.EventDataBuilder;

/**
 * Slot choice of the delivery-slot sheet: stores it on the cart screen and in the preferences.
 */
public final class DeliverySlotHandler implements DeliverySlotSelectionBottomSheet.OnSlotSelectedListener {

    /**
     * Held as Object and cast to ShopBagActivity on each selection; any other type throws
     * ClassCastException.
     */
    public final Object context;
    /**
     * Likewise cast to DeliverySlotSelectionBottomSheet on each selection.
     */
    public final Object bottomSheet;

    public DeliverySlotHandler(Object context, Object bottomSheet) {
        this.context = context;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onSlotSelected(int option, Slot selectedSlot) {
        ShopBagActivity activityRef = (ShopBagActivity) this.context;
        DeliverySlotSelectionBottomSheet bottomSheetRef = (DeliverySlotSelectionBottomSheet) this.bottomSheet;
        activityRef.selectedDeliveryOption = option;
        activityRef.selectedSlot = selectedSlot;

        activityRef.openEstimatedDelivery();
        bottomSheetRef.dismiss();
        AppPreferences.saveSelectedSlot(option, selectedSlot);

        // selectedSlot must be non-null here, since its delivery text is read for the event.
        ProductDetails2 details = AnalyticsTracker.newShopHomeEvent("cart", "cart", "cart", "", "CLICK", activityRef.getString(R.string.confirmSlot), "", selectedSlot.getSlotDeliveryText(), "0", "");
        EventDataBuilder.trackEvent(activityRef.getApplicationContext(), "interaction", details);
    }
}
