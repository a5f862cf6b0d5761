/*
 * Shows the outcome of a placed order: it posts the order id to the server, then renders a
 * successful or pending order in a RecyclerView, or an error view for a failed payment, and lets
 * the user rate the order. Each request carries a string flag, and ApiClient is given that flag
 * with this fragment as listener. onSuccess, onError and onRetry switch on the flag to pick the
 * order detail, feedback or payment failed flow. The fields orderId, failed, rating,
 * feedbackComment and pageStatus carry state between these callbacks, so a retry resends the same
 * request. Views must be bound and arguments read before the first fetch, and onCreateView does
 * them in that order.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.model.AnalyticsEvent;
import com.zalvilix.analytics.utils.ErrorReporter;
import com.zalvilix.analytics.utils.SharedPrefUtils;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.ThankYouAdapter;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.api.ApiClient;
import com.zalvilix.purplle.bean.model.orderConfirm.ConfirmOrderResponse;
import com.zalvilix.purplle.bean.model.orderConfirm.Order;
import com.zalvilix.purplle.bean.model.orderConfirm.OrderItem;
import com.zalvilix.purplle.helper.NotificationBuilder;
import com.zalvilix.purplle.helper.ScaleSpan;
import com.zalvilix.purplle.utils.ListDividerDecoration;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.OrderItemsMapper;
import com.zalvilix.purplle.utils.ResponseListener;
import com.zalvilix.purplle.utils.RetryListener;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.network.NetworkUtils;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import in.dortarix.godel.analytics.GodelTracker;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the response listener for its own API calls, the retry listener for its error views
 * and the click listener for the adapter's rating controls.
 */
public class ThankYouFragment extends Fragment implements ResponseListener<String>, RetryListener, ItemClickListener {

    /**
     * Flags that tag each request or error view; the same string comes back in the callbacks and
     * selects the switch branch, and a flag no case matches is ignored.
     */
    private static final String TAG_ORDER_DETAIL = "orderdetail";
    private static final String TAG_FEEDBACK = "feedback";
    /**
     * Used only for the payment failure error view, so retrying from it closes the activity
     * instead of fetching again.
     */
    private static final String TAG_PAYMENT_FAILED = "payment_failed";

    /**
     * Created in renderOrder and replaced on each render; it stays null until an order has been
     * shown.
     */
    private ThankYouAdapter adapter;
    private LinearLayout loaderLayout;
    private TextView tipsTextView;
    private LinearLayout networkErrorContainer;
    private RecyclerView recyclerView;
    /**
     * Set in onAttach and used for every resource, preference, view and request call below.
     */
    private Context context;
    /**
     * Starts from the is_fail argument and makes the order request send payment_status failed;
     * every order detail reply clears it, and showPaymentFailure sets it again.
     */
    private boolean failed;

    private String orderId, transactionId, showNotification;
    /**
     * Parsed from a JSON string list in shared preferences; stays null when that preference is
     * null or blank. onClick reads entry i for each true entry i of the adapter's boolean array.
     */
    private List<String> feedbackOptions;
    /**
     * Last rating and comment submitted, kept so a retry resends them and the success event can
     * report the rating.
     */
    private int rating;
    private String feedbackComment;
    /**
     * Name of the last page event tracked, reused as the page status of the feedback event.
     */
    private String pageStatus;
    /**
     * Limits the order notification to at most once per fragment instance, even when a retry
     * brings a second successful order detail reply.
     */
    private boolean notificationSent;

    /**
     * Stores the context before onCreateView runs, because every later step reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters: views are bound before showLoading touches them, arguments are read before
     * the request needs orderId, and feedback options are loaded before renderOrder hands them to
     * the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.thank_you_fragment, container, false);
        bindViews(view);
        readArguments();
        loadFeedbackOptions();
        showLoading();
        fetchOrderDetails();
        return view;
    }

    /**
     * A null or blank preference leaves feedbackOptions unchanged. Example: a stored value of
     * ["Fast delivery","Good packing"] gives a two-entry list.
     */
    private void loadFeedbackOptions() {
        String text = SharedPrefUtils.getString("feedback_option_list", context);
        if (text != null && !text.trim().isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<String> type, which Gson
            // needs in order to build a list of strings.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            feedbackOptions = new Gson().fromJson(text, type);
        }
    }

