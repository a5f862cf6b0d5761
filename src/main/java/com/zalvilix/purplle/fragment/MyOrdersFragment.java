/*
 * Shows the user's orders as a paged list fetched from the "orders" endpoint, filtered by order
 * type and by a time frame that is either a day count or an order year. onCreateView wires the
 * views and starts loadOrders, and replies come back through onSuccess and onError to showOrders
 * and handleOrdersError. These methods share page, loadingMore, hasMore, orders, filterType and
 * timePeriod: loadingMore decides whether a reply replaces the list or is appended to it. A
 * trailing item of display type 2 is the load-more footer, added only while the server reports
 * more pages. The filter screen opened from onClick reports back through onActivityResult with
 * request code 1, which resets paging and reloads.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ReviewFilterActivity;
import com.zalvilix.purplle.model.myOrder.OrderDetails;
import com.zalvilix.purplle.model.myOrder.OrderItem;
import com.zalvilix.purplle.model.myOrder.Story;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.analytics.AnalyticsTracker;
import app.model2.ProductDetails2;
import app.api.ApiUtils;
import analytics2.EventDataBuilder;
import com.shop.app.adapter.OrdersAdapter;
import com.shop.app.helpers.OrdersScrollListener;
import com.shop.app.listeners.ErrorCallback;
import com.shop.app.listeners.ProductInfoCallback;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrdersFragment extends Fragment implements View.OnClickListener, OrdersAdapter.OrderListener, ProductInfoCallback, ErrorCallback, ItemClickListener {

    public LinearLayout progressBarLayout;
    public RecyclerView ordersRecycler;
    public OrdersAdapter ordersAdapter;
    /**
     * When true, showOrders appends the next reply to orders instead of replacing the list; it is
     * cleared after an append and on each filter change.
     */
    public boolean loadingMore;
    /**
     * Page number sent with each request, reset to 1 whenever the filter changes or request code 2
     * returns.
     */
    public int page = 1;
    /**
     * Copied from each successful reply; 1 means more pages exist, and then a footer row is
     * appended.
     */
    public int hasMore = 0;
    public Context context;
    public ArrayList<OrderItem> orders;
    public LinearLayout networkErrorContainer;
    public String filterType = "all";
    public RelativeLayout orderTimeLayout;
    public TextView timePeriodView;
    /**
     * "180" is read as a number of days; any other non-blank value is sent as an order year.
     */
    public String timePeriod = "180";
    /**
     * Order years from the last successful reply that had any, passed to the filter screen as its
     * choices.
     */
    public ArrayList<String> orderYears;

    public LinearLayoutManager layoutManager;


    @Override
    public void onAttach(Context context) {
        // Kept before super so onCreateView can build the layout manager and loadOrders can check
        // the network.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Opens the filter screen, passing the current filter both combined, for example
        // "all,180", and as separate type and time extras.
        if (i == R.id.filter_layout) {
            Intent intent = new Intent(context, ReviewFilterActivity.class);
            intent.putExtra(getString(R.string.is_order_filter_key), true);
            intent.putStringArrayListExtra(getString(R.string.years_filter_key), orderYears);
            // A blank period falls back to 180 days, so the combined extra never ends in a bare
            // comma.
            if (timePeriod == null || timePeriod.trim().isEmpty()) {
                timePeriod = "180";
            }
            intent.putExtra(getString(R.string.filter_param), filterType + "," + timePeriod);
            intent.putExtra(getString(R.string.filter_type_param), filterType);
            intent.putExtra(getString(R.string.filter_time_param), timePeriod);
            // Request code 1 is the one onActivityResult treats as a filter result.
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            ProductDetails2 analyticsEvent = AnalyticsTracker.newMetaTrackingEvent(null, null, "my_orders", null, null, "filter", null, null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "CLICK_STREAM");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_orders_fragment, container, false);
        LinearLayout filterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
        timePeriodView = (TextView) view.findViewById(R.id.order_time_period);
        ordersRecycler = (RecyclerView) view.findViewById(R.id.orders_recycler);
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        layoutManager = new LinearLayoutManager(context);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        orderTimeLayout = (RelativeLayout) view.findViewById(R.id.order_time_layout);
        ordersRecycler.setLayoutManager(layoutManager);
        filterLayout.setOnClickListener(this);
        ordersRecycler.addOnScrollListener(new OrdersScrollListener(this));
        // The progress row stays visible until a reply or a network error hides it.
        progressBarLayout.setVisibility(View.VISIBLE);
        // The first request starts as soon as the view exists, using whatever page and filter the
        // fields hold at that moment.
        loadOrders();
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("my_orders", "default", null);
        }
        AnalyticsTracker.trackPageView(getContext(), "my_orders", "default", "", "page", "");
        return view;
    }

    /**
     * Sends the request for the current page and filter, or reports being offline without sending
     * anything.
     */
    public final void loadOrders() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("v", "2");
            params.put(getString(R.string.page), String.valueOf(page));
            params.put(getString(R.string.type), filterType);
            // A null or blank period sends no time frame at all.
            if (timePeriod != null && !timePeriod.trim().isEmpty()) {
                // "180" is a number of days, any other value is an order year
                if (timePeriod.equalsIgnoreCase("180")) {
                    params.put(getString(R.string.days_time_frame), timePeriod);
                } else {
                    params.put(getString(R.string.years_time_frame), timePeriod);
                }
            }
            ApiUtils.sendRequest(context, params, "orders", null, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            // Offline with nothing listed, the full-screen error appears and its "orders" button
            // retries through onButtonClick; with a list already shown, only a toast appears so
            // the list stays visible.
            if (orders == null || orders.isEmpty()) {
                Util.showErrorView(context, networkErrorContainer, context.getString(R.string.network_failure_msg),
                        "orders", this);
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode, Object extraData, String CTA, Object payLoad) {
        // handleOrdersError acts only when extraData is "orders".
        handleOrdersError(errorMessage, errorCode, (String) extraData);
    }

    @Override
    public void onSuccess(Object object, Object extraData) {
        showOrders(object);
    }

    /**
     * Turns one reply into list state, either replacing the list, appending a page, or showing an
     * empty or error message.
     */
    public void showOrders(Object object) {
        // A reply can arrive after the fragment has left its activity, when getString and the
        // views can no longer be used.
        if (!isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        Gson jsonParser = new Gson();
        OrderDetails orderDetails = jsonParser.fromJson(object.toString(), OrderDetails.class);
        if (orderDetails != null) {
            String status = orderDetails.getStatus();
            ArrayList<OrderItem> currentOrders = orderDetails.getOrders();
            // A non-success status, a missing list and an empty list are all handled as no orders.
            if (!status.equalsIgnoreCase(getString(R.string.success)) || currentOrders == null || currentOrders.isEmpty()) {
                // The time-period bar is hidden for the "all" filter and shown for any other type.
                if (filterType.equalsIgnoreCase("all")) {
                    orderTimeLayout.setVisibility(View.GONE);
                } else {
                    orderTimeLayout.setVisibility(View.VISIBLE);
                }
                String message = getString(R.string.no_orders_msg);
                // A first load or a filter change drops the previous list first.
                if (!loadingMore && orders != null && ordersAdapter != null) {
                    orders.clear();
                    ordersAdapter.notifyDataSetChanged();
                }
                // The full-screen message appears only when nothing is listed. Otherwise
                // the stale footer is removed and a toast is shown.
                if (orders == null || orders.isEmpty()) {
                    if (orderDetails.getMessage() != null) {
                        message = orderDetails.getMessage();
                    }
                    Util.showErrorView(context, networkErrorContainer, message, "Buy now", this);
                } else {
                    // display type 2 is the load-more footer row
                    if (!orders.isEmpty() && orders.get(orders.size() - 1).getDisplayType() == 2) {
                        orders.remove(orders.size() - 1);
                        ordersAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(context.getApplicationContext(), message,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // Years are replaced only by a non-empty list, so a page without years keeps the
                // earlier choices.
                ArrayList<String> currentOrderYears = orderDetails.getOrderYear();
                if (currentOrderYears != null && !currentOrderYears.isEmpty()) {
                    orderYears = currentOrderYears;
                }
                hasMore = orderDetails.getHasMore();
                // The old footer is removed before new rows are added, so at most one footer ever
                // sits at the end.
                if (orders != null && orders.size() > 0 &&
                        orders.get(orders.size() - 1).getDisplayType() == 2) {
                    orders.remove(orders.size() - 1);
                }
                // Example: a page of 10 orders with hasMore 1 becomes 11 rows with the footer
                // last; when the next page is appended, that footer is dropped first.
                if (hasMore == 1) {
                    OrderItem footer = new OrderItem();
                    footer.setDisplayType(2);
                    currentOrders.add(footer);
                }
                // A first load or filter change builds a new adapter on this page's list; a
                // load-more appends to orders and only refreshes the adapter.
                if (!loadingMore) {
                    orders = currentOrders;
                    ordersAdapter = new OrdersAdapter(context, this, currentOrders, this);
                    ordersRecycler.setAdapter(ordersAdapter);
                } else {
                    loadingMore = false;
                    if (orders != null) {
                        orders.addAll(currentOrders);
                    }
                    ordersAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Reached when the parsed reply is null.
            Util.showErrorView(context, networkErrorContainer, getString(R.string.no_orders_msg), "Buy now", this);
        }
    }

    /**
     * On 406 it reloads at once through onButtonClick("orders"). A retryable code with nothing
     * listed shows the full-screen error with a retry button, and any other case only shows a
     * non-blank message as a toast.
     */
    public void handleOrdersError(String error, int errorCode, String viewAllOrdersTextCaps) {
        if (!isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (viewAllOrdersTextCaps) {
            case "orders":
                if (filterType.equalsIgnoreCase("all")) {
                    orderTimeLayout.setVisibility(View.GONE);
                } else {
                    orderTimeLayout.setVisibility(View.VISIBLE);
                }
                if (errorCode == 406) {
                    onButtonClick(viewAllOrdersTextCaps);
                } else if (Util.isRetryableErrorCode(errorCode)
                        && (orders == null || orders.isEmpty())) {
                    Util.showErrorView(context, networkErrorContainer, error, viewAllOrdersTextCaps, this);
                } else {
                    if (error != null && !error.trim().isEmpty()) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onButtonClick(String buttonTextCaps) {
        if (!isAdded()) {
            return;
        }
        switch (buttonTextCaps) {
            case "orders":
                progressBarLayout.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case "Buy now":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Util.openDeeplink(context, "shopapp://offers");
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    Toast.makeText(context.getApplicationContext(), context.
                            getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        int i = view.getId();
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (i == R.id.watch_video) {
                Story story = (Story) data;
                if (story != null && story.getVideoId() != null) {
                    String videoId = story.getVideoId();
                    ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent(
                            "my_orders",
                            "",
                            "",
                            "",
                            "click",
                            "video_clicked",
                            story.getOrderId(),
                            videoId,
                            "0",
                            "page"
                    );
                    EventDataBuilder.trackEvent(getContext(), "interaction", analyticsEvent);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            filterType = data.getStringExtra(getString(R.string.filter_type_param));
            timePeriod = data.getStringExtra(getString(R.string.filter_time_param));
            page = 1;
            loadingMore = false;
            progressBarLayout.setVisibility(View.VISIBLE);
            String timePeriodText = "";
            // With no period, the label comes from the filter type; "all" also restores the
            // 180-day frame, while the other types send no time frame.
            if (timePeriod == null || timePeriod.trim().isEmpty()) {
                switch (filterType) {
                    case "opened":
                        timePeriodText = context.getString(R.string.open_orders);
                        break;
                    case "all":
                        timePeriodText = context.getString(R.string.past_6_months);
                        timePeriod = "180";
                        break;
                    case "cancelled":
                        timePeriodText = context.getString(R.string.cancelled_orders);
                        break;
                }
            } else {
                // "180" is labelled as the past six months, and a year value is shown as it is.
                timePeriodText = timePeriod.equalsIgnoreCase("180") ?
                        context.getString(R.string.past_6_months) : timePeriod;
            }
            timePeriodView.setText(timePeriodText);
            loadOrders();

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request code 2 reloads from the first page with paging state cleared.
            progressBarLayout.setVisibility(View.VISIBLE);
            page = 1;
            hasMore = 0;
            loadingMore = false;
            loadOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
