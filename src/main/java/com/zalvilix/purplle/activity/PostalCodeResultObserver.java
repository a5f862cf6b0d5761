/*
 * Handles the city and state lookup for an entered postal code, delivered as a Pair whose first
 * element is a Resource. Ordinal 0 with a success body and an active area fills city and state,
 * marks the address as new and stores the slot details. An inactive area or a non-success body
 * puts an error under the pincode field instead. Ordinal 1 stops loading and may show the UI
 * message in a toast. When the resource has a message, it also tracks the failure and repeats the
 * UI message as a field error.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.PostalCode.CityStateByPostalResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.views.PurplleEditText;

import app.prefs.AppPreferences;
import app.helpers.StringUtils2;

public final class PostalCodeResultObserver implements Observer {
    public final NewAddressActivity activity;

    public PostalCodeResultObserver(NewAddressActivity newAddressActivity) {
        this.activity = newAddressActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = NewAddressActivity.defaultCode;
        int i2 = ((Resource) pair.first).status.ordinal();
        NewAddressActivity newAddressActivity = this.activity;
        if (i2 == 0) {
            newAddressActivity.viewModel.loading.setValue(Boolean.FALSE);
            CityStateByPostalResponse cityStateByPostalResponse2 = (CityStateByPostalResponse) ((Resource) pair.first).data;
            // The status is matched against the literal "success", ignoring case, and a null body
            // or any other status takes the error branch.
            if (cityStateByPostalResponse2 == null || !cityStateByPostalResponse2.getStatus().equalsIgnoreCase("success")) {
                // The server's message is shown when present, otherwise the generic empty-result
                // string.
                if (cityStateByPostalResponse2 == null || cityStateByPostalResponse2.getMessage() == null) {
                    PurplleEditText pinCodeEdit = newAddressActivity.binding.pincodeEdit;
                    newAddressActivity.showFieldError(newAddressActivity.getString(R.string.empty_result_message_untranslatable), newAddressActivity.binding.pincodeError, newAddressActivity.binding.pincodeLayout, true);
                    return;
                } else {
                    PurplleEditText pinCodeEdit = newAddressActivity.binding.pincodeEdit;
                    newAddressActivity.showFieldError(cityStateByPostalResponse2.getMessage(), newAddressActivity.binding.pincodeError, newAddressActivity.binding.pincodeLayout, true);
                    return;
                }
            }
            // Only an isActive of exactly 1 counts as serviceable. Any other value clears
            // isNewAddress and shows the not-available error.
            if (cityStateByPostalResponse2.getArea().getIsActive() == 1) {
                newAddressActivity.resetFieldStyles(true);
                newAddressActivity.isNewAddress = true;
                // City goes into cityEdit and state into stateEdit.
                newAddressActivity.binding.cityEdit.setText(cityStateByPostalResponse2.getArea().getCityName());
                newAddressActivity.binding.stateEdit.setText(cityStateByPostalResponse2.getArea().getStateName());
                // isLoading is reset here and set back to true only when slots apply. It ends true
                // just for cart or isFromEdd entries with slotted delivery enabled and hasSlots
                // true.
                newAddressActivity.isLoading = false;
                // Each check guards the chain, so missing slot details or a null hasSlots Boolean
                // leave the button text unchanged.
                if ((newAddressActivity.isFromCart || newAddressActivity.isFromEdd) && AppPreferences.isSlottedDeliveryEnabled() && cityStateByPostalResponse2.getSlotsDetails() != null && cityStateByPostalResponse2.getSlotsDetails().getHasSlots() != null && cityStateByPostalResponse2.getSlotsDetails().getHasSlots().booleanValue()) {
                    newAddressActivity.isLoading = true;
                    newAddressActivity.binding.saveButton.setText(newAddressActivity.getString(R.string.save_address));
                }
                // The slot details are stored even when null or when the slot condition failed.
                newAddressActivity.selectedSlotsDetails = cityStateByPostalResponse2.getSlotsDetails();
                return;
            }
            newAddressActivity.isNewAddress = false;
            PurplleEditText pinCodeEdit = newAddressActivity.binding.pincodeEdit;
            newAddressActivity.showFieldError(newAddressActivity.getString(R.string.service_not_available_msg_untranslatable), newAddressActivity.binding.pincodeError, newAddressActivity.binding.pincodeLayout, true);
            return;
        }
        if (i2 != 1) {
            return;
        }
        newAddressActivity.viewModel.loading.setValue(Boolean.FALSE);
        String uiMessage = ((Resource) pair.first).getUiMessage();
        if (StringUtils2.isNotEmpty(uiMessage)) {
            Toast.makeText(newAddressActivity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();
        }
        int statusCode = ((Resource) pair.first).getStatusCode();
        String apiResponse = ((Resource) pair.first).getApiResponse();
        // Tracking and the field error both need a non-null resource message, and the field error
        // also needs a non-empty UI message.
        if (((Resource) pair.first).getMessage() != null) {
            newAddressActivity.trackAddActivityResponse(((Resource) pair.first).getMessage(), ((Resource) pair.first).getModuleType(), statusCode, newAddressActivity.getString(R.string.city_state_postal_code_api), apiResponse);
            if (StringUtils2.isNotEmpty(uiMessage)) {
                PurplleEditText pinCodeEdit = newAddressActivity.binding.pincodeEdit;
                newAddressActivity.showFieldError(uiMessage, newAddressActivity.binding.pincodeError, newAddressActivity.binding.pincodeLayout, true);
            }
        }
    }
}
