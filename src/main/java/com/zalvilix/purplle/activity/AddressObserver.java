/*
 * Reacts to each result of the user-addresses request on the estimated-delivery screen and writes
 * the outcome back into the activity's public fields. A successful response whose status is
 * success hands the address list to the activity. For quick-delivery users it then either opens
 * the address picker or records the preselected address. A successful response whose status is
 * error clears the cached addresses and opens the new-address form. A failed request is reported
 * as an API error event and shown in the activity's network error view.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import analytics2.EventDataBuilder;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.utils.Util;
import app.helpers.UtilsHolder;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;

import java.util.HashMap;

/**
 * Keeps the activity whose progress bar, selection and address fields onChanged reads and writes
 * directly.
 */
public final class AddressObserver implements Observer {
    public final EstimatedDeliveryActivity activity;

    public AddressObserver(EstimatedDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        EstimatedDeliveryActivity estimatedDeliveryActivity = this.activity;
        // The progress bar is hidden for every status, including ones otherwise
        // ignored.
        estimatedDeliveryActivity.progressBar.setVisibility(View.GONE);
        switch (resource.status) {
            case SUCCESS: {
                Object data = resource.data;
                if (data != null) {
                    // The server status is compared with the localized success string ignoring
                    // case, so SUCCESS and success both take this branch.
                    if (((AddressResponse) data).getStatus().equalsIgnoreCase(estimatedDeliveryActivity.getString(R.string.success))) {
                        // Users not eligible for quick delivery only get the list loaded, keeping
                        // the current selected position.
                        if (!AppPreferences.isQuickDeliveryEligible()) {
                            estimatedDeliveryActivity.onAddressesLoaded((AddressResponse) resource.data, estimatedDeliveryActivity.selectedAddressPosition);
                            return;
                        }
                        estimatedDeliveryActivity.onAddressesLoaded((AddressResponse) resource.data, estimatedDeliveryActivity.selectedAddressPosition);
                        // The pair's first value decides whether the user must choose: true opens
                        // the list. Otherwise a non-null second value becomes the selected
                        // address, and a null one leaves the selection unchanged.
                        Pair<Boolean, Address> selectedAddressPair = UtilsHolder.getSelectedAddressPair((AddressResponse) resource.data);
                        Address address = selectedAddressPair.second;
                        if (selectedAddressPair.first) {
                            estimatedDeliveryActivity.openAddressList(false);
                            return;
                        }
                        if (address != null) {
                            estimatedDeliveryActivity.selectedAddress = address;
                            return;
                        }
                        break;
                    }
                    // Only a status matching the error string resets state; any other status
                    // leaves the screen as it is.
                    if (((AddressResponse) resource.data).getStatus().equalsIgnoreCase(estimatedDeliveryActivity.getString(R.string.error))) {
                        // Both the model list and the view model's cached response are cleared
                        // before the new-address form opens, so no earlier addresses remain in the
                        // activity.
                        estimatedDeliveryActivity.models = null;
                        estimatedDeliveryActivity.viewModel.addressHolder.addressResponse = null;
                        estimatedDeliveryActivity.openNewAddress(true);
                    }
                }
                break;
            }
            case ERROR: {
                String message = resource.getMessage();
                String moduleType = resource.getModuleType();
                // A null message falls back to a fixed key for the analytics event only; the text
                // shown on screen has its own fallback below.
                if (message == null) {
                    message = "something_went_wrong";
                }
                int statusCode = resource.getStatusCode();
                String apiResponse = resource.getApiResponse();
                // The page, endpoint path and placeholder fields are fixed, so every failure here
                // is reported against the user-addresses API with the response's module type,
                // status code and raw body.
                ProductDetails2 apiErrorEvent = AnalyticsTracker.newApiErrorEvent("estimated_delivery", "default", "", 0, "page", "/api/common/users/useraddresses", moduleType, message, new HashMap(), apiResponse, statusCode);
                EventDataBuilder.trackEvent(estimatedDeliveryActivity.getApplicationContext(), "activity_response", apiErrorEvent);
                String uiMessage = resource.getUiMessage();
                // A missing or empty UI message is replaced by the localized generic error text.
                if (!StringUtils2.isNotEmpty(resource.getUiMessage())) {
                    uiMessage = estimatedDeliveryActivity.getString(R.string.something_went_wrong);
                }
                Util.showErrorView(estimatedDeliveryActivity, estimatedDeliveryActivity.networkErrorContainer, uiMessage, "userAddresses", estimatedDeliveryActivity);
                return;
            }
            // Any other status only gets the progress bar hidden above.
            default:
                break;
        }
    }
}
