/*
 * Turns each state of the create-order request into the next step of the payment flow on
 * PaymentActivity. A successful body with status "1" has its transaction, order and merchant ids,
 * redirect URL and client auth token copied onto the activity, and then its payment group picks
 * the route: "1" hands orderJson to startDortarixPayment, "2" opens PaymentWebViewActivity from
 * the stored values, and "3" shows the payment status. Any other status, a null body, an error or
 * a network failure hides the loader and reports a message. Failures in the body or in the error
 * state also go to trackPaymentFailure with extraParams.
 */
package app.payment.listeners;

import android.content.Intent;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.PaymentWebViewActivity;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.wallet.CreateOrderResponse;
import com.zalvilix.purplle.wallet.PaymentActivity;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.prefs.AppPreferences;

import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Observer of the create-order request that routes the payment flow after
 * an order is created on the server.
 *
 * <p>When the order result arrives, this observer inspects the
 * {@code paymentGroup} from the response to determine the next step:</p>
 * <ul>
 *     <li><b>group 1</b> — DortaRix SDK payment flow via
 *         {@code startDortarixPayment()}</li>
 *     <li><b>group 2</b> — WebView redirect to an external URL</li>
 *     <li><b>group 3</b> — payment-status screen</li>
 * </ul>
 *
 * <p>Also handles error responses including {@code 406}, logging failures
 * via analytics.</p>
 */
public final class CreateOrderObserver implements Observer<Pair<Resource, TaggedString>> {

    /**
     * Receives the ids from a created order and hosts every loader, toast, tracking call and
     * navigation step below.
     */
    public final PaymentActivity activity;
    /**
     * Order body handed unchanged to startDortarixPayment for payment group "1"; no other branch
     * reads it.
     */
    public final JSONObject orderJson;
    /**
     * Forwarded to each trackPaymentFailure call so failure events carry the caller's extra
     * context.
     */
    public final HashMap extraParams;

    public CreateOrderObserver(PaymentActivity activity, JSONObject orderJson, HashMap extraParams) {
        this.activity = activity;
        this.orderJson = orderJson;
        this.extraParams = extraParams;
    }

