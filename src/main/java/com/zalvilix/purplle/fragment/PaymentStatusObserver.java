/*
 * Handles each result of the order status check on the payment status screen. Each emitted value
 * is a Pair, and only its first element, a Resource, is read. LOADING shows the confirming message
 * and spinner. SUCCESS reads the order status of the ConfirmOrderResponse (1, 0, 2 and 3 map to
 * success, failed, pending and the user-cancelled case) and updates this screen. When the host is
 * a PaymentActivity, it then moves on to the thank-you screen, the retry sheet or cancel cleanup.
 * ERROR reports the failure and removes the fragment.
 */
package com.zalvilix.purplle.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.dialog.PaymentFailedBottomSheetFragment;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.orderConfirm.ConfirmOrderResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.presentation.screens.thank_you.ThankYouActivity;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.model.EventBusMessage;

import java.util.HashMap;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.payment.listeners.PaymentOptionsClickHandler;
import app.prefs.AppPreferences2;
import app.core2.CartManager;
import app.viewmodels.PincodeViewModel;
import viewmodels.PincodeViewModelFactory;

public final class PaymentStatusObserver implements Observer {
    public final PaymentStatusFragment fragment;
    /**
     * Extra analytics values passed unchanged to trackPaymentFailure in the cancelled and error
     * paths. They are not read anywhere else.
     */
    public final HashMap extraParams;

    public PaymentStatusObserver(PaymentStatusFragment fragment, HashMap extraParams) {
        this.fragment = fragment;
        this.extraParams = extraParams;
    }

