/*
 * Reacts to each update of the saved-address request and redraws the address list screen to match.
 * onChanged reads the Resource status. On ERROR it hides the spinner, reports the failure to
 * analytics and shows an error view. On SUCCESS it checks the status string inside the
 * AddressResponse: a success status builds a new adapter over the returned addresses, and an error
 * status either switches the screen to its empty-address look or closes the activity, depending on
 * isFromMyAddress. It writes straight into the activity's fields (addresses, addressAdapter), so
 * the activity and this observer share that state, and any status besides ERROR and SUCCESS only
 * shows the add-address view.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.StringUtils2;
import app.ui.AddressAdapter2;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddressListObserver implements Observer {
    public final AddressListActivity activity;
    public final HashMap analyticsParams;

    public AddressListObserver(AddressListActivity activity, HashMap analyticsParams) {
        this.activity = activity;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onChanged(Object resource) {
        AddressListActivity activity = this.activity;
        HashMap analyticsParams = this.analyticsParams;
        // This runs before the switch, so the add-new-address view is shown for every status,
        // including loading and errors.
        activity.addNewAddressView.setVisibility(View.VISIBLE);
        switch (((Resource) resource).status) {
            case ERROR: {
                activity.progressBar.setVisibility(View.GONE);
                String error = activity.getString(R.string.something_went_wrong);
                // errorMsg falls back to the generic text when the message is null or empty; it
                // goes only to analytics, while uiMessage below is what the user sees.
                String errorMsg = ((Resource) resource).getMessage() == null || ((Resource) resource).getMessage().isEmpty()
                        ? error : ((Resource) resource).getMessage();
                int statusCode = ((Resource) resource).getStatusCode();
                String uiMessage = ((Resource) resource).getUiMessage();
                // The check is negated, so a null or empty uiMessage is replaced by the same
                // generic text before the error view is shown.
                if (!StringUtils2.isNotEmpty(((Resource) resource).getUiMessage())) {
                    uiMessage = activity.getString(R.string.something_went_wrong);
                }
                String apiResponse = ((Resource) resource).getApiResponse();
                String moduleType = ((Resource) resource).getModuleType();
                activity.trackActivityResponse(statusCode, errorMsg, moduleType, "/api/common/users/useraddresses", apiResponse, analyticsParams);
                StringUtils2.showErrorView(activity, activity.networkErrorContainer, uiMessage, "userAddresses", activity);
                break;
            }
            case SUCCESS: {
                activity.progressBar.setVisibility(View.GONE);
                // A SUCCESS with null data does nothing beyond hiding the progress bar.
                if (((Resource) resource).data != null) {
                    // The server reports its own outcome in this status string, compared
                    // case-insensitively with string resources; a status that matches neither
                    // success nor error leaves the screen unchanged.
                    if (((AddressResponse) ((Resource) resource).data).getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                        activity.addresses = (ArrayList<Address>) ((AddressResponse) ((Resource) resource).data).getAddresses();
                        // A null list returns before any adapter is built, so whatever adapter the
                        // recycler already had stays in place.
                        if (activity.addresses == null) {
                            return;
                        }
                        // Every successful response gets a fresh adapter over the new list instead
                        // of updating the old one, and the activity keeps a reference to it for
                        // the error path below.
                        AddressAdapter2 addressAdapter = new AddressAdapter2(activity, activity, activity.addresses);
                        activity.addressAdapter = addressAdapter;
                        activity.addressRecycler.setAdapter(addressAdapter);
                        // Scrolls to the index the activity last stored as selected, measured in
                        // the new list.
                        activity.addressRecycler.smoothScrollToPosition(activity.selectedPosition);
                    } else if (((AddressResponse) ((Resource) resource).data).getStatus().equalsIgnoreCase(activity.getString(R.string.error))) {
                        // Analytics is sent only when the body carries a message, and the raw API
                        // response is passed as null here.
                        if (((AddressResponse) ((Resource) resource).data).getMessage() != null) {
                            String message = ((AddressResponse) ((Resource) resource).data).getMessage();
                            String moduleType = ((AddressResponse) ((Resource) resource).data).getModuleType();
                            activity.trackActivityResponse(((Resource) resource).getStatusCode(), message, moduleType, "/api/common/users/useraddresses", null, analyticsParams);
                        }
                        if (activity.isFromMyAddress) {
                            if (activity.addressAdapter != null) {
                                // Drops the first entry of the adapter's list and redraws it, so
                                // the list must hold at least one item at this point.
                                activity.addressAdapter.addresses.remove(0);
                                activity.addressAdapter.notifyDataSetChanged();
                            }
                            // The confirm layout is swapped for the empty-address layout before
                            // the two views below get their rounded backgrounds.
                            activity.confirmAddressLayout.setVisibility(View.GONE);
                            activity.emptyAddressLayout.setVisibility(View.VISIBLE);
                            View addAddrButton = activity.newAddressButton;
                            float cornerRadius = activity.getResources().getDimension(R.dimen._8dp);
                            int borderColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp);
                            int fillColor = ContextCompat.getColor(activity, R.color.white);
                            // The add button gets 8dp corners, a 1dp purple border and a white
                            // fill.
                            Drawable drawable = KeyboardUtils.createRoundedBackground(
                                    cornerRadius,
                                    activity.getResources().getDimension(R.dimen._1dp),
                                    borderColor,
                                    fillColor
                            );
                            addAddrButton.setBackground(drawable);

                            View cardView = activity.addressCard;
                            float dVal = activity.getResources().getDimension(R.dimen._20dp);
                            int borderKolor = ContextCompat.getColor(activity, R.color.shade_grey);
                            int backgroundKolor = ContextCompat.getColor(activity, R.color.shade_grey);
                            // The card uses 20dp corners with border and fill both shade_grey, so
                            // the 1dp border does not stand out from the fill.
                            Drawable drawableVal = KeyboardUtils.createRoundedBackground(
                                    dVal,
                                    activity.getResources().getDimension(R.dimen._1dp),
                                    borderKolor,
                                    backgroundKolor
                            );
                            cardView.setBackground(drawableVal);
                        } else {
                            // Outside the my-address flow an error status closes the screen with
                            // RESULT_OK and no result intent.
                            activity.setResult(Activity.RESULT_OK, null);
                            activity.finish();
                        }
                    }
                }
                break;
            }
        }
    }
}