    @Override
    public void onChanged(Pair<Resource, TaggedString> resourceTaggedStringPair) {
        // The Resource status picks the branch; the TaggedString in second is read only by the 406
        // case.
        switch (resourceTaggedStringPair.first.status) {
            case LOADING:
                activity.showLoadingDialog();
                break;
            case SUCCESS:
                // Open payment fragments are closed before the body is inspected, so this happens
                // on every SUCCESS path, null body included.
                activity.dismissPaymentFragments();
                CreateOrderResponse openPaymentPageResponse = (CreateOrderResponse) resourceTaggedStringPair.first.data;
                if (openPaymentPageResponse != null) {
                    // Status is a string compared case-insensitively, so "1" is the only
                    // created-order value; getStatus() must not be null here.
                    if (openPaymentPageResponse.getStatus().equalsIgnoreCase("1")) {
                        // These fields are set before the group branch because the group "2"
                        // intent reads orderId, dortarixOrderId and sessionText back from the
                        // activity.
                        activity.dortarixOrderId = openPaymentPageResponse.getTransactionId();
                        activity.orderId = openPaymentPageResponse.getOrderId();
                        activity.merchantId = openPaymentPageResponse.getMerchantId();
                        String paymentGroup = openPaymentPageResponse.getPaymentGroup();
                        activity.sessionText = openPaymentPageResponse.getRedirectUrl();
                        // The client auth token is null unless both additionalInfo and its Dortarix
                        // response are present.
                        activity.clientAuthToken = openPaymentPageResponse.getAdditionalInfo() != null &&
                                openPaymentPageResponse.getAdditionalInfo().getDortarixResponse() != null ?
                                openPaymentPageResponse.getAdditionalInfo().getDortarixResponse().getClientAuthToken() : null;

                        // The group is also a non-null string; a group other than "1", "2" or "3"
                        // takes no further step in this observer.
                        if (paymentGroup.equalsIgnoreCase("1")) {
                            activity.startDortarixPayment(orderJson);
                        } else if (paymentGroup.equalsIgnoreCase("2")) {
                            String pageUrl = activity.sessionText;
                            // Only this group dismisses the loading fragment here, just before the
                            // WebView screen opens.
                            activity.dismissLoadingFragment();
                            Intent intent = new Intent(activity, PaymentWebViewActivity.class);
                            // Extra keys are string resources, so a reader of this intent must
                            // look them up by the same resources.
                            intent.putExtra(activity.getString(R.string.url), pageUrl);
                            intent.putExtra(activity.getString(R.string.order_id), activity.orderId);
                            intent.putExtra(activity.getString(R.string.transaction_id), activity.dortarixOrderId);
                            intent.putExtra(activity.getString(R.string.postal_code), activity.postalCode);
                            if (activity.isWalletUsed)
                                intent.putExtra(activity.getString(R.string.is_wallet_used), true);
                            else intent.putExtra(activity.getString(R.string.is_wallet_used), false);
                            // Request code 100 tags this launch for the activity's result
                            // callback.
                            activity.startActivityForResult(intent, 100);
                            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        } else if (paymentGroup.equalsIgnoreCase("3")) {
                            // This is the same showPaymentStatus(false) call that
                            // PaymentOptionsClickHandler makes for a pay-on-delivery tap tagged 0.
                            activity.showPaymentStatus(false);
                        }

                    } else {
                        activity.dismissLoadingFragment();
                        String message = openPaymentPageResponse.getMessage();
                        String module = openPaymentPageResponse.getModuleType();
                        // A blank message falls back to the localized something_went_wrong string
                        // before it is tracked and shown.
                        message = message == null || message.trim().isEmpty() ? activity.getString(R.string.something_went_wrong) : message;
                        // Code 0 marks a failure reported in the body rather than by the HTTP
                        // status, and no raw API response is passed.
                        activity.trackPaymentFailure(0, message, module,
                                activity.getString(R.string.api_shop_createorder), null, extraParams);
                        // A module type equal to the slotExpired resource, ignoring case, clears
                        // the saved slot selection before the message is shown.
                        if (module != null && module.equalsIgnoreCase(activity.getString(R.string.slotExpired))) {
                            AppPreferences.clearSelectedSlot();
                        }
                        // Exactly 1 shows an alert whose result runs DeeplinkRedirectCallback,
                        // which opens the response's deeplink with FLAG_ACTIVITY_CLEAR_TOP and
                        // finishes the activity; any other value only toasts the message.
                        if (openPaymentPageResponse.getRedirectToDeeplink() == 1) {
                            KeyboardUtils.showAlertDialog(activity, 1, activity.getString(R.string.alert),
                                    message, false, new DeeplinkRedirectCallback(activity, openPaymentPageResponse));
                        } else {
                            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A null response refetches options only when a Dortarix payload is pending,
                    // then shows a generic retry toast.
                    if (activity.hasDortarixPayload)
                        activity.fetchPaymentOptions(true);
                    // A null body dismisses the loader and shows the retry toast whether or not
                    // the options were refetched.
                    activity.dismissLoadingFragment();
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show();
                }
                break;
            case ERROR:
                activity.hideLoader();
                int statusCode = resourceTaggedStringPair.first.getStatusCode();
                String errorMessage = resourceTaggedStringPair.first.getMessage();
                // A 406 passes the tag text to onMessage but does not return, unlike
                // PaymentOptionsObserver, so it is still tracked and may still toast below.
                if (statusCode == 406) {
                    activity.onMessage(resourceTaggedStringPair.second.text);
                }
                // This fallback uses the localized resource, as for non-"1" statuses.
                errorMessage = errorMessage == null || errorMessage.isEmpty() ? activity.getString(R.string.something_went_wrong) : errorMessage;

                String apiResponse = resourceTaggedStringPair.first.getApiResponse();
                activity.trackPaymentFailure(statusCode, errorMessage, resourceTaggedStringPair.first.getModuleType(),
                        activity.getString(R.string.api_shop_createorder), apiResponse, extraParams);
                // Only a non-empty UI message is toasted; otherwise the failure is tracked with no
                // message shown.
                String uiMesage = resourceTaggedStringPair.first.getUiMessage();
                if (StringUtils2.isNotEmpty(uiMesage)) {
                    Toast.makeText(activity.getApplicationContext(), uiMesage, Toast.LENGTH_SHORT).show();
                }
                // A pending Dortarix payload triggers a refetch after tracking, as in the
                // null-body case.
                if (activity.hasDortarixPayload)
                    activity.fetchPaymentOptions(true);
                break;
            case NETWORK_ERROR:
                activity.hideLoader();
                // NETWORK_ERROR shows only a toast. It is not tracked and options are not refetched.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