    @Override
    public void onChanged(Object data) {
        // Only pair.first is read. pair.second is never used here.
        Pair pair = (Pair) data;
        switch (((Resource) pair.first).status) {
            case SUCCESS:
                ConfirmOrderResponse response = (ConfirmOrderResponse) ((Resource) pair.first).data;
                // A SUCCESS result with a null response skips every screen and navigation update.
                if (response != null) {
                    if (response.getOrderStatus() == 1) {
                        String status = fragment.getString(R.string.success);
                    } else if (response.getOrderStatus() == 0) {
                        String status = fragment.getString(R.string.failed);
                    } else if (response.getOrderStatus() == 2) {//in case of pending
                        String status = fragment.getString(R.string.pending_key);

                        // Pending (2) puts the screen in a waiting state: a purple headline and
                        // message, the order history link, and a new two-hour countdown. The
                        // stored cart_count preference is removed, the cart singleton is cleared,
                        // and both the page view and the page info are set to payment_pending.
                        fragment.primaryText.setText(fragment.context.getString(R.string.payment_pending));
                        fragment.orderHistoryView.setVisibility(View.VISIBLE);

                        fragment.primaryText.setTextColor(ContextCompat.getColor(fragment.context, R.color.primary_purple_color_revamp));
                        fragment.secondaryText.setText(fragment.context.getString(R.string.payment_pending_message));
                        fragment.secondaryText.setTextColor(ContextCompat.getColor(fragment.context, R.color.thunder_black_shade));
                        fragment.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(fragment.context, R.color.primary_purple_color_revamp), PorterDuff.Mode.SRC_ATOP);
                        fragment.timerView.setVisibility(View.VISIBLE);
                        fragment.minsView.setVisibility(View.VISIBLE);
                        PaymentCountDownTimer timer = new PaymentCountDownTimer(fragment);
                        timer.start();
                        AppPreferences2.getPreferences(fragment.getContext()).preferences.remove("cart_count");
                        CartManager.getInstance().clearCart();
                        PaymentActivity activity = ((PaymentActivity) fragment.getActivity());
                        activity.trackPageView("payment_pending", activity.getString(R.string.default_str));
                        ((AndroidBaseActivity) fragment.getActivity()).setPageInfo("payment_pending", fragment.getString(R.string.default_str), "");
                    } else if (response.getOrderStatus() == 3) {
                        // Cancelled (3) removes this fragment at once. commitAllowingStateLoss
                        // lets the removal go through even after the activity has saved its state.
                        // The server message and module type replace the default values only when
                        // they are non-null and non-empty.
                        if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                            fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                            String message = fragment.getString(R.string.payment_cancelled_by_user_untranslatable);
                            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                                message = response.getMessage();
                            }
                            String module = "user_cancelled_payment_option";
                            if (response.getModuleType() != null && !response.getModuleType().isEmpty()) {
                                module = response.getModuleType();
                            }
                            if (fragment.getActivity() instanceof PaymentActivity) {
                                ((PaymentActivity) fragment.getActivity()).trackPaymentFailure(0, message, module, "/api/account/user/orderdetail", null, extraParams);
                            }
                        }
                    }
                    // Any non-blank server message is shown as a long toast, whatever the order
                    // status, including pending and cancelled.
                    if (response.getMessage() != null && !response.getMessage().trim().isEmpty()) {
                        Toast.makeText(fragment.getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // The navigation and payment-option handling below runs only when the host is
                    // a PaymentActivity. Each branch works on the activity, not on this fragment.
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof PaymentActivity) {
                        PaymentActivity activity = (PaymentActivity) fragment.getActivity();
                        // Set by the failed and cancelled branches. Together with the wallet and
                        // flow checks at the end, it decides whether payment options are fetched
                        // again.
                        boolean shouldRefreshPaymentOptions = false;
                        if (response.getOrderStatus() == 1) {
                            // Success (1): a PincodeViewModel scoped to the activity fetches the
                            // derived pincode for ORDER_CREATED. After 3000 ms, the thank-you
                            // screen opens for activity.orderId and the payment activity finishes.
                            PincodeViewModelFactory factory = new PincodeViewModelFactory(activity.getApplication(), activity);
                            ViewModelProvider provider = new ViewModelProvider(activity, factory);
                            PincodeViewModel pincodeViewModel = provider.get(PincodeViewModel.class);
                            pincodeViewModel.fetchDerivedPincode(EventBusMessage.MessageType.ORDER_CREATED, activity.getString(R.string.thank_you_untranslatable));
                            // A handler on the main looper makes the delayed start run on the UI
                            // thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> {
                                // As the web payment's success does: the thank-you screen for the order replaces this one.
                                Intent thankYouIntent = new Intent(activity, ThankYouActivity.class);
                                thankYouIntent.putExtra(activity.getString(R.string.order_id), activity.orderId);
                                thankYouIntent.putExtra(activity.getString(R.string.is_thank_you), activity.getString(R.string.yes_untranslatable));
                                activity.startActivity(thankYouIntent);
                                activity.finish();
                            }, 3000);
                        } else if (response.getOrderStatus() == 0) {
                            // Failed (0): marks options for a refetch, logs an API error event
                            // carrying the order's payment method when both the order and its
                            // method exist, and then shows the retry bottom sheet built from the
                            // activity's payment state.
                            shouldRefreshPaymentOptions = true;
                            if (response.getOrder() != null) {
                                if (response.getOrder().getMethod() != null) {
                                    String orderStatus = response.getOrder().getMethod();

                                    ProductDetails2 productDetails = AnalyticsTracker.newApiErrorEvent("payment_methods", activity.getString(R.string.default_str), "", 0, activity.getString(R.string.page), null, "retry_pop_up", orderStatus, new HashMap<>(), null, 0);
                                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", productDetails);
                                }
                            }

                            PaymentFailedBottomSheetFragment failedBottomSheetFragment = new PaymentFailedBottomSheetFragment();
                            Bundle bundle = new Bundle();

                            // A paymentMode of -1 means no option is selected, and then the
                            // sheet gets no option parcel.
                            if (activity.paymentViewModel.paymentMode != -1 && activity.paymentOptionsAdapter != null) {
                                // paymentMode is used as a list index into the adapter's options,
                                // so any value other than -1 must be a valid position in that
                                // list.
                                PurpllePaymentOptions options = activity.paymentOptionsAdapter.options.get(activity.paymentViewModel.paymentMode);
                                bundle.putParcelable(activity.getString(R.string.cod_payment_option), options);
                            }
                            // The sheet also gets the cart total, whether the wallet was used, the
                            // usable wallet amount, the retry count (stored under the cart_count
                            // string key), the failure messages and the selected method.
                            bundle.putDouble(activity.getString(R.string.order_total_untranslatable), activity.paymentViewModel.paymentDetails.getCartTotal());
                            bundle.putBoolean(activity.getString(R.string.is_wallet_used), activity.isWalletUsed);
                            bundle.putInt(activity.getString(R.string.cart_count), activity.paymentViewModel.retryCount);
                            bundle.putDouble(activity.getString(R.string.usable_wallet_amount), activity.usableWalletAmount);
                            bundle.putParcelable(activity.getString(R.string.failure_message), activity.paymentViewModel.paymentFailureMessages);
                            bundle.putString(activity.getString(R.string.paymentPageUiFlag), activity.paymentViewModel.selectedMethod);
                            failedBottomSheetFragment.setArguments(bundle);

                            // The sheet's actions go to a PaymentOptionsClickHandler built on the
                            // activity. It is set on the instance, not in the bundle.
                            failedBottomSheetFragment.actionListener = new PaymentOptionsClickHandler(activity);

                            // Added with no container and no tag. Allowing state loss stops the
                            // add from throwing after the activity has saved its state.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .add(failedBottomSheetFragment, null)
                                    .commitAllowingStateLoss();


                            // If a fragment tagged payment_status is found, the top back stack
                            // entry is popped. popBackStack is asynchronous, so the pop takes
                            // effect after this method returns.
                            if (activity.getSupportFragmentManager() != null && activity.getSupportFragmentManager().findFragmentByTag("payment_status") != null) {
                                activity.getSupportFragmentManager().popBackStack();
                            }

                        } else if (response.getOrderStatus() == 3) {
                            // Cancelled ends the hyperServices session. With a Dortarix payload,
                            // options are refetched with true, and the generic refetch below is
                            // switched off so it does not run a second time.
                            shouldRefreshPaymentOptions = true;
                            activity.hyperServices.terminate();
                            if (activity.hasDortarixPayload) {
                                activity.fetchPaymentOptions(true);
                                shouldRefreshPaymentOptions = false;
                            }
                            // This runs whether or not the payload check triggered the earlier
                            // refetch.
                            activity.dismissPaymentFragments();
                        }
                        // The generic refetch with false runs for failed or cancelled orders only
                        // when a wallet was used or paymentFlowType is 1. For example, a failure
                        // with no wallet and flow type 0 refetches nothing.
                        if (shouldRefreshPaymentOptions && (activity.isWalletUsed || activity.paymentFlowType == 1)) {
                            activity.fetchPaymentOptions(false);
                        }
                    }
                }
                break;
            // Error: when the activity is attached, the failure is reported with the Resource's
            // status code, message, module type and raw API response, but only if a message exists
            // and the host is a PaymentActivity. The fragment is then removed. A detached fragment
            // ignores the error.
            case ERROR:
                int statusCode = ((Resource) pair.first).getStatusCode();
                String apiResponse = ((Resource) pair.first).getApiResponse();
                if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                    if (((Resource) pair.first).getMessage() != null) {
                        if (fragment.getActivity() instanceof PaymentActivity) {
                            ((PaymentActivity) fragment.getActivity()).trackPaymentFailure(statusCode, ((Resource) pair.first).getMessage(), ((Resource) pair.first).getModuleType(), "/api/account/user/orderdetail", apiResponse, extraParams);
                        }
                    }
                    fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

                    break;
                }
                break;
            case LOADING:
                // Loading puts the screen back in the confirming state. It hides order history and
                // the timer, shows both texts in their colours, and gives the progress bar a
                // circle background and an indeterminate circular drawable.
                fragment.orderHistoryView.setVisibility(View.GONE);
                String reason = fragment.getString(R.string.hold_on_key);

                fragment.primaryText.setText(fragment.context.getString(R.string.hold_tight_love));
                fragment.primaryText.setVisibility(View.VISIBLE);
                fragment.primaryText.setTextColor(ContextCompat.getColor(fragment.context, R.color.primary_purple_color_revamp));
                fragment.secondaryText.setText(fragment.context.getString(R.string.we_are_confirming_your_payment_status));
                fragment.secondaryText.setVisibility(View.VISIBLE);
                fragment.secondaryText.setTextColor(ContextCompat.getColor(fragment.context, R.color.thunder_black_shade));
                fragment.progressBar.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.circle_shape));
                fragment.progressBar.setIndeterminate(true);
                fragment.progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.indeterminate_circular_progress_bar));
                fragment.timerView.setVisibility(View.GONE);
                break;
        }
    }
}
