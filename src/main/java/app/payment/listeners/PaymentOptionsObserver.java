/*
 * Turns each state of the payment-options request into PaymentActivity's loaders, fields, view
 * model and options list. Loading clears a pending Dortarix payload and shows either the inline
 * loader with a tip or a loading dialog. Success stores the response and tag and runs a background
 * user-id submission. Its status then picks the outcome: 2 shows an alert that redirects to a
 * deeplink, 0 toasts, an empty list shows the error view, and anything else builds or updates the
 * adapter. A 406 error goes to onMessage, while other retryable errors and network failures show
 * the error container.
 */
package app.payment.listeners;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import app.ui.PaymentOptionsAdapter;

import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Observer of the payment-options request of {@link PaymentActivity}.
 *
 * <p>Shows the loader while loading, fills the payment-options list from
 * the {@link PaymentOptionsResponse}, and reports error and network failure
 * states.</p>
 */
public final class PaymentOptionsObserver implements Observer<Pair<Resource<PaymentOptionsResponse>, TaggedString>> {

    public final PaymentActivity activity;
    /**
     * True shows the inline loader layout and tip while loading; false hides that layout and shows
     * the loading dialog.
     */
    public final boolean showSavedOptions;
    /**
     * Forwarded to each trackPaymentFailure call.
     */
    public final HashMap extraParams;

    public PaymentOptionsObserver(PaymentActivity activity, boolean showSavedOptions, HashMap extraParams) {
        this.activity = activity;
        this.showSavedOptions = showSavedOptions;
        this.extraParams = extraParams;
    }

