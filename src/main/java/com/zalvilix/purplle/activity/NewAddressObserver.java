/*
 * Observes the save result for an address on NewAddressActivity, delivered as a Pair whose first
 * element is the Resource. SUCCESS, ERROR and NETWORK_ERROR are treated alike: a snackbar says the
 * address was added or updated, depending on viewModel.isNewAddress, and loading is turned off.
 * With slotted delivery enabled, isFromEdd or isFromCart set, and the selected slot details
 * reporting slots, it opens the delivery slot sheet with a SlotSelectionListener; otherwise it
 * finishes with the saved address.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;

import app.prefs.AppPreferences;

public final class NewAddressObserver implements Observer {
    public final NewAddressActivity activity;
    /**
     * Captured when the observer is built and used both for the sheet's address and for
     * finishWithSavedAddress; the observed Resource's data is never read.
     */
    public final PostAddressResponse response;

    public NewAddressObserver(NewAddressActivity activity, PostAddressResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onChanged(Object o) {
        Pair resource = (Pair) o;
        int request = NewAddressActivity.defaultCode;
        // A null pair, or a pair with no Resource, is ignored and loading is left unchanged.
        if (resource != null && resource.first != null) {
            // Any other status value leaves the screen untouched.
            switch (((Resource) resource.first).status) {
                case SUCCESS:
                case ERROR:
                case NETWORK_ERROR:
                    // isNewAddress picks only the message text; both snackbars attach to
                    // parentLayout.
                    if (activity.viewModel.isNewAddress) {
                        com.zalvilix.purpllebase.views.CustomSnackbar snackbar = com.zalvilix.purpllebase.views.CustomSnackbar
                        .createFor(-1, activity.binding.parentLayout);
                        snackbar.setMessageText(activity.getString(R.string.address_added_msg_untranslatable));
                        snackbar.show();
                    } else {
                        com.zalvilix.purpllebase.views.CustomSnackbar snackbar = com.zalvilix.purpllebase.views.CustomSnackbar
                        .createFor(-1, activity.binding.parentLayout);
                        snackbar.setMessageText(activity.getString(R.string.address_updated_msg_untranslatable));
                        snackbar.show();
                    }
                    // Loading is switched off before either exit, including the early return to
                    // the slot sheet.
                    activity.viewModel.loading.setValue(false);

                    if(AppPreferences.isSlottedDeliveryEnabled() &&
                            (activity.isFromEdd||activity.isFromCart)){
                        // getHasSlots is null-checked before its value is unboxed, since a null
                        // Boolean would throw inside the condition.
                        if(activity.selectedSlotsDetails!=null&& activity.selectedSlotsDetails.getHasSlots()!=null&&
                                activity.selectedSlotsDetails.getHasSlots() ) {
                            // The address is built from the captured response and given the
                            // activity's selectedSlotsDetails for the sheet to show.
                            Address address = activity.buildAddressFromResponse(response);
                            address.setSlotsDetails(activity.selectedSlotsDetails);

                            //showSlotsBottomSheet
                            DeliverySlotSelectionBottomSheet bottomSheet = new DeliverySlotSelectionBottomSheet();
                            Bundle bundle = new Bundle();
                            // The sheet opens with selectedBtn 1, no selected slot and pageType
                            // add_new_address, and every key comes from a string resource.
                            bundle.putParcelable(PurplleApplication.instance.getString(R.string.address_untranslatable), address);
                            bundle.putInt(PurplleApplication.instance.getString(R.string.selectedBtn), 1);
                            bundle.putParcelable(PurplleApplication.instance.getString(R.string.selectedSlot), null);
                            bundle.putString(PurplleApplication.instance.getString(R.string.pageType), "add_new_address");
                            bottomSheet.setArguments(bundle);
                            bottomSheet.show(activity.getSupportFragmentManager(), "EditAddressBottomSheetDialog");
                            // The listener is set right after show, before the committed fragment
                            // transaction runs. Returning here keeps the activity open instead of
                            // finishing it.
                            bottomSheet.listener = new SlotSelectionListener(activity,response,bottomSheet);
                            return;
                            }
                    }
                    // Reached after the snackbar when slotted delivery does not apply or no slots
                    // are reported.
                    activity.finishWithSavedAddress(response);
                    break;
            }
        }
    }

}