    /**
     * Keys are string resources, so the caller must build the bundle with the same resources; a
     * missing is_fail key reads as false.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        orderId = bundle.getString(getString(R.string.order_id));
        transactionId = bundle.getString(getString(R.string.transaction_id));
        showNotification = bundle.getString(getString(R.string.is_show_notification));
        failed = bundle.getBoolean(getString(R.string.is_fail), false);
    }

    private void bindViews(View view) {
        loaderLayout = (LinearLayout) view.findViewById(R.id.loader_layout);
        tipsTextView = (TextView) view.findViewById(R.id.tips_textview);
        networkErrorContainer = (LinearLayout) view.findViewById(
                R.id.network_error_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.thank_you_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(context, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void showLoading() {
        recyclerView.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.getInstance().getTipsText());
    }

    /**
     * When offline, the loader is hidden and the error view gets TAG_ORDER_DETAIL, so its retry
     * comes back to this method through onRetry.
     */
    private void fetchOrderDetails() {
        if (NetworkUtils.isOnline(context.getApplicationContext())) {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.order_id), orderId);
            // Tells the server the payment failed when the caller passed is_fail or an earlier
            // reply showed the failure view.
            if (failed) {
                params.put(getString(R.string.payment_status), "failed");
            }
            ApiClient.post(context, params, TAG_ORDER_DETAIL, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            NetworkErrorHelper.show(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), TAG_ORDER_DETAIL, this);
        }
    }

    @Override
    public void onSuccess(Object response, String flag) {
        // Replies can arrive after the fragment is detached, when getString would throw and the
        // views are gone, so they are dropped.
        if (!isAdded()) {
            return;
        }
        String status = "";
        ArrayList<HashMap<String, Object>> itemList = null;
        // These visibility changes run for every flag before the branch; showPaymentFailure hides
        // the list again for a failed payment.
        loaderLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        switch (flag) {
            case TAG_ORDER_DETAIL:
                // Cleared before parsing so a later fetch does not send the failed status unless
                // this reply ends in showPaymentFailure.
                failed = false;
                ConfirmOrderResponse confirmOrderResponse = new Gson().fromJson(
                        response.toString(), ConfirmOrderResponse.class);
                if (confirmOrderResponse != null) {
                    if (confirmOrderResponse.getStatus().equalsIgnoreCase(
                            getString(R.string.success))) {
                        // The displayed status is forced here regardless of what the server put in
                        // the order.
                        confirmOrderResponse.getOrder().setOrderStatus("Payment_Success");

                        // Both success and pending clear the cart id and refresh the cart count,
                        // since the order now exists.
                        resetCartState();
                        // If order is successful, dispatch local notification
                        boolean isOrderNotification = showNotification != null && showNotification.equalsIgnoreCase(getString(R.string.yes));
                        if (isOrderNotification && !notificationSent) {
                            notificationSent = true;
                            showOrderNotification();
                        }

                        renderOrder(confirmOrderResponse.getOrder());
                        trackPageView("ORDER_PLACED");

                        Order order = confirmOrderResponse.getOrder();
                        // The coupon name is an empty string when the order has no discount
                        // details.
                        String couponName = order.getDiscountDetails() != null
                                ? order.getDiscountDetails().getCoupon() : "";
                        // itemList is filled only on this path; the purchase event gets the item
                        // maps and the item count as a string, e.g. "3" for a three-item array.
                        itemList = OrderItemsMapper.toMaps(order.getOrderItems());
                        AnalyticsEvent event = AnalyticsTracker.createPurchaseEvent(order.getId(), order.getTotal(), order.getMethod(),
                                itemList, String.valueOf(order.getOrderItems().length), order.getShippingCharges(), couponName);
                        AnalyticsTracker.track(context, "CHARGED", event, "SHOP");
                        // Tracker errors are reported instead of thrown, so the rest of the reply
                        // handling still runs.
                        try {
                            GodelTracker.getInstance().trackPaymentStatus(transactionId, GodelTracker.SUCCESS);
                        } catch (Exception e) {
                            ErrorReporter.report(e, context);
                        }
                        status = "Payment_Success";
                    } else {
                        // Only a pending value of exactly 1 counts as pending; any other value, or
                        // a missing order, falls through to the failure view.
                        if (confirmOrderResponse.getOrder() != null && confirmOrderResponse.getOrder().isPaymentPending() == 1) {
                            confirmOrderResponse.getOrder().setOrderStatus("Payment_Pending");
                            resetCartState();
                            renderOrder(confirmOrderResponse.getOrder());
                            trackPageView("ORDER_PENDING");
                            status = "Payment_Pending";
                        } else {
                            // Show payment failure error state
                            showPaymentFailure(confirmOrderResponse.getMessage());
                            status = "Payment_Fail";
                        }
                        // Pending and failed outcomes both report FAILURE to the payment tracker.
                        try {
                            GodelTracker.getInstance().trackPaymentStatus(transactionId, GodelTracker.FAILURE);
                        } catch (Exception e) {
                            ErrorReporter.report(e, context);
                        }
                    }
                } else {
                    // A reply Gson parses to null shows a toast and leaves status as an empty
                    // string.
                    Toast.makeText(
                            context.getApplicationContext(), getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                // Runs for every order detail reply, including the null case; itemList is non-null
                // only after a success.
                ErrorReporter.logPaymentStatus(4, status, itemList, context);
                break;
            case TAG_FEEDBACK:
                // optString returns an empty string when status is missing, so such a reply takes
                // the toast branch.
                JSONObject jsonObject = (JSONObject) response;
                String feedbackStatus = jsonObject.optString("status");
                if ("success".equalsIgnoreCase(feedbackStatus)) {
                    // Marks the adapter so it redraws its feedback rows as submitted.
                    adapter.setFeedbackSubmitted(true);
                    adapter.notifyDataSetChanged();
                    AnalyticsEvent event = AnalyticsTracker.createFeedbackEvent(null, null, null,
                            "THANK_YOU_PAGE", orderId, this.pageStatus, "feedback", String.valueOf(rating), null, null);
                    AnalyticsTracker.track(context, "CLICK_STREAM", event, "SHOP");
                } else {
                    Toast.makeText(context.getApplicationContext(),
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Prepares the text pieces on the Order first, then builds a fresh adapter with them.
     */
    private void renderOrder(Order data) {
        data.setItemsStringBuilder(buildItemsText(data.getOrderItems()));
        data.setOrderDateSpannable(buildOrderDateText(data.getTimeStamp()));
        data.setTrackSpannable(buildTrackText());
        adapter = new ThankYouAdapter(context, data, feedbackOptions, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * One product name per line, with a newline after the last; an empty array gives an empty
     * builder.
     */
    private StringBuilder buildItemsText(OrderItem[] items) {
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderItem item : items) {
            stringBuilder.append(item.getProduct_name() + "\n");
        }
        return stringBuilder;
    }

    /**
     * The label "Order Date: " is 12 characters, so it is colored 0 to 12 and a 10-character
     * timestamp is colored 12 to 22.
     */
    private SpannableStringBuilder buildOrderDateText(String timeStamp) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Order Date: ");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_gray_color)),
                0, spannableStringBuilder.length(), 0);
        int previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append(timeStamp);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                previousLength, spannableStringBuilder.length(), 0);
        return spannableStringBuilder;
    }

    /**
     * Builds the styled line as a run of segments; before each append the current length is saved,
     * so each span covers only the newly appended text.
     */
    private SpannableStringBuilder buildTrackText() {
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder("You can ");
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_gray_color)),
                0, spannableStringBuilder.length(), 0);
        int previousLength = spannableStringBuilder.length();
        // The icon glyphs come from string resources and are drawn with the FontUtils typeface.
        spannableStringBuilder.append(getString(R.string.location_icon_id));
        spannableStringBuilder.setSpan(
                new PurplleTypefaceSpan(FontUtils.getTypeface(context)), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)),
                previousLength, spannableStringBuilder.length(), 0);
        // Icon segments get a 21 or 28 dip absolute size with a ScaleSpan factor of 0.27 or 0.3.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(21, true),
                previousLength, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new ScaleSpan(0.27),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append(" TRACK,");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append(getString(R.string.circular_cancel_cross_icon_id));
        spannableStringBuilder.setSpan(
                new PurplleTypefaceSpan(FontUtils.getTypeface(context)), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)),
                previousLength, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(21, true),
                previousLength, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new ScaleSpan(0.3),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append("CANCEL & ");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append(getString(R.string.return_icon_id_new));
        spannableStringBuilder.setSpan(
                new PurplleTypefaceSpan(FontUtils.getTypeface(context)), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)),
                previousLength, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(28, true),
                previousLength, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new ScaleSpan(0.3),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        // The non-breaking space keeps the icon and RETURN on one line, and the newline puts
        // "ordered items from" on the next.
        spannableStringBuilder.append("\u00A0RETURN \n");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), previousLength,
                spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                previousLength, spannableStringBuilder.length(), 0);
        previousLength = spannableStringBuilder.length();
        spannableStringBuilder.append("ordered items from");
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)),
                previousLength, spannableStringBuilder.length(), 0);
        return spannableStringBuilder;
    }

    /**
     * Uses the application context so the notification does not hold this fragment's context;
     * tapping it starts SplashActivity in a fresh task, clearing the existing one.
     */
    private void showOrderNotification() {
        Intent notificationIntent = new Intent(context.getApplicationContext(),
                SplashActivity.class);
        notificationIntent.setData(Uri.parse("store.example/order"));
        NotificationBuilder notificationBuilder =
                new NotificationBuilder(context.getApplicationContext());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationBuilder.show(
                "Order Successfully Placed!",
                "Check Order History For More Details.",
                notificationIntent, null, null);
    }

    /**
     * Removes the stored cart id and updates the cart count only when the host activity is a
     * FragmentLauncherActivity.
     */
    private void resetCartState() {
        AppPreferences.getInstance(context.getApplicationContext())
                .store.remove(PrefKeys.CART_ID);
        if (getActivity() != null && getActivity()
                instanceof FragmentLauncherActivity) {
            ((FragmentLauncherActivity) getActivity()).updateCartCount();
        }
    }

    /**
     * Records the page name so a later feedback event reports the same page status.
     */
    private void trackPageView(String pageName) {
        this.pageStatus = pageName;
        AnalyticsEvent event = AnalyticsTracker.createPageEvent("THANK_YOU_PAGE", orderId, this.pageStatus);
        AnalyticsTracker.track(context, "PAGE_SCREEN_VIEW", event, "SHOP");
    }

    /**
     * A null message falls back to the generic error text. The error view gets TAG_PAYMENT_FAILED,
     * so its retry finishes the activity.
     */
    private void showPaymentFailure(String message) {
        String msg = message == null ? getString(R.string.something_went_wrong) : message;
        recyclerView.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        failed = true;
        NetworkErrorHelper.show(context,
                networkErrorContainer, msg, TAG_PAYMENT_FAILED, this);
        trackPageView("ORDER_FAILED");
    }

    /**
     * Hides the loader and error view first, so each branch decides what is shown.
     */
    @Override
    public void onError(final String errorMessage, final int statusCode, String flag) {
        if (!isAdded()) {
            return;
        }
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        switch (flag) {
            case TAG_ORDER_DETAIL:
                trackPageView("ORDER_PLACED_VOLLEY_ERROR");
                // HTTP 406 triggers an immediate retry with no error view.
                if (statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    onRetry(flag);
                } else if (NetworkErrorHelper.isRetryableError(statusCode)) {
                    recyclerView.setVisibility(View.GONE);
                    NetworkErrorHelper
                            .show(context, networkErrorContainer,
                                    errorMessage, flag, this);
                } else {
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(
                                context, errorMessage, Toast.LENGTH_SHORT
                        ).show();
                    }
                }
                break;
            case TAG_FEEDBACK:
                // Feedback errors retry at once on HTTP 406 and otherwise show the message in a
                // toast.
                if (statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    onRetry(flag);
                } else {
                    Toast.makeText(
                            context, errorMessage, Toast.LENGTH_SHORT
                    ).show();
                }
                break;
        }
    }

    @Override
    public void onRetry(String flag) {
        if (!isAdded()) {
            return;
        }
        // Feedback retries resend the last rating and comment.
        switch (flag) {
            case TAG_ORDER_DETAIL:
                fetchOrderDetails();
                break;
            case TAG_FEEDBACK:
            // "userreviews" is the flag the offline branch of submitFeedback gives the error view,
            // so it resends the feedback like TAG_FEEDBACK.
            case "userreviews":
                submitFeedback(rating, feedbackComment);
                break;
            case TAG_PAYMENT_FAILED:
                // Closes the host activity after a failed payment.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Rating icons 5, 4 and 3 submit the adapter position as the rating with no comment. The
     * submit button sends a boolean array whose true entries pick feedback options by index.
     */
    @Override
    public void onClick(View data, int position, Object object) {
        int id = data.getId();
        switch (id) {
            case R.id.rating_5_icon:
            case R.id.rating_4_icon:
            case R.id.rating_3_icon:
                submitFeedback(position, null);
                break;
            case R.id.rating_submit_button:
                StringBuilder commentBuilder = new StringBuilder();
                boolean[] checkedArr = (boolean[]) object;
                int index = 0;
                for (boolean ele : checkedArr) {
                    if (ele) {
                        commentBuilder.append(feedbackOptions.get(index)).append(",");
                    }
                    index++;
                }
                // Example: with options [A, B, C] and checks {true, false, true}, the builder
                // holds "A,C," and the last comma is cut to give "A,C"; no checks gives null.
                String finalComment = commentBuilder.length() != 0
                        ? commentBuilder.substring(0, commentBuilder.length() - 1) : null;
                submitFeedback(position, finalComment);
                break;
        }
    }

    /**
     * Sends rating feedback for the order, with the user's email and the order id.
     */
    private void submitFeedback(int rating, String finalComment) {
        // Saved for the success event and for a retry from the error view.
        this.rating = rating;
        this.feedbackComment = finalComment;
        if (NetworkUtils.isOnline(context.getApplicationContext())) {
            loaderLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), "order_feedback");
            params.put(getString(R.string.email), UserSession.getEmail(context.getApplicationContext()));
            params.put(getString(R.string.module), "order");
            params.put(getString(R.string.module_id), orderId);
            params.put(getString(R.string.rating), String.valueOf(rating));
            // The comment parameter is left out entirely when there is no comment.
            if (finalComment != null) {
                params.put(getString(R.string.comment), finalComment);
            }
            ApiClient.submit(context, params, TAG_FEEDBACK, this);
        } else {
            // Offline, the error view gets the "userreviews" flag so its retry calls this method
            // again with the saved rating and comment.
            loaderLayout.setVisibility(View.GONE);
            NetworkErrorHelper.show(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "userreviews", this);
        }
    }
}