    @Override
    public void onChanged(Pair<Resource<PaymentOptionsResponse>, TaggedString> resourceTaggedStringPair) {
        switch (resourceTaggedStringPair.first.status) {
            case LOADING:
                // Reloading with a pending Dortarix payload clears it, resets isWalletUsed and
                // tracks a payment_methods page view.
                if (activity.hasDortarixPayload) {
                    activity.isWalletUsed = false;
                    activity.hasDortarixPayload = false;
                    activity.trackPageView("payment_methods", activity.getString(R.string.default_str));
                }
                activity.networkErrorContainer.setVisibility(View.GONE);
                if (showSavedOptions) {
                    activity.loaderLayout.setVisibility(View.VISIBLE);
                    activity.tipsTextView.setVisibility(View.VISIBLE);
                } else {
                    activity.loaderLayout.setVisibility(View.GONE);
                    activity.showLoadingDialog();
                }
                // The tip is set in both modes but is made visible here only when showSavedOptions
                // is true.
                activity.tipsTextView.setText(PurplleApplication.instance.getTip());
                break;
            case SUCCESS:
                activity.hideLoader();
                // Each success creates a single-thread executor for ExecutorShutdownTask, which
                // submits the user id off the main thread and shuts the executor down in its
                // finally block.
                ExecutorService executor = Executors
                        .newSingleThreadExecutor();
                executor.execute(new ExecutorShutdownTask(activity, executor));
                PaymentOptionsResponse paymentOptionsResponse = resourceTaggedStringPair.first.data;
                // Stored even when null, so a null body replaces the previous response on the
                // activity.
                activity.paymentOptionsResponse = paymentOptionsResponse;
                TaggedString taggedString = resourceTaggedStringPair.second;
                // second is dereferenced here, so a SUCCESS pair must carry a TaggedString.
                activity.paymentViewModel.taggedValue = taggedString.text;
                if (paymentOptionsResponse != null) {
                    activity.xId = paymentOptionsResponse.getxId();
                    activity.paymentViewModel.paymentFailureMessages = paymentOptionsResponse.getPaymentFailureMessages();
                    activity.paymentViewModel.paymentDetails = paymentOptionsResponse.getPaymentDetails();
                    activity.paymentViewModel.uiUpdateAB = paymentOptionsResponse.getUiUpdateAB();
                    // The page's layout variant, which the option taps and the failed-payment sheet read as selectedMethod.
                    activity.paymentViewModel.selectedMethod = paymentOptionsResponse.getUiUpdateAB();
                    String moduleType = paymentOptionsResponse.getModuleType();
                    // A blank or missing server message falls back to the localized
                    // something_went_wrong string.
                    String errorMessage = paymentOptionsResponse.getMessage() != null && !paymentOptionsResponse.getMessage().trim().isEmpty() ? paymentOptionsResponse.getMessage() : activity.getString(R.string.something_went_wrong);
                    // The checks run in order: status 2, then status 0, then the list. For
                    // example, status 1 with an empty list reaches the error view, and status 1
                    // with entries reaches the adapter.
                    if (paymentOptionsResponse.getStatus() == 2) {
                        activity.trackPaymentFailure(0, errorMessage, moduleType, "/api/shop/payment_options_v2", null, extraParams);
                        if (moduleType != null && moduleType.equalsIgnoreCase(activity.getString(R.string.slotExpired))) {
                            AppPreferences.clearSelectedSlot();
                        }
                        // Confirming the alert runs DeeplinkRedirectCallback, which opens the
                        // response's deeplink with FLAG_ACTIVITY_CLEAR_TOP and finishes the
                        // activity.
                        KeyboardUtils.showAlertDialog(activity, 1, activity.getString(R.string.alert),
                                errorMessage, false, new DeeplinkRedirectCallback(activity, paymentOptionsResponse));
                    } else if (paymentOptionsResponse.getStatus() == 0) {
                        activity.trackPaymentFailure(0, errorMessage, moduleType, "/api/shop/payment_options_v2", null, extraParams);
                        Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    } else if (paymentOptionsResponse.getPurpllePaymentOptionsList() == null || paymentOptionsResponse.getPurpllePaymentOptionsList().isEmpty()) {
                        activity.hideLoader();
                        // The error view receives the response's tag text.
                        StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.something_went_wrong), resourceTaggedStringPair.second.text, activity);
                    } else {
                        // The wallet and COD flags are refreshed before the adapter code, which
                        // receives them.
                        activity.isWalletUsed = paymentOptionsResponse.isPurplleCreditApplied();
                        activity.codpcFlag = paymentOptionsResponse.getEnableCodPcPayment();
                        // The adapter is created and attached only for the first list; later lists
                        // update it in place, and codpcFlag is passed only at creation.
                        if (activity.paymentOptionsAdapter != null) {
                            activity.paymentOptions = paymentOptionsResponse.getPurpllePaymentOptionsList();
                            // paymentDetails must be non-null here, since getCartTotal is read
                            // from it.
                            activity.paymentOptionsAdapter.updateData(activity.paymentOptions, activity.paymentViewModel.paymentDetails.getCartTotal(), activity.isWalletUsed, paymentOptionsResponse);
                        } else {
                            activity.paymentOptions = paymentOptionsResponse.getPurpllePaymentOptionsList();
                            activity.paymentOptionsAdapter = new PaymentOptionsAdapter(activity, activity.paymentOptions, activity,
                                    activity.paymentViewModel.paymentDetails.getCartTotal(), activity.isWalletUsed, activity.codpcFlag, paymentOptionsResponse);
                            activity.paymentRecycler.setAdapter(activity.paymentOptionsAdapter);
                        }
                    }
                }
                // pageViewTracked limits this view to once per activity whatever the status,
                // though LOADING can still track another when it clears a Dortarix payload.
                if (!activity.pageViewTracked) {
                    activity.trackPageView("payment_methods", activity.getString(R.string.default_str));
                    activity.pageViewTracked = true;
                }
                break;
            case ERROR:
                activity.hideLoader();
                int statusCode = resourceTaggedStringPair.first.getStatusCode();
                String errorMessage = resourceTaggedStringPair.first.getMessage();
                // message is the text to display, preferring the UI message; errorMessage keeps
                // the raw message for tracking.
                String message = StringUtils2.isNotEmpty(resourceTaggedStringPair.first.getUiMessage()) ? resourceTaggedStringPair.first.getUiMessage() : activity.getString(R.string.something_went_wrong);
                // A 406 (token error) retries the request through onMessage and returns, so it is neither tracked nor shown in
                // the error view.
                if (statusCode == 406) {
                    activity.onMessage(resourceTaggedStringPair.second.text);
                    return;
                }
                // Only statuses accepted by ApiUtils.isRetryableStatus are tracked and shown;
                // others end with just the loader hidden.
                if (ApiUtils.isRetryableStatus(statusCode)) {
                    String apiResponse = resourceTaggedStringPair.first.getApiResponse();
                    activity.trackPaymentFailure(statusCode, errorMessage, resourceTaggedStringPair.first.getModuleType(), "/api/shop/payment_options_v2", apiResponse, extraParams);
                    StringUtils2.showErrorView(activity, activity.networkErrorContainer, message, resourceTaggedStringPair.second.text, activity);
                }
                break;
            case NETWORK_ERROR:
                // NETWORK_ERROR uses the fixed tag "paymentoptions" instead of the response tag, and
                // hides the loader first.
                activity.hideLoader();
                StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.network_failure_msg), "paymentoptions", activity);
                break;
        }
    }
}
