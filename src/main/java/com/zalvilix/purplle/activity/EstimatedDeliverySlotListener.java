/*
 * Handles a slot chosen in the delivery-slot bottom sheet on the estimated delivery screen. It
 * stores the chosen button and slot on the activity and updates the adapter row at the activity's
 * selectedSlotIndex. It then closes the sheet, saves the choice to preferences and sends a click
 * analytics event. The selectedSlotIndex must already name the row to update. An index outside the
 * adapter's list skips only the row update, and the rest still runs.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;

import analytics2.EventDataBuilder;
import app.prefs.AppPreferences;
import app.model2.ProductDetails2;
import app.ui.EstimatedDeliveryAdapter;
import app.prefs.AppPreferences;

public final class EstimatedDeliverySlotListener implements DeliverySlotSelectionBottomSheet.OnSlotSelectedListener {
    public final EstimatedDeliveryActivity activity;
    public final DeliverySlotSelectionBottomSheet bottomSheet;

    public EstimatedDeliverySlotListener(EstimatedDeliveryActivity activity,
                                   DeliverySlotSelectionBottomSheet bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onSlotSelected(int slotBtnEddNew, Slot selectedSlot) {
        EstimatedDeliveryActivity a = activity;
        a.selectedBtn = slotBtnEddNew;
        a.selectedSlot = selectedSlot;
        EstimatedDeliveryAdapter adapter = a.adapter;
        int selectedIndex = a.selectedSlotIndex;
        // With 3 items, an index of -1 or 3 fails this check and leaves the list untouched instead
        // of throwing.
        if (selectedIndex >= 0 && selectedIndex < adapter.items.size()) {
            adapter.items.get(selectedIndex).setSelectedBtn(slotBtnEddNew);
            adapter.items.get(selectedIndex)
                    .setSelectedSlotTimeFullText(selectedSlot.getSlotDeliveryTextForEdd());
            adapter.items.get(selectedIndex)
                    .setSelectedSlotTimeHighlightText(selectedSlot.getSlotHighlightedTextForEdd());
            // Only the one changed row is rebound, so its new button and slot texts appear without
            // refreshing the whole list.
            adapter.notifyItemChanged(selectedIndex);
        }
        bottomSheet.dismiss();
        AppPreferences.saveSelectedSlot(slotBtnEddNew, selectedSlot);
        // The event label uses the slot's getSlotDeliveryText, while the row shows the texts from
        // the ForEdd getters.
        ProductDetails2 shopHomeEvent = AnalyticsTracker.newShopHomeEvent(
                "estimated_delivery", "estimated_delivery", "estimated_delivery", "", "CLICK",
                a.getString(R.string.confirmSlot), "",
                selectedSlot.getSlotDeliveryText(),
                "", a.getString(R.string.page));
        EventDataBuilder.trackEvent(a.getApplicationContext(), "interaction", shopHomeEvent);
    }
}
