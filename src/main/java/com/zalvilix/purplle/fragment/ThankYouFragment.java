/*
 * Shows the order confirmation page for one order. onCreateView reads the order id and flags from
 * the arguments and requests the order detail under the "orderdetail" tag. handleResponse and
 * handleError branch on each RequestTag's tag. The order detail decides between success, pending
 * and failure. For success and pending, populateOrder builds the styled text, starts one request
 * per recommendation URL and installs the ThankYouAdapter. The adapter's clicks return through
 * onItemClick, which sends feedback or add-to-cart requests. The fields confirmOrderResponse,
 * adapter and the selected item carry state between these callbacks, so the order detail has to be
 * handled before any later result.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.SplashActivity;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.MyNotificationItem;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.RecoItem;
import com.zalvilix.purplle.model.orderConfirm.ConfirmOrderResponse;
import com.zalvilix.purplle.model.orderConfirm.Order;
import com.zalvilix.purplle.model.orderConfirm.OrderItem;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import app.shopping.analytics.event.AnalyticsEvent;
import app.shopping.base.cart.CartManager;
import helpers.NetworkUtils;
import app.shopping.base.common.OnItemClickListener;
import app.shopping.base.prefs.PreferencesHolder;
import app.shopping.base.prefs.ProfileCompletionHelper;
import app.shopping.main.adapter.ThankYouAdapter;
import app.shopping.main.fragment.FeedbackTypeToken;
import app.shopping.main.fragment.OfferPopupClickListener;
import app.shopping.main.helper.LetterSpacingSpan;
import app.shopping.main.helper.NotificationHelper;
import app.shopping.main.listener.ErrorCallback;
import app.shopping.main.listener.ProductInfoCallback;
import app.shopping.main.network.RequestTag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ThankYouFragment extends Fragment implements ProductInfoCallback, ErrorCallback, OnItemClickListener {

    /**
     * Passed as a fixed numeric argument to the analytics calls in trackPageEvent and in the
     * add-to-cart success branch.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onAttach and used throughout for resources, toasts and requests, including inside
     * response callbacks.
     */
    public Context context;
    public PreferencesHolder preferences;
    public LinearLayout loaderLayout;
    public LinearLayout networkErrorContainer;
    public TextView tipsTextView;
    public RecyclerView thankYouRecycler;
    public ThankYouAdapter adapter;
    public String orderId;
    public String transactionId;
    /**
     * Holds the raw argument string; a notification is posted only when it equals R.string.yes,
     * ignoring case.
     */
    public String showNotification;
    /**
     * Makes sure the order notification is posted at most once per fragment instance, even when
     * the order detail is fetched again after a retry.
     */
    public boolean notificationSent;
    public ConfirmOrderResponse confirmOrderResponse;
    /**
     * Stays null when the remote config string is blank. Otherwise its order must match the
     * boolean array the adapter returns from the feedback submit button.
     */
    public List<String> feedbackOptions;
    /**
     * Holds the last submitted rating so the feedback response branch can report it to analytics.
     */
    public int rating;
    /**
     * These three fields are set by an add_to_cart click and read when the "addtocart" response
     * arrives, so only one add-to-cart request can be tracked at a time.
     */
    public String selectedItemId;
    public int selectedPosition;
    public Items selectedItem;
    public CartManager cartManager;
    /**
     * Holds the last page event name from trackPageEvent, which the feedback analytics event
     * reuses.
     */
    public String analyticsEvent;
    /**
     * Starts from the is_fail argument, where it adds payment_status=failed to the order detail
     * request. Each order detail response resets it, and only the failure branch sets it to true
     * again.
     */
    public boolean paymentFailed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity, not the fragment, is passed here and in onDestroy. k is called only when f
        // returns false for it, and onDestroy calls m only when f returns true, so the two calls
        // stay paired.
        if(!p.a.a.c.c().f(getActivity())) {
            p.a.a.c.c().k(getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.thank_you_fragment, container, false);
        // Views and preferences are bound before fetchOrderDetail runs, because showLoader and the
        // offline error path both touch these views.
        preferences = PreferencesHolder.getInstance(getActivity());
        loaderLayout = rootView.findViewById(R.id.loader_layout);
        tipsTextView = rootView.findViewById(R.id.tips_textview);
        networkErrorContainer = rootView.findViewById(R.id.network_error_container);
        thankYouRecycler = rootView.findViewById(R.id.thank_you_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        thankYouRecycler.setLayoutManager(layoutManager);
        // getArguments() must be non-null. The keys are string resources, so the caller must use
        // the same resource strings when it builds the bundle.
        orderId = getArguments().getString(getString(R.string.order_id));
        transactionId = getArguments().getString(getString(R.string.transaction_id));
        showNotification = getArguments().getString(getString(R.string.is_show_notification));
        paymentFailed = getArguments().getBoolean(getString(R.string.is_fail), false);
        // A blank remote config value skips parsing. A non-blank value is read by Gson as a JSON
        // list of strings through the FeedbackTypeToken type.
        String feedbackString = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("feedback_option_list");
        if (!feedbackString.trim().isEmpty()) {
            Type type = new FeedbackTypeToken(this).getType();
            feedbackOptions = (List<String>) new com.google.gson.Gson().fromJson(feedbackString, type);
        }
        // The loader is shown before the request starts. fetchOrderDetail shows it again when the
        // network is up, or swaps it for the offline error view.
        showLoader();
        fetchOrderDetail();
        cartManager = CartManager.getInstance();
        // Sets the host activity's page fields to this page and this order id, the same page name
        // and id passed to the analytics calls below.
        if (getActivity() instanceof AndroidBaseActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            activity.pageType = "thank_you_page";
            activity.pageTypeValue = orderId;
            activity.pageSource = null;
            activity.pageTracked = false;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(p.a.a.c.c().f(getActivity())) {
            p.a.a.c.c().m(getActivity());
        }
    }

    @Override
    public void onRequestError(String id, int statusCode, Object requestTagType, String errorMsg, Object errorTag) {
        // Only the message id, the status code and the tag are forwarded; errorMsg and errorTag
        // are ignored. handleError uses id as the text it shows.
        handleError(id, statusCode, (RequestTag) requestTagType);
    }

    @Override
    public void handleResponse(Object response, Object requestTagType) {
        RequestTag requestTag = (RequestTag) requestTagType;
        // Returns early once the fragment is detached, because getString and the view fields below
        // need an attached fragment.
        if (!isAdded()) {
            return;
        }
        String tag = requestTag.tag;
        // Every response, including a recommendation response, hides the loader and error view and
        // shows the list. The failure branch then hides the list again.
        loaderLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        thankYouRecycler.setVisibility(View.VISIBLE);
        switch (tag) {
            case "orderdetail":
                // Cleared before parsing so that a later retry does not send the failed flag
                // unless this response fails again.
                paymentFailed = false;
                confirmOrderResponse = new com.google.gson.Gson().fromJson(response.toString(), ConfirmOrderResponse.class);
                String orderStatus = "";
                ArrayList<HashMap<String, Object>> myListData = null;
                if (confirmOrderResponse != null) {
                    // Chooses one of three outcomes. A status equal to R.string.success, ignoring
                    // case, means success. Otherwise an order with isPaymentPending() equal to 1
                    // means pending. Anything else is shown as a failure.
                    if (confirmOrderResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        if (confirmOrderResponse.getUserDetail() != null) {
                            // Stores the user's is_elite value from the response before the
                            // IS_ELITE message is passed to g.
                            preferences.editor.putString("is_elite", confirmOrderResponse.getUserDetail().getIsElite()).apply();
                        }
                        p.a.a.c.c().g(new EventBusMessage(EventBusMessage.MessageType.IS_ELITE));
                        orderStatus = "Payment_Success";
                        confirmOrderResponse.getOrder().setOrderStatus(orderStatus);
                        // On success, clearCartCount removes the stored count and the cart
                        // manager's cart is cleared as well. The pending branch below only clears
                        // the count.
                        clearCartCount();
                        cartManager.getInstance().clearCart();
                        // Posts the order notification only when the arguments asked for it and
                        // this instance has not posted it yet.
                        if (showNotification != null && showNotification.equalsIgnoreCase(getString(R.string.yes)) && !notificationSent) {
                            notificationSent = true;
                            Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
                            intent.setData(Uri.parse("shop.example/order"));
                            NotificationHelper notificationHelper = new NotificationHelper(context.getApplicationContext());
                            // NEW_TASK with CLEAR_TASK means tapping the notification starts
                            // SplashActivity in a fresh task carrying the order data URI.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            MyNotificationItem myNotificationItem = new MyNotificationItem();
                            myNotificationItem.setTitle("Order Successfully Placed!");
                            myNotificationItem.setAlert("Check Order History For More Details");
                            myNotificationItem.setChanelName("Realtime Orders and Payment updates");
                            myNotificationItem.setChannelId("realtime_orders_and_payment_updates");
                            myNotificationItem.setChannelDesc("Know where your order has reached, anytime anywhere! Let us communicate updates to you with this notification.");
                            notificationHelper.sendNotification(getContext(), intent, myNotificationItem, null);
                        }
                        // populateOrder runs before analytics so the list and recommendation
                        // requests start even if building the analytics data fails.
                        populateOrder(confirmOrderResponse.getOrder());
                        trackPageEvent("order_success");
                        Order myListOrder = confirmOrderResponse.getOrder();
                        String couponCode = "";
                        if (myListOrder.getDiscountDetails() != null) {
                            couponCode = myListOrder.getDiscountDetails().getCoupon();
                        }
                        OrderItem[] myOrderItem = myListOrder.getOrderItems();
                        myListData = new ArrayList<>();
                        // Builds one map per order line with the keys name, id, price, quantity
                        // and sku. These maps go into the CHARGED event and into X1.
                        for (OrderItem orderItemData : myOrderItem) {
                            HashMap<String, Object> item = new HashMap<>();
                            item.put("name", orderItemData.getProduct_name());
                            item.put("id", orderItemData.getProduct_id());
                            item.put("price", orderItemData.getOur_price());
                            item.put("quantity", orderItemData.getQuantity());
                            item.put("sku", orderItemData.getProduct_sku());
                            myListData.add(item);
                        }
                        String orderIdValue = myListOrder.getId();
                        String total = myListOrder.getTotal();
                        String paymentMethod = myListOrder.getMethod();
                        // Counts order lines, not units. Two lines of quantity 3 each give "2".
                        String itemCount = String.valueOf(myListOrder.getOrderItems().length);
                        String shippingCharges = myListOrder.getShippingCharges();
                        String codCharges = myListOrder.getCodCharges();
                        int couponTax = myListOrder.getCouponTax();
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.orderId = orderIdValue;
                        event.orderTotal = total;
                        event.paymentMethod = paymentMethod;
                        event.items = myListData;
                        event.itemCount = itemCount;
                        event.shippingCharges = shippingCharges;
                        event.coupon = couponCode;
                        event.codCharges = codCharges;
                        event.couponTax = String.valueOf(couponTax);
                        e.i.c.a.b.e.a.x2(context, "CHARGED", event);
                        // X1 is called in all four outcomes with the status string. Only the
                        // success branch passes a filled item list; pending, failure and an
                        // unparsed response pass null.
                        e.i.c.a.b.e.a.X1(4, orderStatus, myListData, context);
                    } else if (confirmOrderResponse.getOrder() != null && confirmOrderResponse.getOrder().isPaymentPending() == 1) {
                        orderStatus = "Payment_Pending";
                        confirmOrderResponse.getOrder().setOrderStatus(orderStatus);
                        clearCartCount();
                        populateOrder(confirmOrderResponse.getOrder());
                        trackPageEvent("order_pending");
                        e.i.c.a.b.e.a.X1(4, orderStatus, myListData, context);
                    } else {
                        // Uses the server's message when present, otherwise the generic
                        // R.string.something_went_wrong text.
                        String errorMsg = confirmOrderResponse.getMessage();
                        if (errorMsg == null) {
                            errorMsg = getString(R.string.something_went_wrong);
                        }
                        thankYouRecycler.setVisibility(View.GONE);
                        loaderLayout.setVisibility(View.GONE);
                        paymentFailed = true;
                        // The error view is given the "payment_failed" tag; handleErrorAction
                        // finishes the activity for that tag.
                        Util.showErrorView(context, networkErrorContainer, errorMsg, "payment_failed", this);
                        trackPageEvent("order_failed");
                        e.i.c.a.b.e.a.X1(4, "Payment_Fail", myListData, context);
                    }

                } else {
                    // Reached when Gson returns null, for example for an empty body. The loader is
                    // already hidden at this point, and only a toast is shown.
                    Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    e.i.c.a.b.e.a.X1(4, orderStatus, myListData, context);
                }


                break;
            case "feedback":
                // Feedback responses arrive as a JSONObject and are checked through its "status"
                // field rather than through Gson.
                if ("success".equalsIgnoreCase(((JSONObject) response).optString("status"))) {
                    // Marks feedback as submitted on the adapter and redraws it. The analytics
                    // event then uses the stored rating and the last page event name.
                    adapter.feedbackSubmitted = true;
                    adapter.notifyDataSetChanged();

                    AnalyticsEvent event = e.i.c.a.b.e.a.l0(null, null, null,
                            "thank_you_page", orderId, analyticsEvent, "feedback", String.valueOf(rating), null, null);
                    e.i.c.a.b.e.a.x2(context, "CLICK_STREAM", event);
                } else {
                    Toast.makeText(context.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            case "addtocart":
                // The list is re-enabled first, whatever the result, undoing the disable in
                // onItemClick.
                setContentEnabled(true);
                AddItemResponse addItemResponse = new com.google.gson.Gson().fromJson(response.toString(), AddItemResponse.class);
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // The item id is recorded in the cart manager only after the server confirms
                    // the add.
                    cartManager.addItem(selectedItemId);
                    Toast.makeText(context, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    // The position is sent one-based, so an item clicked at adapter tag 0 is
                    // reported as "1".
                    AnalyticsEvent event = e.i.c.a.b.e.a.U("thank_you_page", confirmOrderResponse.getOrder().getId(), "",
                            selectedItemId, "recommendation", selectedItem.getWidgetId(), String.valueOf(selectedPosition + 1),
                            "", DEFAULT_VALUE, "default", "page", addItemResponse.getDataPricing(), addItemResponse.getCartId());
                    e.i.c.a.b.e.a.e2(context.getApplicationContext(), "add_to_cart", event);
                } else if (addItemResponse != null && addItemResponse.getMessage() != null) {
                    Toast.makeText(context.getApplicationContext(), addItemResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // recommendation widget responses are tagged with their reco URL
                if (requestTag.position < confirmOrderResponse.getOrder().getRecoUrls().size()) {
                    RecoItem recoItem = new com.google.gson.Gson().fromJson(response.toString(), RecoItem.class);
                    if (recoItem != null && recoItem.getRecItems() != null && recoItem.getRecItems().size() > 0) {
                        RecoUrls reco = confirmOrderResponse.getOrder().getRecoUrls().get(requestTag.position);
                        // Copies the widget id, items, experiment id and title onto the matching
                        // entry, and changes the type to 20 when the widget type is
                        // "product-full".
                        if (recoItem.getWidgetType().equalsIgnoreCase("product-full")) {
                            reco.setType(20);
                        }
                        reco.setWidgetId(recoItem.getWidgetId());
                        reco.setItems(recoItem.getRecItems());
                        reco.setExperimentalId(recoItem.getExperimentalId());
                        reco.setRecTitle(recoItem.getTitle());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty result sets the entry's type to 2, the same value handleError
                        // uses when a recommendation request fails.
                        confirmOrderResponse.getOrder().getRecoUrls().get(requestTag.position).setType(2);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Shares the same tag dispatch as handleResponse. It hides the loader and error view but,
     * unlike the response path, does not show the list.
     */
    public void handleError(String id, int statusCode, RequestTag requestTag) {
        if (!isAdded()) {
            return;
        }
        String tag = requestTag.tag;
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        switch (tag) {
            case "orderdetail":
                // Every order detail error is recorded as a page event, whatever the status code.
                trackPageEvent("ORDER_PLACED_VOLLEY_ERROR");
                // A 406 goes straight to handleErrorAction. For "orderdetail" that fetches the
                // order again at once.
                if (statusCode == 406) {
                    handleErrorAction(tag);
                } else if (Util.isRetryableErrorCode(statusCode)) {
                    thankYouRecycler.setVisibility(View.GONE);
                    Util.showErrorView(context, networkErrorContainer, id, tag, this);
                } else if (id != null && !id.trim().isEmpty()) {
                    Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
                }
                break;
            case "feedback":
                // handleErrorAction has no "feedback" case, so a 406 on feedback produces no
                // visible change.
                if (statusCode == 406) {
                    handleErrorAction(tag);
                } else{
                    Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
                }
                break;
            case "addtocart":
                // The list is re-enabled before the message is shown, so a failed add never leaves
                // the content locked.
                setContentEnabled(true);
                if (id != null && !id.trim().isEmpty()) {
                    Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Recommendation tags get positions from 0 upwards in populateOrder, so a
                // non-negative position marks the entry as failed and redraws it.
                if (requestTag.position >= 0) {
                    confirmOrderResponse.getOrder().getRecoUrls().get(requestTag.position).setType(2);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public final void submitFeedback(int rating, String comment) {
        // The rating is stored only when a request is actually sent. Offline, an error view tagged
        // "userreviews" is shown, and handleErrorAction has no case for that tag.
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            this.rating = rating;
            loaderLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), "order_feedback");
            params.put(getString(R.string.email), ProfileCompletionHelper.getUserEmail(context.getApplicationContext()));
            params.put(getString(R.string.module), "order");
            params.put(getString(R.string.module_id), orderId);
            params.put(getString(R.string.rating), String.valueOf(rating));
            // Comment is left out entirely when null, which is the case for the one-tap 3 to 5
            // ratings and for an empty option selection.
            if (comment != null) {
                params.put(getString(R.string.comment), comment);
            }
            RequestTag requestTag = new RequestTag("feedback");
            e.i.c.a.b.e.a.R1(context, params, requestTag, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            Util.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "userreviews", this);
        }
    }

    /**
     * Called from onCreateView and from the "orderdetail" retry in handleErrorAction. The request
     * tag is what routes the result to the "orderdetail" branches above.
     */
    public final void fetchOrderDetail() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            showLoader();
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.order_id), orderId);
            // After a failed-payment launch, the retry asks the server for the failed status
            // explicitly.
            if(paymentFailed){
                params.put(getString(R.string.payment_status), "failed");
            }
            RequestTag requestTag = new RequestTag("orderdetail");
            e.i.c.a.b.e.a.P0(context, params, requestTag, null, this);
        } else {
            loaderLayout.setVisibility(View.GONE);
            Util.showErrorView(context, networkErrorContainer,
                    getString(R.string.network_failure_msg), "orderdetail", this);
        }
    }

    public final void clearCartCount() {
        // commit() writes the removal synchronously, so the badge refresh on
        // FragmentLauncherActivity reads the cleared value.
        PreferencesHolder.getInstance(context.getApplicationContext()).store.getEditor().remove("cart_count").commit();
        if(getActivity() != null && getActivity() instanceof FragmentLauncherActivity) {
            ((FragmentLauncherActivity) getActivity()).refreshCartBadge();
        }
    }

    @Override
    public void handleErrorAction(String tag) {
        // Does nothing once detached, because finishing or refetching needs the host. Tags other
        // than "orderdetail" and "payment_failed" take no action.
        if (!isAdded()) {
            return;
        }
        switch (tag) {
            case "orderdetail":
                fetchOrderDetail();
                break;
            case "payment_failed":
                if(getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    public final void trackPageEvent(String eventName) {
        // Besides sending the page event, it stores the name for the feedback analytics and turns
        // back navigation on for the host activity.
        analyticsEvent = eventName;
        if(getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity)getActivity()).setBackEnabled(true);
        }
        e.i.c.a.b.e.a.o2(getContext(),"thank_you_page", orderId, "page",
                "", eventName, "default", null, DEFAULT_VALUE, "");
    }

    /**
     * Walks the tree depth first, disabling each nested group's children before the group itself
     * and finally the root. For a list row containing a button, the button, then the row, then the
     * recycler are changed.
     */
    public final void setGroupEnabled(ViewGroup viewGroup, boolean isEnabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setGroupEnabled((ViewGroup) child, isEnabled);
            }
            child.setEnabled(isEnabled);
        }
        viewGroup.setEnabled(isEnabled);
    }

    public final void setContentEnabled(boolean isEnabled) {
        // Content is dimmed to 70% opacity while disabled, which happens only while an add-to-cart
        // request is in flight.
        float alpha = isEnabled ? 1.0f : 0.7f;
        thankYouRecycler.setAlpha(alpha);
        setGroupEnabled(thankYouRecycler, isEnabled);
    }

    public final void showLoader() {
        thankYouRecycler.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        // The tip text comes from the application helper each time the loader is shown.
        tipsTextView.setVisibility(View.VISIBLE);
        tipsTextView.setText(PurplleApplication.helper.getLoaderText());
    }

    public final void populateOrder(Order order) {
        // Starts one request per recommendation URL. Each request is tagged with its URL and list
        // index, which the default branches of handleResponse and handleError use to find the
        // entry again.
        ArrayList<RecoUrls> recoUrls = order.getRecoUrls();
        if (recoUrls != null && !recoUrls.isEmpty()) {
            int position = 0;
            RequestTag requestTag;
            for (RecoUrls recoUrl : recoUrls) {
                requestTag = new RequestTag();
                requestTag.tag = recoUrl.getRecoUrl();
                requestTag.position = position;
                // "product-full" entries are set to type 22 before their request is sent; a
                // successful response later changes them to 20.
                if (recoUrl.getRecoType().equalsIgnoreCase("product-full")) {
                    recoUrl.setType(22);
                }
                position++;
                e.i.c.a.b.e.a.P0(context, null, requestTag, null, this);
            }
        }
        OrderItem[] orderedItems = order.getOrderItems();
        SpannableStringBuilder productsSpannable = new SpannableStringBuilder();
        String infoIcon = getString(R.string.info_icon_id);
        for (OrderItem orderedItem : orderedItems
        ) {
            // Each item becomes a bullet line followed by a blank line.
            String itemName = new StringBuilder("\u2022 ").append(orderedItem.getProduct_name()).toString();
            String offerText = orderedItem.getOfferText();
            SpannableString itemSpannable;
            if (offerText != null && !offerText.isEmpty()) {
                OfferPopupClickListener clickListener = new OfferPopupClickListener(this, orderedItem.getOfferPopupMsg());
                String itemString = itemName + "  " + offerText + " " + infoIcon + "\n\n";
                itemSpannable = new SpannableString(itemString);
                // start of the info icon, after the name, two spaces, the offer text and one space
                int offerOffset = offerText.length() + itemName.length() + 3;
                // Pink runs from just after the name to the end, covering the spaces, offer text,
                // icon and trailing newlines.
                itemSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)), itemName.length(), itemSpannable.length(), 0);
                // The icon font, 15sp size, letter spacing and offer popup click handler all start
                // at the icon and run to the end of the line.
                itemSpannable.setSpan(new PurplleTypefaceSpan(e.i.c.a.b.e.a.v0(context)), offerOffset, itemSpannable.length(), 0);
                itemSpannable.setSpan(new AbsoluteSizeSpan(15, true), offerOffset, itemSpannable.length(), 0);
                itemSpannable.setSpan(new LetterSpacingSpan(0.21), offerOffset, itemSpannable.length(), 0);
                itemSpannable.setSpan(clickListener, offerOffset, itemSpannable.length(), 0);

            } else {
                itemSpannable = new SpannableString(itemName + "\n\n");
            }
            productsSpannable.append(itemSpannable);
        }
        // The built strings are stored on the Order itself, so the adapter created at the end can
        // read them.
        order.setItemsStringBuilder(productsSpannable);
        String orderDate = order.getTimeStamp();
        // The label and the timestamp both get the dark gray span. Each part is appended, then
        // spanned from the previous length to the new one.
        SpannableStringBuilder orderDateSpannable = new SpannableStringBuilder("Order Date: ");
        orderDateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), 0, orderDateSpannable.length(), 0);
        int offset = orderDateSpannable.length();
        orderDateSpannable.append(orderDate);
        orderDateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), offset, orderDateSpannable.length(), 0);
        order.setOrderDateSpannable(orderDateSpannable);
        // Builds the track, cancel and return line as alternating icon and text runs. Each run
        // records the current length as the offset, appends its text, and spans from that offset
        // to the new end.
        SpannableStringBuilder trackingInfo = new SpannableStringBuilder("You can ");
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), 0, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append(getString(R.string.location_icon_id));
        // Icon runs use the icon typeface in pink at 21sp or 28sp with extra letter spacing; the
        // bold text runs after them stay dark gray.
        trackingInfo.setSpan(new PurplleTypefaceSpan(e.i.c.a.b.e.a.v0(context)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new AbsoluteSizeSpan(21, true), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new LetterSpacingSpan(0.27), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append(" TRACK, ");
        trackingInfo.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append(getString(R.string.circular_cancel_cross_icon_id));
        trackingInfo.setSpan(new PurplleTypefaceSpan(e.i.c.a.b.e.a.v0(context)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new AbsoluteSizeSpan(21, true), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new LetterSpacingSpan(0.3), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append(" CANCEL & ");
        trackingInfo.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append(getString(R.string.return_icon_id_new));
        trackingInfo.setSpan(new PurplleTypefaceSpan(e.i.c.a.b.e.a.v0(context)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new AbsoluteSizeSpan(28, true), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new LetterSpacingSpan(0.3), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        // The non-breaking space keeps the return icon on the same line as the RETURN label.
        trackingInfo.append("\u00a0RETURN ");
        trackingInfo.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), offset, trackingInfo.length(), 0);
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), offset, trackingInfo.length(), 0);
        offset = trackingInfo.length();
        trackingInfo.append("ordered items from");
        trackingInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_color)), offset, trackingInfo.length(), 0);
        order.setTrackSpannable(trackingInfo);
        // A new adapter is created each time an order detail succeeds or is pending, after all the
        // spannables and recommendation requests are set up.
        adapter = new ThankYouAdapter(context, order, feedbackOptions, this);
        thankYouRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        // Dispatches adapter clicks by the clicked view's id. The position and object arguments
        // mean different things for each id.
        switch (view.getId()) {
            case R.id.rating_submit_button:
                StringBuilder stringBuilder = new StringBuilder();
                // For the submit button, object is a boolean array aligned with feedbackOptions
                // and position is the rating. Options A, B and C with [true, false, true] give the
                // comment "A,C" once the last comma is dropped.
                boolean[] selectedOptions = (boolean[]) object;
                int index = 0;
                for (boolean selectedOption : selectedOptions) {
                    if (selectedOption) {
                        stringBuilder.append(feedbackOptions.get(index)).append(",");
                    }
                    index++;
                }
                String comment = null;
                if (stringBuilder.length() != 0) {
                    comment = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                submitFeedback(position, comment);
                break;
            // Ratings of 3 to 5 are submitted on the icon tap itself, with no option comment.
            case R.id.rating_3_icon:
            case R.id.rating_4_icon:
            case R.id.rating_5_icon:
                submitFeedback(position, null);
                break;
            case R.id.variant_text_only:
                ShopActivity.openItemDetail((Items) object, "thank_you_page", orderId, null, -1, null, getFragmentManager());
                break;
            case R.id.add_to_cart:
                // The button's tag holds its list position. The request is only sent while the
                // label still reads R.string.AddToCart, so a button showing any other text does
                // nothing.
                selectedPosition = (int) view.getTag();
                selectedItem = (Items) object;
                selectedItemId = selectedItem.getId();
                TextView addToCartBtn = (TextView) view;
                if (addToCartBtn.getText().toString().equalsIgnoreCase(getString(R.string.AddToCart))) {
                    if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                        setContentEnabled(false);
                        HashMap<String, String> params = new HashMap<>();
                        // Always adds a quantity of 1. The list stays disabled until
                        // handleResponse or handleError re-enables it for the "addtocart" tag.
                        params.put(getString(R.string.quantity), "1");
                        params.put(context.getString(R.string.product_id), selectedItemId);
                        e.i.c.a.b.e.a.P0(context.getApplicationContext(), params, new RequestTag("addtocart"), null, this);
                    } else {
                        Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
