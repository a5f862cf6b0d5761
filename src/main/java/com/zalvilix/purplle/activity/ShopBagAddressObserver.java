/*
 * Reacts to the user-address load on the shop bag screen and picks the next step. Status ordinal 0
 * hides progress, and for a success status it chooses an address, by selection under quick
 * delivery or else by pincode match. It then opens the new-address screen, the location picker, a
 * delivery-slot sheet or estimated delivery, while an error status opens the location picker.
 * Ordinal 1 logs an API error event and shows a generic failure toast.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import analytics2.EventDataBuilder;
import app.helpers.UtilsHolder;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import java.util.HashMap;

public final class ShopBagAddressObserver implements Observer {
    public final ShopBagActivity activity;

    public ShopBagAddressObserver(ShopBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource<AddressResponse> response = (Resource<AddressResponse>) obj;
        // The cases follow the status enum's declaration order: 0 runs the data path and 1 the
        // failure path, and other ordinals do nothing. Reordering the enum changes which branch
        // runs.
        switch (response.status.ordinal()) {
            case 0:
                activity.showProgress(false, false);
                // The coupon-unlock spinner is hidden only on this path; the failure path leaves
                // it as it is.
                activity.couponUnlockProgress.setVisibility(View.GONE);
                AddressResponse addressResponse = response.data;
                // A null payload does nothing beyond hiding progress. A null status throws at the
                // comparison.
                if (addressResponse != null) {
                    if (addressResponse.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                        Pair<Boolean, Address> pair;
                        if (UtilsHolder.isQuickEligible()) {
                            pair = UtilsHolder.getSelectedAddressPair(response.data);
                        } else {
                            pair = UtilsHolder.getPincodeMatchPair(response.data);
                        }
                        // When first is true, the address or pincode is chosen before any delivery step.
                        if (pair.first) {
                            // Quick delivery needs the selected address's point, which a pincode can't give: the
                            // lat-long address screen locates it (as the estimate page's address observer does).
                            if (UtilsHolder.isQuickEligible()) {
                                activity.openNewAddress();
                            } else {
                                activity.openLocationPicker();
                            }
                        } else {
                            // The slot sheet opens only when slots are shown on this screen,
                            // slotted delivery is on, and the chosen address has a lat, a lng and
                            // slot details whose has-slots flag is true. If any part is missing,
                            // estimated delivery opens instead; for example, an address with lat
                            // and lng but has-slots false.
                            if (activity.isDeliverySlotShown && AppPreferences.isSlottedDeliveryEnabled() &&
                                    pair.second.getLat() != null && pair.second.getLng() != null &&
                                    pair.second.getSlotsDetails() != null && pair.second.getSlotsDetails().getHasSlots() != null &&
                                    pair.second.getSlotsDetails().getHasSlots()) {
                                Address selectedAddress = pair.second;
                                DeliverySlotSelectionBottomSheet slotSelectionBottomSheet = new DeliverySlotSelectionBottomSheet();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(PurplleApplication.instance.getString(R.string.address_untranslatable), selectedAddress);
                                // The sheet starts with button 1 selected, no slot and the cart
                                // page type.
                                bundle.putInt(PurplleApplication.instance.getString(R.string.selectedBtn), 1);
                                bundle.putParcelable(PurplleApplication.instance.getString(R.string.selectedSlot), null);
                                bundle.putString(PurplleApplication.instance.getString(R.string.pageType), "cart");
                                slotSelectionBottomSheet.setArguments(bundle);
                                slotSelectionBottomSheet.show(activity.getSupportFragmentManager(), "EditAddressBottomSheetDialog");
                                // The show transaction runs later on the main thread, so a
                                // listener assigned right after show is in place before any user
                                // choice. The handler gets both the activity and this sheet.
                                slotSelectionBottomSheet.listener = new DeliverySlotHandler(activity, slotSelectionBottomSheet);
                            } else {
                                activity.openEstimatedDelivery();
                            }
                        }
                    } else if (response.data.getStatus().equalsIgnoreCase(activity.getString(R.string.error))) {
                        activity.openLocationPicker();
                    }
                }
                break;
            case 1:
                activity.showProgress(false, false);
                // moduleType holds the response message and screenName the module type. A null
                // message becomes something_went_wrong, which is then reported as the error
                // message.
                String moduleType = response.getMessage();
                String screenName = response.getModuleType();

                if (moduleType == null) {
                    moduleType = "something_went_wrong";
                }

                String errorMessage = moduleType;
                int statusCode = response.getStatusCode();
                String apiResponse = response.getApiResponse();

                // The event records the cart page, the user-addresses endpoint path, the module
                // type, the message, an empty map, the raw API response and the status code. It is
                // tracked as activity_response.
                ProductDetails2 productDetails = AnalyticsTracker.newApiErrorEvent(
                        "cart",
                        "default",
                        "",
                        0,
                        "page",
                        "/api/common/users/useraddresses",
                        screenName,
                        errorMessage,
                        new HashMap<>(),
                        apiResponse,
                        statusCode);
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", productDetails);
                // The user sees the generic localized error whatever message came back.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
