/*
 * Completes the new-address flow once a delivery slot is picked. The chosen button and slot are
 * stored on the activity, and the saved address response goes to finishWithSavedAddress. The slot
 * sheet is then dismissed, the choice is saved to preferences, and a confirm-slot interaction
 * event is tracked for the address page.
 */
package com.zalvilix.purplle.activity;

import analytics2.EventDataBuilder;
import app.prefs.AppPreferences;
import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import app.prefs.AppPreferences;

public final class SlotSelectionListener implements DeliverySlotSelectionBottomSheet.OnSlotSelectedListener {
    public final NewAddressActivity activity;
    public final PostAddressResponse address;
    public final DeliverySlotSelectionBottomSheet sheet;

    public SlotSelectionListener(NewAddressActivity activity, PostAddressResponse address, DeliverySlotSelectionBottomSheet sheet) {
        this.activity = activity;
        this.address = address;
        this.sheet = sheet;
    }

    @Override
    public final void onSlotSelected(int buttonNumber, Slot selectedSlot) {
        // The slot fields are set first, so they already hold the choice when
        // finishWithSavedAddress runs.
        activity.selectedButton = buttonNumber;
        activity.selectedSlot = selectedSlot;
        activity.finishWithSavedAddress(address);
        sheet.dismiss();
        AppPreferences.saveSelectedSlot(buttonNumber, selectedSlot);
        // selectedSlot must be non-null by this point, because its delivery text is read for the
        // event.
        ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("address_page", "address_page", "address_page", "", "CLICK", activity.getString(R.string.confirmSlot), "", selectedSlot.getSlotDeliveryText(), "0", "");
        EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", productDetails);
    }
}
