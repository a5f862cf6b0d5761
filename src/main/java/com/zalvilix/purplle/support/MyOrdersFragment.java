/*
 * Lists the user's orders one page at a time, filtered by type and time frame. loadOrders sends an
 * "orders" request built from page, filterType and filterTimeFrame. onResponse either replaces the
 * list or, while isLoadingMore is set, appends the new page to it. When the server reports more
 * pages, an item with display type 2 is kept as the last row, and the scroll listener then asks
 * for the next page. page, hasMore and isLoadingMore are shared by the scroll listener, the loader
 * and both callbacks, and a failed next-page load moves page back one. The filter screen (request
 * 1) and the details screen (request 2) both end by loading the list again.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.OrdersAdapter;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.ReviewFilterActivity;
import com.zalvilix.purplle.bean.model.myOrder.OrderDetails;
import com.zalvilix.purplle.bean.model.myOrder.OrderItem;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrdersFragment extends Fragment implements View.OnClickListener,
        OrdersAdapter.ItemClickListener, ApiCallback<String>, RetryListener {
    private TextView orderTimePeriod;
    private RecyclerView ordersRecycler;
    /**
     * One-based page number; it is incremented before a next-page request.
     */
    private int page = 1;
    private OrdersAdapter ordersAdapter;
    /**
     * 1 means the server has more pages. The value comes from the last successful reply, and
     * reload resets it.
     */
    private int hasMore = 0;
    /**
     * True while a next-page request is in flight. It decides whether a reply is appended or
     * replaces the list.
     */
    private boolean isLoadingMore;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Order type sent with the request; the label code also handles "opened" and "cancelled".
     */
    private String filterType = "all";
    /**
     * "180" is sent as a days frame; any other non-blank value is sent as a years frame.
     */
    private String filterTimeFrame = "180";
    private RelativeLayout orderTimeLayout;
    private LinearLayout progressBarLayout;
    private LinearLayout networkErrorContainer;
    /**
     * Taken from the last reply that had a non-empty year list and passed to the filter screen; it
     * is null until then.
     */
    private ArrayList<String> orderYears;
    /**
     * The same list object the adapter shows, so changes to it followed by an adapter refresh
     * update the rows.
     */
    private ArrayList<OrderItem> orders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders_fragment, container, false);
        initViews(view);
        setupScrollListener();
        // The spinner is shown before the first request; every reply path hides it.
        progressBarLayout.setVisibility(View.VISIBLE);
        loadOrders();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from details or the filter counts again.
        trackPageView();
    }

    /**
     * The old list stays on screen; because isLoadingMore is false, the page-1 reply replaces it.
     */
    public void reload() {
        progressBarLayout.setVisibility(View.VISIBLE);
        page = 1;
        hasMore = 0;
        isLoadingMore = false;
        loadOrders();
    }

    private void trackPageView() {
        AnalyticsTracker.trackEvent(context, "PAGE_SCREEN_VIEW",
                AnalyticsTracker.buildPageViewEvent("MY_ORDERS", null, null), "SHOP");
    }

    private void loadOrders() {
        if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBarLayout.setVisibility(View.GONE);
            // Offline during a next-page load undoes the page++ from the scroll listener, so the
            // same page is asked for again later.
            if (isLoadingMore) {
                page--;
                isLoadingMore = false;
            }
            // The full error view is shown only when nothing is on screen; otherwise a toast keeps
            // the current list visible.
            if (orders == null || orders.isEmpty()) {
                NetworkErrorHelper.showErrorView(context, networkErrorContainer,
                        context.getString(R.string.network_failure_msg),
                        "orders", this);
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        networkErrorContainer.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("v", "2");
        params.put(context.getString(R.string.page), String.valueOf(page));
        params.put(context.getString(R.string.type), filterType);
        // For example, "180" goes out as the days parameter and any other non-blank value as the
        // years parameter. A blank frame sends neither.
        if (filterTimeFrame != null && !filterTimeFrame.trim().isEmpty()) {
            if (filterTimeFrame.equalsIgnoreCase("180")) {
                params.put(getString(R.string.days_time_frame), filterTimeFrame);
            } else {
                params.put(getString(R.string.years_time_frame), filterTimeFrame);
            }
        }
        ApiClient.sendRequest(context, params, "orders", this);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    private void initViews(View view) {
        LinearLayout filterLayout = view.findViewById(R.id.filter_layout);
        orderTimePeriod = view.findViewById(R.id.order_time_period);
        ordersRecycler = view.findViewById(R.id.orders_recycler);
        progressBarLayout = view.findViewById(R.id.progress_bar_layout);
        layoutManager = new LinearLayoutManager(context);
        networkErrorContainer = view.findViewById(R.id.network_error_container);
        orderTimeLayout = view.findViewById(R.id.order_time_layout);
        ordersRecycler.setLayoutManager(layoutManager);
        filterLayout.setOnClickListener(this);
    }

    private void setupScrollListener() {
        ordersRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // request the next page once the loading footer comes into view
                if (orders == null || hasMore == 0 || layoutManager == null
                        || layoutManager.m() + 1 != layoutManager.B() - 1
                        || isLoadingMore) {
                    return;
                }
                // The guard above skips the request when there is no list yet, no more pages, or a
                // next-page load already running, so repeated scroll events cannot send
                // duplicates.
                page++;
                isLoadingMore = true;
                loadOrders();

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_layout:
                openFilter();
                break;
        }
    }

    private void openFilter() {
        Intent intent = new Intent(context, ReviewFilterActivity.class);
        intent.putExtra(getString(R.string.is_order_filter_key), true);
        // This extra can be null if no reply has carried years yet.
        intent.putStringArrayListExtra(getString(R.string.years_filter_key), orderYears);
        // A blank frame is sent as "180" so the filter screen always gets a value. The combined
        // extra joins type and frame with a comma, for example "all,180".
        String timeFrame = filterTimeFrame;
        if (timeFrame == null || timeFrame.trim().isEmpty()) {
            timeFrame = "180";
        }
        intent.putExtra(getString(R.string.filter_param), filterType + "," + timeFrame);
        intent.putExtra(getString(R.string.filter_type_param), filterType);
        intent.putExtra(getString(R.string.filter_time_param), timeFrame);
        // Request code 1 is the value onActivityResult treats as a filter result.
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null,
                "MY_ORDERS", null, null, "filter", null, null, null);
        AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event, "SHOP");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A filter result needs data. Resetting page and isLoadingMore makes the reply replace the
        // list instead of appending to it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            filterType = data.getStringExtra(getString(R.string.filter_type_param));
            filterTimeFrame = data.getStringExtra(getString(R.string.filter_time_param));
            page = 1;
            isLoadingMore = false;
            progressBarLayout.setVisibility(View.VISIBLE);
            updateTimePeriodLabel();
            loadOrders();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            reload();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateTimePeriodLabel() {
        String timePeriod = "";
        // With a blank frame, "all" gets the six-month label and the frame is reset to "180", so
        // later requests carry days=180. "opened" and "cancelled" keep the frame blank, so no time
        // parameter is sent. Any other type leaves the label empty.
        if (filterTimeFrame == null || filterTimeFrame.trim().isEmpty()) {
            switch (filterType) {
                case "all":
                    timePeriod = context.getString(R.string.past_6_months);
                    filterTimeFrame = "180";
                    break;
                case "opened":
                    timePeriod = context.getString(R.string.open_orders);
                    break;
                case "cancelled":
                    timePeriod = context.getString(R.string.cancelled_orders);
                    break;
            }
        } else {
            if (filterTimeFrame.equalsIgnoreCase("180")) {
                timePeriod = context.getString(R.string.past_6_months);
            } else {
                // A frame other than "180" is shown exactly as received.
                timePeriod = filterTimeFrame;
            }
        }

        orderTimePeriod.setText(timePeriod);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, FragmentLauncherActivity.class);
        // position indexes orders directly, so it must not point at the footer row.
        intent.putExtra(context.getString(R.string.order_id),
                orders.get(position).getOrderId());
        intent.putExtra(context.getString(R.string.start_activity), "My Order Details");
        launchAfterDelay(intent);
        AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null,
                "MY_ORDERS", null, null, "order_details", orders.get(position).getOrderId(), null, null);
        AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event, "SHOP");
    }

    /**
     * launch given intent with delay
     *
     * @param intent intent to launch
     */
    private void launchAfterDelay(final Intent intent) {
        // The handler posts to the looper of the calling thread, which is the UI thread for click
        // callbacks.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the 250 ms wait, and startActivityForResult
                // would then fail.
                if (!isAdded()) {
                    return;
                }
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left, R.anim.no_change);

            }
        }, 250);
    }

    @Override
    public void onResponse(Object response, String tag) {
        if (!MyOrdersFragment.this.isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        Gson gson = new Gson();
        // The reply is parsed into the order-list envelope from the myOrder package, not the
        // detail model.
        OrderDetails orderDetailsResponse = gson.fromJson(response.toString(), OrderDetails.class);
        if (orderDetailsResponse == null) {
            NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.no_orders_msg),
                    "Buy now", this);
            return;
        }
        String status = orderDetailsResponse.getStatus();
        ArrayList<OrderItem> pOrders = orderDetailsResponse.getOrders();
        // A reply that is not successful, or a page with no orders, counts as no orders.
        if (!status.equalsIgnoreCase(getString(R.string.success)) || pOrders == null || pOrders.isEmpty()) {
            if (filterType.equalsIgnoreCase("all")) {
                orderTimeLayout.setVisibility(View.GONE);
            } else {
                orderTimeLayout.setVisibility(View.VISIBLE);
            }
            String errorMsg = getString(R.string.no_orders_msg);
            // With nothing on screen, the server message replaces the default text. With rows
            // already on screen, the footer is dropped and the default message is shown as a
            // toast.
            if (orders == null || orders.isEmpty()) {
                if (orderDetailsResponse.getMessage() != null) {
                    errorMsg = orderDetailsResponse.getMessage();
                }
                NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorMsg,
                        "Buy now", this);
            } else {
                if (orders.get(orders.size() - 1).getDisplayType() == 2) {
                    orders.remove(orders.size() - 1);
                    ordersAdapter.e();
                }
                Toast.makeText(context.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        orderTimeLayout.setVisibility(View.VISIBLE);
        // Years are replaced only by a non-empty list, so a page without years keeps the earlier
        // list.
        ArrayList<String> pOrderYears = orderDetailsResponse.getOrderYear();
        if (pOrderYears != null && !pOrderYears.isEmpty()) {
            orderYears = pOrderYears;
        }
        hasMore = orderDetailsResponse.getHasMore();

        // display type 2 is the loading footer at the end of the list
        if (orders != null && orders.size() > 0
                && orders.get(orders.size() - 1).getDisplayType() == 2) {
            orders.remove(orders.size() - 1);
        }
        // For example, hasMore 1 with 10 orders gives 11 rows, and the last one is the footer.
        if (hasMore == 1) {
            OrderItem dummyReview = new OrderItem();
            dummyReview.setDisplayType(2);
            pOrders.add(dummyReview);
        }

        // First page, reload and filter replies replace the list and its adapter; next-page
        // replies append to the same list.
        if (!isLoadingMore) {
            orders = pOrders;
            ordersAdapter = new OrdersAdapter(context, this, orders);
            ordersRecycler.setAdapter(ordersAdapter);
        } else {
            isLoadingMore = false;
            if (orders != null) {
                orders.addAll(pOrders);
            }
            ordersAdapter.e();
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode, String tag) {
        if (!MyOrdersFragment.this.isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (tag) {
            case "orders":
                if (filterType.equalsIgnoreCase("all")) {
                    orderTimeLayout.setVisibility(View.GONE);
                } else {
                    orderTimeLayout.setVisibility(View.VISIBLE);
                }
                // The page is moved back on failure, except for 406, which retries the same page
                // at once.
                if (errorCode != 406 && isLoadingMore) {
                    page--;
                    isLoadingMore = false;
                }
                if (errorCode == 406) {
                    onRetry(tag);
                } else if (NetworkErrorHelper.isNetworkError(errorCode) &&
                        (orders == null || orders.isEmpty())) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorMessage,
                            tag, this);
                } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRetry(String tag) {
        if (!MyOrdersFragment.this.isAdded()) {
            return;
        }
        switch (tag) {
            case "orders":
                // The spinner is shown again because onError hid it before the retry.
                progressBarLayout.setVisibility(View.VISIBLE);
                loadOrders();
                break;
            case "Buy now":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    NetworkErrorHelper.openDeepLink(context, "purplle://offers");
                } else {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
