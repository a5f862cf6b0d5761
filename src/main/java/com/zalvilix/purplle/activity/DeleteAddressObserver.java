/*
 * Observes the outcome of deleting an address, delivered as a Pair whose first element is a
 * Resource, and updates AddressListActivity to match. On success it hides the progress bar, sets
 * the selection back to position 0 and reloads the address list. On error it hides the progress
 * bar and shows the deleteAddress message. When the Resource also carries a message, it records
 * the failure together with the request parameters given at construction.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.HashMap;

public final class DeleteAddressObserver implements Observer {
    public final AddressListActivity activity;
    public final HashMap requestParams;

    public DeleteAddressObserver(AddressListActivity activity, HashMap requestParams) {
        this.activity = activity;
        this.requestParams = requestParams;
    }

    @Override
    public final void onChanged(Object o) {
        Pair pair = (Pair) o;
        int i = AddressListActivity.defaultPosition;
        AddressListActivity addressListActivity = activity;
        switch (((Resource) pair.first).status) {
            case SUCCESS:
                addressListActivity.progressBar.setVisibility(View.GONE);
                // The selection is reset to the first position before the reload, so it refers to
                // a row of the new list.
                addressListActivity.selectedPosition = 0;
                addressListActivity.loadAddresses();
                break;
            case ERROR:
                addressListActivity.progressBar.setVisibility(View.GONE);
                addressListActivity.onMessage("deleteAddress");
                int statusCode = ((Resource) pair.first).getStatusCode();
                String apiResponse = ((Resource) pair.first).getApiResponse();
                // Status code and raw response are read for every error, but the failure is
                // recorded only when the message is non-null.
                if (((Resource) pair.first).getMessage() != null) {
                    addressListActivity.trackActivityResponse(statusCode, ((Resource) pair.first).getMessage(),
                            ((Resource) pair.first).getModuleType(),
                            "/api/common/users/deleteaddress", apiResponse, requestParams);
                }
                break;
            // Any other status leaves the screen unchanged.
            default:
                break;
        }
    }
}
