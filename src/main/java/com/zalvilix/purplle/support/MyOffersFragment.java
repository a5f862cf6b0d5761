/*
 * Shows the offers screen. It fetches the offers list through ApiRequestHelper under the tag
 * "offer", parses the reply with Gson into OffersWidgets and hands the widgets to an
 * OffersRecyclerViewAdapter, whose item clicks come back to onItemClick. A tap on the apply button
 * sends a second request under the tag "coupon"; onResponse and onError branch on that tag to
 * toggle the item's applied flag and log a COUPON event. When scrolling stops, and shortly after
 * new widgets are shown, banner items that are mostly visible are logged as impressions once per
 * item. The fields pendingItem, position and couponCode carry state from a click to its coupon
 * reply, and lastRefreshTime decides whether onResume reloads.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsHelper;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.OffersRecyclerViewAdapter;
import com.zalvilix.purplle.bean.model.coupon.CouponResponse;
import com.zalvilix.purplle.bean.model.offer.OfferItem;
import com.zalvilix.purplle.bean.model.offer.OffersWidgets;
import com.zalvilix.purplle.bean.model.offer.Widget;
import com.zalvilix.purplle.utils.ErrorViewUtils;
import com.zalvilix.purplle.utils.ResponseListener;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for network replies, error-view retries and adapter clicks, so each
 * request, error view and adapter created here passes this fragment back.
 */
public class MyOffersFragment extends Fragment implements ResponseListener<String>, RetryListener, com.zalvilix.purpllesalon.listener.OnItemClickListener {

