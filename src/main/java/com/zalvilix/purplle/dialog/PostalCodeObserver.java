/*
 * Handles the result of a pincode serviceability check in the check-delivery sheet. On SUCCESS it
 * turns the response into a delivery message and an error flag, and saves the pincode and city.
 * When the dialog has an addressData callback, it passes a ProductOverViewList to it and logs a
 * check_delivery_option interaction event. It then restores the pincode input area and, for a
 * non-blank message, pushes the pincode to the host activity and shows the result in the sheet. On
 * ERROR it stops both spinners and shows the Resource's UI message as an error.
 */
package com.zalvilix.purplle.dialog;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;

public final class PostalCodeObserver implements Observer {

    public final CheckDeliveryBottomSheetDialog dialog;

    public PostalCodeObserver(CheckDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object response) {

        Resource<PostalCodeResponse> uiContainer = ((Pair<Resource<PostalCodeResponse>, Integer>) response).first;
        switch (uiContainer.status) {
            case SUCCESS:
                PostalCodeResponse postalCodeResponse = uiContainer.data;
                if (postalCodeResponse != null) {
                    KeyboardUtils.hideKeyboard(dialog.context, dialog.pinCodeEditText);

                    String deliveryMessage = null;
                    // Status 1 means deliverable with no error, and any other status that has a
                    // message is shown as an error. Any other status with a null message leaves
                    // the message null, so nothing is displayed further down even though the
                    // pincode is still saved.
                    boolean errorCode = false;
                    if (postalCodeResponse.getStatus() == 1) {
                        errorCode = false;
                        deliveryMessage = postalCodeResponse.getMessage();
                    } else if (postalCodeResponse.getMessage() != null) {
                        errorCode = true;
                        deliveryMessage = postalCodeResponse.getMessage();
                    }
                    // These are saved before the callback and the result display, so the pincode
                    // and city persist whether or not a message is shown.
                    AppPreferences2.getInstance(PurplleApplication.T).preferences.putString("pd_postal_code", dialog.pincode);
                    AppPreferences2.getInstance(PurplleApplication.T).preferences.putString("selected_city", postalCodeResponse.getCity());
                    StringUtils2.savePostalCodeResponse(postalCodeResponse);

                    ProductOverViewList productOverViewList = null;
                    if (dialog.addressData != null) {
                        productOverViewList = new ProductOverViewList();
                        productOverViewList.setServiceAbelMsg(deliveryMessage);
                        productOverViewList.setServiceAbleErrorCode(errorCode);
                        productOverViewList.setPincode(dialog.pincode);
                        productOverViewList.setDeliveryBy(postalCodeResponse.getDeliveryBy());
                        productOverViewList.setDeliveryMessage(postalCodeResponse.getMessage());
                        // The dialog's arguments are dereferenced directly, so they must be
                        // present whenever addressData is set; the value stored under the position
                        // key becomes the scroll target.
                        productOverViewList.setScrollToPosition(dialog.getArguments().getInt(dialog.context.getString(R.string.position)));
                        dialog.addressData.onItemClick(null, 0, productOverViewList);

                        // A null or empty id is sent as "", so the event always carries a non-null
                        // request id.
                        String requestId = postalCodeResponse.getXId() != null && !postalCodeResponse.getXId().isEmpty() ? postalCodeResponse.getXId() : "";
                        ProductDetails2 postalCodeEventData = AnalyticsTracker.newShopHomeEvent("check_delivery_option", dialog.productId,
                                dialog.pageTitle, requestId, dialog.getString(R.string.check_delivery),
                                "" + postalCodeResponse.getMinDateEvent(), "" + postalCodeResponse.getMaxDateEvent(),
                                "" + postalCodeResponse.getUserPincode(), "",
                                dialog.getString(R.string.is_fragment));
                        postalCodeEventData.payload = postalCodeResponse.getUserPincode();
                        EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", postalCodeEventData);
                    }
                    dialog.checkProgressBar.setVisibility(View.GONE);
                    dialog.pincodeLayout.setVisibility(View.VISIBLE);
                    // Only a non-blank message reaches the host activity and the result view; the
                    // cast assumes the sheet is shown from ProductDetailActivity.
                    if (deliveryMessage != null && !deliveryMessage.trim().isEmpty()) {
                        ((ProductDetailActivity) dialog.getActivity()).applyPostalCode(dialog.pincode, postalCodeResponse.getCity(), true);
                        dialog.showPincodeResult(deliveryMessage, errorCode, false, dialog.pincode);
                    }
                }
                break;
            case ERROR:
                dialog.progressBar.setVisibility(View.GONE);
                dialog.checkProgressBar.setVisibility(View.GONE);
                dialog.pincodeLayout.setVisibility(View.VISIBLE);
                // The error result is always flagged as an error and keeps the pincode the user
                // entered.
                dialog.showPincodeResult(uiContainer.getUiMessage(), true, false, dialog.pincode);
                break;
        }
    }
}
