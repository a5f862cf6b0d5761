/*
 * Handles the result of saving a new address, delivered as a Pair whose first element is a
 * Resource. On ordinal 0 with a success body there are three outcomes: the address goes on to
 * postal-detail fetching, is saved again through the view model with a second observer, or
 * finishes the screen. The choice depends on the entry flags, the lat-long preference and the
 * cached pincode's demand cluster. A non-success body shows its message in a snackbar. Ordinal 1
 * stops loading, re-enables saving, tracks the failure and may show a toast.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.prefs.AppPreferences;
import app.helpers.StringUtils2;

public final class NewAddressSaveObserver implements Observer {
    public final NewAddressActivity activity;

    public NewAddressSaveObserver(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = NewAddressActivity.defaultCode;
        int i2 = ((Resource) pair.first).status.ordinal();
        NewAddressActivity newAddressActivity = this.activity;
        switch (i2) {
            case 0:
                PostAddressResponse postAddressResponse = (PostAddressResponse) ((Resource) pair.first).data;
                // Success is a case-insensitive match with the success string resource.
                if (postAddressResponse != null && postAddressResponse.getStatus().equalsIgnoreCase(newAddressActivity.getString(R.string.success))) {
                    // Precedence groups this as (!isFromEdd && !isFromCart) ||
                    // isLatLongAbControl(). Screens opened from neither flag, or any screen while
                    // that preference is on, go straight to fetchPostalDetails.
                    if (!newAddressActivity.isFromEdd && !newAddressActivity.isFromCart || AppPreferences.isLatLongAbControl()) {
                        newAddressActivity.fetchPostalDetails(postAddressResponse);
                        return;
                    }
                    // With no cached pincode response, the screen finishes with the saved address.
                    PostalCodeResponse pinCodeResponse = AppPreferences.getPinCodeResponse();
                    if (pinCodeResponse != null) {
                        String valueOf = String.valueOf(pinCodeResponse.getDemandClusterID());
                        // Example: a cached cluster ID of 42 becomes "42", which a response
                        // cluster "42" matches. A null response cluster never matches, and
                        // isDirectFromEdd skips the comparison.
                        if (newAddressActivity.isDirectFromEdd || (postAddressResponse.getDemand_cluster_id() != null && postAddressResponse.getDemand_cluster_id().equalsIgnoreCase(valueOf))) {
                            // The chosen slot is cleared before saving, and NewAddressObserver
                            // then handles the saveResult emissions for this address.
                            AppPreferences.clearSelectedSlot();
                            newAddressActivity.viewModel.saveAddress(postAddressResponse.getAddressId());
                            newAddressActivity.viewModel.saveResult.observe(newAddressActivity, new NewAddressObserver(newAddressActivity, postAddressResponse));
                            return;
                        } else {
                            newAddressActivity.finishWithSavedAddress(postAddressResponse);
                            return;
                        }
                    }
                    newAddressActivity.finishWithSavedAddress(postAddressResponse);
                    return;
                }
                // A null body under ordinal 0 is ignored, and the loading flag is left as it was.
                if (postAddressResponse != null) {
                    newAddressActivity.viewModel.loading.setValue(Boolean.FALSE);
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, newAddressActivity.binding.parentLayout);
                    snackbar.setMessageText(postAddressResponse.getMessage());
                    snackbar.show();
                    return;
                }
                return;
            case 1:
                newAddressActivity.viewModel.loading.setValue(Boolean.FALSE);
                // The save button is re-enabled so the user can try saving again.
                newAddressActivity.binding.saveButton.setEnabled(true);
                String moduleType = ((Resource) pair.first).getModuleType();
                int statusCode = ((Resource) pair.first).getStatusCode();
                String apiResponse = ((Resource) pair.first).getApiResponse();
                // The failure is tracked under the user_save_api label with the resource message,
                // module type, status code and raw API response.
                newAddressActivity.trackAddActivityResponse(((Resource) pair.first).getMessage(), moduleType, statusCode, newAddressActivity.getString(R.string.user_save_api), apiResponse);
                String uiMessage = ((Resource) pair.first).getUiMessage();
                // An empty UI message means the failure is only tracked, with no toast.
                if (StringUtils2.isNotEmpty(uiMessage)) {
                    Toast.makeText(newAddressActivity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
