/*
 * Applies the result of a delivery pincode check to one cart row and to the screen's pincode
 * header. The observed value is a Pair whose first element is a Resource holding a
 * PostalCodeResponse, and the row at position is stamped with the pincode before the status is
 * read. On SUCCESS the pincode becomes the activity's current one, is saved with the city, and the
 * header shows either a delivery-estimate message or a not-serviceable message before analytics is
 * sent and the cart is fetched again. On ERROR the pincode is kept as pending, the header may show
 * the error, and only the row is redrawn. Any other status only sets the pincode on the row.
 */
package com.zalvilix.purplle.activity;

import android.text.SpannableString;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;

import java.util.HashMap;

public final class ShopBagPincodeObserver implements Observer {
    public final ShopBagActivity activity;
    public final int position;
    public final String pincode;
    public final HashMap analyticsParams;

    public ShopBagPincodeObserver(ShopBagActivity activity, int position, String pincode, HashMap analyticsParams) {
        this.activity = activity;
        this.position = position;
        this.pincode = pincode;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onChanged(Object response) {
        ShopBagActivity activity = this.activity;
        HashMap analyticsParams = this.analyticsParams;
        // position must still index cartItems; the item is changed in place, and notifyItemChanged
        // redraws it later.
        CartItemList cartItemItem = activity.cartAdapter.cartItems.get(position);
        // This happens for every status, so the row shows the entered pincode even while loading
        // or after a failed check.
        cartItemItem.setPincode(pincode);
        switch (((Resource) ((Pair) response).first).status) {
            case SUCCESS:
                activity.pincode = pincode;
                // Success clears pendingPincode and ERROR sets it, so it holds the latest pincode
                // that failed and has not since passed.
                activity.pendingPincode = "";
                AppPreferences2 appPreferences2 = AppPreferences2.getInstance(activity.getApplicationContext());
                // The pincode is saved under "pd_postal_code", and the city is saved under
                // "selected_city" through the application context.
                appPreferences2.preferences.putString("pd_postal_code", activity.pincode);
                cartItemItem.setShowDeliveryProgressbar(false);
                // The data is cast and used without a null check, so a SUCCESS must carry a
                // PostalCodeResponse.
                PostalCodeResponse postalCodeResponse = (PostalCodeResponse) ((Resource) ((Pair) response).first).data;
                AppPreferences2.getInstance(PurplleApplication.T).preferences.putString("selected_city", postalCodeResponse.getCity());
                StringUtils2.savePostalCodeResponse(postalCodeResponse);
                String message = "";
                // A status of 1 is treated as serviceable; any other value goes to the
                // not-serviceable branch.
                if (postalCodeResponse.getStatus() == 1) {
                    activity.eddMessageText.setVisibility(View.VISIBLE);
                    activity.notServiceableText.setVisibility(View.GONE);
                    activity.rlContainer.setBackground(activity.getResources().getDrawable(R.drawable.pincode_header_background));
                    // A null or empty estimate both become null, which hides the estimate text and
                    // sends null as the analytics message.
                    message = postalCodeResponse.getEddMessage() == null || postalCodeResponse.getEddMessage().isEmpty() ? null : postalCodeResponse.getEddMessage();
                    if (message != null) {
                        String eddMsgHighlightedTxt = postalCodeResponse.getEddMessageTimeText();
                        if (eddMsgHighlightedTxt != null) {
                            // When a highlight part is given, the message is formatted so that
                            // part stands out; otherwise it is shown as plain black text.
                            SpannableString content = StringUtils2.formatHighlighted(activity.eddMessageText, message, eddMsgHighlightedTxt, activity, 1);
                            activity.eddMessageText.setText(content);
                        } else {
                            activity.eddMessageText.setTextColor(activity.getResources().getColor(R.color.black));
                            activity.eddMessageText.setText(message);
                        }
                    } else {
                        activity.eddMessageText.setVisibility(View.GONE);
                    }
                    cartItemItem.setPincodeServiceAvailable(true);
                    cartItemItem.setPincodeServiceMessage(postalCodeResponse.getMessage());
                    activity.trackActivityResponse(0, message, "pincode_success", activity.getString(R.string.getservice_api_v2), null, analyticsParams);
                } else {
                    // With a non-serviceable status and a null message, neither the header nor the
                    // row's service flags change, so the row keeps its earlier serviceability.
                    if (postalCodeResponse.getMessage() != null) {
                        cartItemItem.setPincodeServiceAvailable(false);
                        activity.eddMessageText.setVisibility(View.GONE);
                        activity.notServiceableText.setVisibility(View.VISIBLE);
                        activity.notServiceableText.setText(postalCodeResponse.getMessage());
                        activity.rlContainer.setBackground(activity.getResources().getDrawable(R.drawable.pincode_header_background_non_serviceable));
                        cartItemItem.setPincodeServiceMessage(postalCodeResponse.getMessage());
                        activity.trackActivityResponse(0, postalCodeResponse.getMessage(), "pincode_error", activity.getString(R.string.getservice_api_v2), null, analyticsParams);
                    }
                }
                activity.postalCodeResponse = postalCodeResponse;
                // Only a non-empty XId replaces couponCode. Otherwise the earlier coupon stays.
                if (postalCodeResponse.getXId() != null && !postalCodeResponse.getXId().isEmpty()) {
                    activity.couponCode = postalCodeResponse.getXId();
                }
                if (activity.postalCodeResponse != null) { // to prevent null error
                    // The min and max dates and the user pincode are joined into strings with "",
                    // so a null value would be sent as the text "null".
                    ProductDetails2 productProps2 = AnalyticsTracker.newShopHomeEvent("cart", activity.cartSource, activity.getString(R.string.Cart_untranslatable), activity.couponCode, activity.getString(R.string.check_delivery), "" + postalCodeResponse.getMinDateEvent(), "" + postalCodeResponse.getMaxDateEvent(), "" + postalCodeResponse.getUserPincode(), "", activity.getString(R.string.page));
                    productProps2.payload = postalCodeResponse.getUserPincode();
                    EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", productProps2);
                }
                // After a success the row is redrawn and the whole cart is fetched again, with
                // both flags true.
                activity.cartAdapter.notifyItemChanged(position);
                activity.fetchCart(true, true);
                break;
            case ERROR:
                // On failure the entered pincode stays pending, while activity.pincode keeps the
                // last one that succeeded.
                activity.pendingPincode = pincode;
                int statusCode = ((Resource) ((Pair) response).first).getStatusCode();
                String apiResponse = ((Resource) ((Pair) response).first).getApiResponse();
                // The header and row service fields change only for a non-blank message; otherwise
                // only the row's progress flag is cleared below.
                if (((Resource) ((Pair) response).first).getMessage() != null && !((Resource) ((Pair) response).first).getMessage().trim().isEmpty()) {
                    activity.eddMessageText.setVisibility(View.GONE);
                    // With a uiMessage the header shows it on the non-serviceable background;
                    // without one the text is hidden and the normal background is restored, even
                    // though the check failed.
                    if (StringUtils2.isNotEmpty( ((Resource) ((Pair) response).first).getUiMessage())) {
                        activity.notServiceableText.setVisibility(View.VISIBLE);
                        activity.notServiceableText.setText(((Resource) ((Pair) response).first).getUiMessage());
                        activity.rlContainer.setBackground(activity.getResources().getDrawable(R.drawable.pincode_header_background_non_serviceable));
                    } else {
                        activity.notServiceableText.setVisibility(View.GONE);
                        activity.rlContainer.setBackground(activity.getResources().getDrawable(R.drawable.pincode_header_background));
                    }
                    cartItemItem.setPincodeServiceAvailable(false);
                    cartItemItem.setPincodeServiceMessage(((Resource) ((Pair) response).first).getUiMessage());
                    String moduleType = ((Resource) ((Pair) response).first).getModuleType();
                    // Error analytics uses the getservice_api path, while success uses
                    // getservice_api_v2.
                    activity.trackActivityResponse(statusCode, ((Resource) ((Pair) response).first).getMessage(), moduleType, activity.getString(R.string.getservice_api), apiResponse, analyticsParams);
                }
                cartItemItem.setShowDeliveryProgressbar(false);
                // "pincode error" is used when the message is blank, and the page type comes from
                // reportPageType, not from cartSource as on success.
                ProductDetails2 productProps2 = AnalyticsTracker.newShopHomeEvent("cart", activity.reportPageType, "", "", "click", "EDD_check", pincode, ((Resource) ((Pair) response).first).getMessage() != null && !((Resource) ((Pair) response).first).getMessage().trim().isEmpty() ? ((Resource) ((Pair) response).first).getMessage() : "pincode error", "default", "page");
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", productProps2);
                // Unlike success, an error does not fetch the cart again; only this row is
                // redrawn.
                activity.cartAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }
}