    /**
     * Set in onAttach and used for requests, toasts and analytics; onCreateView calls loadOffers,
     * which needs it to be set already.
     */
    private Context context;
    private LinearLayout progressBarLayout;
    private LinearLayoutManager layoutManager;
    private OffersRecyclerViewAdapter adapter;
    private RecyclerView offersRecycler;
    private LinearLayout networkErrorContainer;
    /**
     * pendingItem, position and couponCode hold the clicked offer, its adapter position and its
     * code until the coupon reply arrives; only one set is kept, so a second tap before the reply
     * overwrites the first.
     */
    private Object pendingItem;
    private int position;
    private String couponCode;
    /**
     * Zero means no successful offers reply yet; isRefreshDue then returns false, so onResume does
     * not reload before the first load completes.
     */
    private long lastRefreshTime = 0;
    /**
     * Same list that is given to the adapter; sendImpressions indexes it by outer recycler
     * position.
     */
    private List<Widget> widgets;
    /**
     * Index of the last featured-banner item seen above 80 percent; while it is -1 or 0 the
     * featured scan range is not narrowed.
     */
    private int lastImpressionPosition = -1;
    /**
     * Set from the sign of dy on every scroll event; true when dy is negative.
     */
    private boolean scrollingDown;
    /**
     * Set when an item passes the 80 percent check, so that a later item at zero percent ends that
     * scan; cleared after each inner scan.
     */
    private boolean impressionPending;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.offers_fragment_layout, container, false);
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        // Without network the pull stops its spinner at once and only shows a toast; with network
        // the swipe spinner stands in for the full-screen progress bar.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    swipeContainer.setRefreshing(true);
                    loadOffers();
                    // Hides the bar that loadOffers just made visible, so a pull-to-refresh shows
                    // only the swipe spinner.
                    progressBarLayout.setVisibility(View.GONE);
                } else {
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        offersRecycler = (RecyclerView) view.findViewById(R.id.offers_recycler);
        // Kept in a field because trackVisibleImpressions reads the outer visible range from it.
        layoutManager = new LinearLayoutManager(context);
        offersRecycler.setLayoutManager(layoutManager);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        // The layout manager is set before the first load; the first impression pass is not
        // started here but scheduled by showWidgets once data arrives.
        loadOffers();
        setupScrollListener();
        trackPageView();
        return view;
    }

    private void setupScrollListener() {
        // The listener handed to a(...) starts an impression pass when the scroll state becomes
        // idle and updates scrollingDown on each scroll event.
        offersRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Impressions are checked once per stop rather than on every scroll event.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleImpressions();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollingDown = dy < 0;
            }
        });
    }

    /**
     * Reads the outer range from l() and m() into firstVisiblePos and lastVisibleItem and scans it
     * only when both are zero or more; a negative value from either sends nothing.
     */
    private void trackVisibleImpressions() {
        int firstVisiblePos = layoutManager.l();
        int lastVisibleItem = layoutManager.m();
        if(firstVisiblePos >= 0 && lastVisibleItem >= 0) {
            sendImpressions(firstVisiblePos, lastVisibleItem);
        }
    }

    /**
     * Runs the scan 500 ms later through a Handler. For each outer position in first..last that is
     * inside widgets, full and half banners log feature_impression and featured banners log
     * widget_impression. Both events use one-based positions and include only items not yet marked
     * impressionSent.
     */
    private void sendImpressions(final int first, final int last) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i=first;i<=last;i++) {
                    // Skips outer positions that run past the widget list.
                    if (i < widgets.size()) {
                        Widget widget = widgets.get(i);
                        // Full and half banners are matched ignoring case, while the featured type
                        // below is matched with exact equals.
                        if(widget.getBannerType().equalsIgnoreCase(OffersRecyclerViewAdapter.FULL_BANNER) ||
                                widget.getBannerType().equalsIgnoreCase(OffersRecyclerViewAdapter.HALF_BANNER)) { //Half Banner and Full Banner Coupon Tracking
                            boolean isFullBanner = widget.getBannerType().equalsIgnoreCase(OffersRecyclerViewAdapter.FULL_BANNER);
                            // When d(i) returns null, this widget is skipped for this pass.
                            RecyclerView.ViewHolder holder = offersRecycler.d(i);
                            if (holder != null) {
                                // Each banner row holds a nested recycler with id
                                // new_offers_recycler. The grid check comes first because
                                // GridLayoutManager extends LinearLayoutManager, and either branch
                                // reads l() and m().
                                RecyclerView rv = (RecyclerView) holder.itemView.findViewById(R.id.new_offers_recycler);
                                final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                                int firstPosition;
                                int lastPosition;
                                if(layoutManager instanceof GridLayoutManager) {
                                    firstPosition = ((GridLayoutManager)layoutManager).l();
                                    lastPosition = ((GridLayoutManager)layoutManager).m();
                                } else {
                                    firstPosition = ((LinearLayoutManager)layoutManager).l();
                                    lastPosition = ((LinearLayoutManager)layoutManager).m();
                                }
                                ArrayList<Integer> positionList = new ArrayList<>();
                                ArrayList<String> eventIdList = new ArrayList<>();
                                ArrayList<String> campaignNameList = new ArrayList<>();
                                // Example: inner items 0..3 at 100, 90, 50 and 0 percent. Items 0
                                // and 1 are logged with positions 1 and 2, and item 2 is skipped.
                                // Item 3 ends the loop, because item 0 already set
                                // impressionPending.
                                for (int j = firstPosition; j <= lastPosition; j++) {
                                    RecyclerView.ViewHolder itemHolder = rv.c(j);
                                    if(itemHolder != null) {
                                        // Every inner item view must be a PercentVisibleLayout, or
                                        // this cast throws ClassCastException.
                                        PercentVisibleLayout percentVisibleLayout = (PercentVisibleLayout) itemHolder.itemView;
                                        int percentage = percentVisibleLayout.getVisiblePercentage();
                                        if(percentage == 0 && impressionPending){
                                            break;
                                        }
                                        if (percentage > 80) {
                                            impressionPending = true;
                                            // Inner position j indexes getOfferItems directly, so
                                            // the inner adapter's order must match that list.
                                            OfferItem offerItem = (OfferItem) widget.getOfferItems().get(j);
                                            // The flag lives on the OfferItem, so an item is
                                            // reported once per loaded list; a reload parses new
                                            // items with Gson, and those can be reported again.
                                            if (!offerItem.isImpressionSent()) {
                                                offerItem.setImpressionSent(true);
                                                eventIdList.add(offerItem.getVisibilityId());
                                                positionList.add(j + 1);
                                                campaignNameList.add(offerItem.getSlot());
                                            }
                                        }
                                    }
                                }
                                // Cleared so the next widget or pass starts without the
                                // stop-at-zero rule.
                                impressionPending = false;
                                if(!eventIdList.isEmpty()) {
                                    // Full banners are labelled FULL and half banners HALF_BANNER
                                    // in the event.
                                    String bannerSize = isFullBanner ? "FULL" : "HALF_BANNER";
                                    // One batched event per widget, with visibility ids, one-based
                                    // positions and slot names in matching order.
                                    AnalyticsHelper.trackEvent(context, "feature_impression", AnalyticsHelper.buildFeatureImpressionData("banner", eventIdList, positionList, "OFFERS", null, null, campaignNameList, "IMPRESSION", bannerSize), "SHOP");
                                }
                            }
                        } else if(widget.getBannerType().equals(OffersRecyclerViewAdapter.FEATURED_BANNER)) { //Featured Banners tracking
                            RecyclerView.ViewHolder holder = offersRecycler.d(i);
                            if (holder != null) {
                                RecyclerView rv = (RecyclerView) holder.itemView.findViewById(R.id.new_offers_recycler);
                                int first;
                                int last;
                                // Featured rows are cast straight to GridLayoutManager, so a
                                // featured row with any other layout manager throws.
                                GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
                                int firstPosition = layoutManager.l();
                                int lastPosition = layoutManager.m();
                                first = firstPosition;
                                last = lastPosition;
                                // Once a featured item above index 0 has been recorded, it
                                // replaces one end of the range. Example: with a range of 4..9 and
                                // lastImpressionPosition 6, the scan covers 4..6 when
                                // scrollingDown is true and 6..9 when it is false.
                                if(lastImpressionPosition > 0) {
                                    if(scrollingDown) {
                                        last = lastImpressionPosition;
                                    } else {
                                        first = lastImpressionPosition;
                                    }
                                }

                                ArrayList<String> eventIdList = new ArrayList<>();
                                ArrayList<Integer> positionList = new ArrayList<>();
                                ArrayList<String> campaignNameList = new ArrayList<>();
                                // Uses the same 80 percent and stop-at-zero rules as the banner
                                // scan. Any item above 80 percent also moves
                                // lastImpressionPosition, even if it was already reported, and
                                // that field is shared by every featured widget.
                                for (int j = first; j <= last; j++) {
                                    RecyclerView.ViewHolder itemHolder = rv.c(j);
                                    if(itemHolder != null) {
                                        PercentVisibleLayout percentVisibleLayout = (PercentVisibleLayout) itemHolder.itemView;
                                        int percentage = percentVisibleLayout.getVisiblePercentage();
                                        if(percentage == 0 && impressionPending){
                                            break;
                                        }
                                        if (percentage > 80) {
                                            impressionPending = true;
                                            OfferItem offerItem = (OfferItem) widget.getOfferItems().get(j);
                                            if (!offerItem.isImpressionSent()) {
                                                offerItem.setImpressionSent(true);
                                                // Reports item id and stock status here, where
                                                // banners report visibility id and slot.
                                                eventIdList.add(offerItem.getId());
                                                positionList.add(j + 1);
                                                campaignNameList.add(offerItem.getStockStatus());
                                            }
                                            lastImpressionPosition = j;
                                        }
                                    }
                                }
                                impressionPending = false;
                                if(!eventIdList.isEmpty()) {
                                    // widget_impression also carries the widget id and
                                    // experimental id next to the item lists.
                                    AnalyticsHelper.trackEvent(getContext(), "widget_impression", AnalyticsHelper.buildWidgetImpressionData("OFFERS", null, null, eventIdList, positionList, widget.getWidgetId(), widget.getExperimentalId(), campaignNameList), "SHOP");
                                }
                            }
                        }
                    }
                }
            }
        }, 500);
    }
    /**
     * Logs one PAGE_SCREEN_VIEW for OFFERS each time the view is created.
     */
    private void trackPageView() {
        HashMap<String, Object> map = AnalyticsHelper.buildPageViewData("OFFERS", null, null);
        AnalyticsHelper.trackEvent(context, "PAGE_SCREEN_VIEW", map, "SHOP");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update the fragment only when the refresh time exceeds the given time
        if (isRefreshDue()) {
            loadOffers();
        }
    }

    /**
     * With network, shows the progress bar, hides any error view and sends an empty parameter map
     * under tag "offer"; the reply arrives at onResponse or onError. Without network, the error
     * view is shown with tag "offer" and this fragment as its retry listener.
     */
    private void loadOffers() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> paramsMap = new HashMap<>();
            com.zalvilix.purplle.network.ApiRequestHelper.sendRequest(context, paramsMap, "offer", MyOffersFragment.this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorViewUtils.showErrorView(getContext(), networkErrorContainer, getString(R.string.network_failure_msg), "offer", MyOffersFragment.this);
        }

    }

    @Override
    public void onResponse(Object object, String tag) {
        // Replies can arrive after the fragment is detached; isAdded keeps them from touching
        // views or calling getString.
        if (isAdded()) {
            networkErrorContainer.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            switch (tag) {
                case "offer":
                    // A null offers reply shows the no-offers error view and does not record a
                    // refresh time.
                    if (object == null) {
                        ErrorViewUtils.showErrorView(getContext(), networkErrorContainer, getString(R.string.no_offers_error_msg), tag, MyOffersFragment.this);
                    } else {
                        OffersWidgets offers = new Gson().fromJson(object.toString(), OffersWidgets.class);
                        // A missing or empty widget list counts as no offers; in either case any
                        // non-null reply restarts the 10 minute wait in recordRefreshTime.
                        if (offers != null && offers.getWidgets() != null && !offers.getWidgets().isEmpty()) {
                            showWidgets(offers.getWidgets());
                        } else {
                            ErrorViewUtils.showErrorView(getContext(), networkErrorContainer, getString(R.string.no_offers_error_msg), tag, MyOffersFragment.this);
                        }
                        recordRefreshTime();
                    }
                    break;
                case "coupon":
                    // pendingItem and position still hold the values saved in onItemClick for the
                    // coupon that was sent.
                    CouponResponse couponResponse = new Gson().fromJson(object.toString(), CouponResponse.class);
                    String message = null;
                    String action;
                    String status;
                    OfferItem offerItem = (OfferItem) pendingItem;
                    // The applied flag flips only when the status equals the success string,
                    // ignoring case, and then the saved adapter row is redrawn. On failure the
                    // flag stays as it is, and action names what was attempted: isApplied 0
                    // reports applied and 1 reports removed.
                    if (couponResponse != null && couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        if (offerItem.getIsApplied() == 0) {
                            offerItem.setIsApplied(1);
                            action = "applied";
                        } else {
                            offerItem.setIsApplied(0);
                            action = "removed";
                        }
                        adapter.notifyItemChanged(position);
                        status = "success";
                        message = couponResponse.getMessage();
                    } else {
                        status = "error";
                        action = (offerItem.getIsApplied() == 0) ? "applied" : "removed";
                        if (couponResponse != null && couponResponse.getMessage() != null) {
                            message = couponResponse.getMessage();
                        }
                    }
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    // On this path the code is reported as 200; onError passes the real response
                    // code.
                    sendCouponEvent(action, couponCode, status, "200", message);
                    break;
            }
        }
    }

    private void sendCouponEvent(String action, String couponCode, String status, String responseCode, String message) {
        HashMap<String, Object> map = AnalyticsHelper.buildCouponData("OFFERS", action, couponCode, status, responseCode, message);
        AnalyticsHelper.trackEvent(context, "COUPON", map, "SHOP");
    }

    /**
     * Each successful load builds a new adapter over the new list and keeps that list in widgets
     * for impression scans. The first pass runs 700 ms later, without waiting for a scroll.
     */
    private void showWidgets(List<Widget> widgets) {
        this.widgets = widgets;
        adapter = new OffersRecyclerViewAdapter(context, widgets, MyOffersFragment.this);
        offersRecycler.setAdapter(adapter);

        //Track first screen items
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackVisibleImpressions();
            }
        }, 700);
    }

    @Override
    public void onError(String message, int responseCode, String tag) {
        if (isAdded()) {
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            switch (tag) {
                case "offer":
                    // A 406 for offers triggers an immediate reload through onRetry instead of an
                    // error view, so each 406 reply leads to another request.
                    if (responseCode == 406) {
                        onRetry(tag);
                    } else if (ErrorViewUtils.shouldShowErrorView(responseCode)) {
                        // Otherwise ErrorViewUtils decides between a full error view and a toast;
                        // a null or blank message shows nothing.
                        ErrorViewUtils.showErrorView(getContext(), networkErrorContainer, message, tag, MyOffersFragment.this);
                    } else if (message != null && !message.trim().isEmpty()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "coupon":
                    // Coupon errors leave the offer list in place and only toast the message.
                    progressBarLayout.setVisibility(View.INVISIBLE);
                    if (message != null && !message.trim().isEmpty()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    // The action is read from the pending item's unchanged flag, where 0 means an
                    // apply was attempted.
                    String couponAction = (((OfferItem) pendingItem).getIsApplied() == 0) ? "applied" : "removed";
                    sendCouponEvent(couponAction, couponCode, "error", String.valueOf(responseCode), message);
            }
        }
    }

    /**
     * Only the "offer" tag is retried; any other tag does nothing.
     */
    @Override
    public void onRetry(String tag) {
        if (isAdded()) {
            switch (tag) {
                case "offer":
                    loadOffers();
                    break;
            }
        }
    }

    private void recordRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Example: 9 minutes after the last load the difference is 540000 ms, below 600000, so no
     * reload; at 10 minutes or more it reloads.
     */
    private boolean isRefreshDue() {
        long diff = System.currentTimeMillis() - lastRefreshTime; // diff in milliseconds
        return lastRefreshTime > 0 && diff >= 10 * 60 * 1000;
    }

    /**
     * This is the click listener of the items contained within the OffersRecyclerViewAdapter.
     *
     * @param v        The view on which the click action is performed.
     * @param position Position of the view on which the click action is performed.
     * @param object   Object instance associated with the view on which the click action is performed.
     */
    @Override
    public void onItemClick(View v, int position, Object object) {
        // Position and item are saved for every clicked view, but only the apply button starts a
        // request.
        int id = v.getId();
        this.position = position;
        pendingItem = object;
        if (id == R.id.tap_to_apply_btn) {
            // before applying the coupon a request needs to be made to the backend, hence the progressBar is shown
            OfferItem offerItem = (OfferItem) object;
            if (offerItem != null) {
                applyCoupon(offerItem.getDiscountCode(), offerItem.getIsApplied());
            }
        }

    }

    /**
     * Needs network; otherwise it only toasts and hides the progress bar, and couponCode keeps its
     * old value.
     */
    private void applyCoupon(String couponCode, int isApplied) {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> paramsMap = new HashMap<>();
            progressBarLayout.setVisibility(View.VISIBLE);
            // isApplied 0 sends the coupon code with the add action; any other value sends only
            // the remove action, with no code.
            if (isApplied == 0) {
                // apply coupon
                paramsMap.put(getString(R.string.coupon_code), couponCode);
                paramsMap.put(getString(R.string.action), getString(R.string.add));
            } else {
                // remove coupon
                paramsMap.put(getString(R.string.action), getString(R.string.remove));
            }
            this.couponCode = couponCode;
            com.zalvilix.purplle.network.ApiRequestHelper.sendRequest(context, paramsMap, "coupon", MyOffersFragment.this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reloads the offers; every other result is ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                loadOffers();
            }
        }
    }
}
