/*
 * Observer for the payment-options request on the estimated-delivery screen; it switches on the
 * ordinal of the resource status. One ordinal only shows the loading skeleton, and another logs
 * the failure and falls back to the confirm-address layout. The remaining case reads the
 * PaymentOptionsResponse, stores it and the chosen method on the activity, and picks one of three
 * paths: a redirect alert (response status 2), the confirm-address fallback (status 0 or no
 * options), or filling the payment card from the first option's first method. That last path also
 * records a feature-impression event and sets the change-payment click handler.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.model2.ProductDetails2;
import app.core2.FontUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public final class EstimatedDeliveryObserver2 implements Observer {
    public final EstimatedDeliveryActivity activity;
    /**
     * Analytics parameters passed unchanged to every trackPaymentOptionsResponse call made here.
     */
    public final HashMap params;

    public EstimatedDeliveryObserver2(EstimatedDeliveryActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        // The switch uses the enum's ordinal, so reordering the status constants changes which
        // branch runs.
        int status = resource.status.ordinal();
        EstimatedDeliveryActivity activity = this.activity;
        // Resolved before the switch but only read in the ordinal 0 branch.
        String defaultMessage = activity.getString(R.string.something_went_wrong);
        switch (status) {
            case 2:
                // Ordinal 2 only reveals the skeleton; it leaves the other layouts as they are and
                // records nothing.
                activity.skeletonLayout.setVisibility(View.VISIBLE);
                return;
            case 0: {
                activity.skeletonLayout.setVisibility(View.GONE);
                Object data = resource.data;
                // With no payload the user can still proceed: the confirm-address layout and
                // button are shown, and the payment card stays as it was.
                if (data == null) {
                    activity.confirmAddressLayout.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Stored on the activity so later calls such as updatePayButtonText and the
                // redirect callback can read the same response.
                activity.paymentOptionsResponse = (PaymentOptionsResponse) data;
                // A null or blank server message becomes the localized something_went_wrong
                // string.
                String message = activity.paymentOptionsResponse.getMessage() != null
                        && !activity.paymentOptionsResponse.getMessage().trim().isEmpty()
                        ? activity.paymentOptionsResponse.getMessage() : defaultMessage;
                if (activity.paymentOptionsResponse.getStatus() == 2) {
                    // the server asks for a redirect: show an alert and open its deeplink on confirm
                    activity.trackPaymentOptionsResponse(0, message, activity.paymentOptionsResponse.getModuleType(), null, params);
                    KeyboardUtils.showAlertDialog(activity, 1, activity.getString(R.string.alert), message, false,
                            new PaymentRedirectCallback(activity, resource));
                    return;
                }
                // Status 0 is logged with code 0 and sends the user back to confirming the address
                // instead of showing payment options.
                if (activity.paymentOptionsResponse.getStatus() == 0) {
                    activity.trackPaymentOptionsResponse(0, message, activity.paymentOptionsResponse.getModuleType(), null, params);
                    activity.confirmAddressLayout.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the first option in the list is used; with a null or empty list control
                // falls through to the confirm-address fallback below.
                if (activity.paymentOptionsResponse.getPurpllePaymentOptionsList() != null
                        && activity.paymentOptionsResponse.getPurpllePaymentOptionsList().size() > 0) {
                    activity.paymentCard.setVisibility(View.VISIBLE);
                    activity.paymentSource = activity.paymentOptionsResponse.getPurpllePaymentOptionsList().get(0)
                            .getFeatureType();
                    String featureValue = activity.paymentOptionsResponse.getPurpllePaymentOptionsList()
                            .get(0).getFeatureValue();
                    // Assumes the first option has at least one method; an empty methods list
                    // would throw here.
                    activity.selectedPaymentMethod = activity.paymentOptionsResponse.getPurpllePaymentOptionsList()
                            .get(0).getMethods().get(0);
                    // Each list holds a single entry, the first option's feature type or feature
                    // value and a position of 0, which is the shape newListingEvent takes for one
                    // impression.
                    ArrayList listOf2 = new ArrayList<>();
                    listOf2.add(activity.paymentSource);
                    ArrayList listOf = new ArrayList<>();
                    listOf.add(featureValue);
                    ArrayList listOf4 = new ArrayList<>();
                    listOf4.add(activity.paymentSource);
                    ArrayList listOf3 = new ArrayList<>();
                    listOf3.add(featureValue);
                    ArrayList listOf5 = new ArrayList<>();
                    listOf5.add(Integer.valueOf(0));
                    ProductDetails2 productEventTracker = AnalyticsTracker.newListingEvent(listOf2, listOf, listOf4, listOf3, listOf5,
                            "estimated_delivery", activity.getString(R.string.default_str), null, "",
                            activity.getString(R.string.page), 1, null, null);
                    // Set after the event is built, so the impression reports position "1" even
                    // though the list entry above is 0.
                    productEventTracker.featurePosition = "1";
                    AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productEventTracker, "feature_impression");
                    // Runs after selectedPaymentMethod is assigned, since the button text may
                    // depend on the chosen method.
                    activity.updatePayButtonText();
                    // The credit balance row appears only when credit is applied and the selected
                    // method is some other option; when the selected method is the credit option
                    // itself, its amount is shown in paymentMethodInfo below instead.
                    if (activity.paymentOptionsResponse.isPurplleCreditApplied() && activity.selectedPaymentMethod.getOption() != null
                            && !activity.selectedPaymentMethod.getOption().equalsIgnoreCase("purplle_credit")) {
                        activity.purplleCreditGroup.setVisibility(View.VISIBLE);
                        activity.purplleCreditText.setText(activity.buildPurplleCreditMessage(
                                activity.paymentOptionsResponse.getPaymentDetails().getPurplleCreditBalance()));
                    }
                    // Three display cases: card shows the CVV field and an optional non-blank
                    // description; the credit option hides CVV and shows the usable wallet amount;
                    // any other option (or a null option) hides all three extras.
                    if (activity.selectedPaymentMethod.getOption() != null
                            && activity.selectedPaymentMethod.getOption().equalsIgnoreCase("card")) {
                        activity.errorMessage.setVisibility(View.GONE);
                        if (activity.selectedPaymentMethod.getDescription() != null
                                && !activity.selectedPaymentMethod.getDescription().trim().isEmpty()) {
                            activity.paymentMethodInfo.setText(activity.selectedPaymentMethod.getDescription());
                            activity.paymentMethodInfo.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext));
                            activity.paymentMethodInfo.setVisibility(View.VISIBLE);
                        } else {
                            activity.paymentMethodInfo.setVisibility(View.GONE);
                        }
                        activity.cvvCard.setVisibility(View.VISIBLE);
                    } else if (activity.selectedPaymentMethod.getOption() != null
                            && activity.selectedPaymentMethod.getOption().equalsIgnoreCase("purplle_credit")) {
                        activity.cvvCard.setVisibility(View.GONE);
                        activity.errorMessage.setVisibility(View.GONE);
                        activity.paymentMethodInfo.setText(activity.buildPurplleCreditMessage(
                                activity.selectedPaymentMethod.getPaymentMethodsDetails().getUsableWalletAmount()));
                        activity.paymentMethodInfo.setVisibility(View.VISIBLE);
                    } else {
                        activity.errorMessage.setVisibility(View.GONE);
                        activity.paymentMethodInfo.setVisibility(View.GONE);
                        activity.cvvCard.setVisibility(View.GONE);
                    }
                    activity.paymentMethodName.setText(activity.selectedPaymentMethod.getDisplayName());
                    String imageUrl = activity.selectedPaymentMethod.getImageUrl();
                    // A null or empty image URL skips loading, so the logo view keeps whatever it
                    // showed before.
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator load = Picasso.get().load(activity.selectedPaymentMethod.getImageUrl());
                        load.placeholder(R.color.placeholder_one);
                        load.into(activity.paymentMethodLogo, null);
                    }
                    // Installed only when payment options were shown, so the change-payment layout
                    // is clickable only in this path.
                    activity.changePaymentLayout.setOnClickListener(new ClickActionListener(0, activity));
                    return;
                }
                activity.confirmAddressLayout.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                String message = resource.getMessage();
                // A null message becomes the literal text something_went_wrong here, not the
                // localized string used in the success branch.
                String errorMessage = message == null ? "something_went_wrong" : message;
                int statusCode = resource.getStatusCode();
                String apiResponse = resource.getApiResponse();
                activity.trackPaymentOptionsResponse(statusCode, errorMessage, resource.getModuleType(), apiResponse, params);
                // The skeleton is hidden after tracking and before the fallback layout is shown,
                // so a failed load leaves the address step available.
                activity.skeletonLayout.setVisibility(View.GONE);
                activity.confirmAddressLayout.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }
}
