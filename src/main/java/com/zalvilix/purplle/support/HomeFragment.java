/*
 * Shows the home screen's list of offer widgets: loadOffers requests "home" through ApiClient,
 * onResponse parses the JSON with Gson into widgets and hands them to a WidgetAdapter on the
 * RecyclerView, and failures fall back to an error view or a toast. A swipe refresh, the retry
 * path and onResume all reload through loadOffers. onResume reloads only when ten minutes have
 * passed since the last successful fetch. After scrolling comes to rest, trackImpressions inspects
 * the visible widgets half a second later and reports banner offer impressions once per offer
 * item. The widgets list and lastFetchTime are the state shared by fetching, impression tracking
 * and the refresh timer.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.SearchActivity;
import com.zalvilix.purplle.adapter.WidgetAdapter;
import com.zalvilix.purplle.bean.model.offer.OfferItem;
import com.zalvilix.purplle.bean.model.offer.OffersWidgets;
import com.zalvilix.purplle.bean.model.offer.Widget;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment implements ApiCallback<String>,
        RetryListener {

    private RecyclerView offersRecycler;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout progressLayout, networkErrorContainer;
    /**
     * Context saved in onAttach; the refresh listener, the search click, the adapter and the
     * network checks all read it.
     */
    private Context context;
    private FrameLayout searchBar;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by showWidgets after a response with at least one widget; trackImpressions indexes
     * into it by adapter position.
     */
    private List<Widget> widgets;
    /**
     * 10 × 60 × 1000 = 600,000 ms between automatic reloads on resume.
     */
    private static final long REFRESH_INTERVAL_MS = 10L * 60 * 1000; // 10 minutes
    /**
     * Wall-clock time of the last non-null response; 0 means no fetch has completed yet, which
     * isRefreshDue treats as not due.
     */
    private long lastFetchTime = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_fragment_layout, container, false);

        progressLayout = view.findViewById(R.id.progress_bar_layout);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    swipeContainer.setRefreshing(true);
                    loadOffers();
                    // loadOffers makes the full-screen progress layout visible, so it is hidden
                    // again here and the swipe spinner is the only indicator; onResponse or
                    // onError stops the spinner.
                    progressLayout.setVisibility(View.GONE);
                } else {
                    // Offline, the spinner stops at once and only a toast is shown; the list keeps
                    // its current contents.
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Views must be bound before loadOffers and setupScrollListener run: loadOffers toggles
        // progressLayout and networkErrorContainer, and the scroll listener reads offersRecycler
        // and layoutManager.
        setupViews(view);
        networkErrorContainer = view.findViewById(R.id.network_error_container);
        loadOffers();
        setupScrollListener();

        return view;
    }

    private void setupViews(View view) {
        offersRecycler = view.findViewById(R.id.offers_recycler);
        layoutManager = new LinearLayoutManager(context);
        searchBar = view.findViewById(R.id.search_bar);
        offersRecycler.setLayoutManager(layoutManager);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                // The search activity receives a boolean extra keyed by the no_transition string
                // resource.
                intent.putExtra(getString(R.string.no_transition), true);
                startActivity(intent);
            }
        });
    }

    private void setupScrollListener() {
        offersRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Tracking runs only once scrolling has come to rest, and both positions must be
                // non-negative before they are passed on as an inclusive range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisible = layoutManager.l();
                    int lastVisible = layoutManager.m();
                    if (firstVisible >= 0 && lastVisible >= 0) {
                        trackImpressions(firstVisible, lastVisible);
                    }
                }
            }
        });
    }

    private void trackImpressions(final int start, final int end) {
        // The check is posted 500 ms after scrolling stops, and widgets is read at that later
        // time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = start; i <= end; i++) {
                    // Positions past the end of widgets are skipped without ending the loop.
                    if (i >= widgets.size()) {
                        continue;
                    }
                    Widget widget = widgets.get(i);
                    boolean isFull = widget.getType().equalsIgnoreCase(WidgetAdapter.TYPE_FULL_BANNER);
                    // A full banner holding more than one offer item ends the whole pass with
                    // return, so widgets after it in the range are not checked this time.
                    if (isFull && widget.getOfferItems().size() > 1) {
                        return;
                    }
                    if (widget.getType().equalsIgnoreCase(WidgetAdapter.TYPE_HALF_BANNER) || isFull) {
                        RecyclerView.ViewHolder holder = offersRecycler.d(i);
                        // A position in the range may have no holder; it is skipped.
                        if (holder == null) {
                            continue;
                        }
                        // For banner types the item view must be a PercentVisibleLayout; its
                        // single visible percentage decides for every offer item of the widget.
                        int percentVisible = ((PercentVisibleLayout) holder.itemView).getVisiblePercent();
                        ArrayList<String> slots = new ArrayList<>();
                        ArrayList<Integer> positions = new ArrayList<>();
                        ArrayList<String> originIds = new ArrayList<>();

                        int index = 0;
                        // index counts from 1, so positions are 1-based. Example: a half banner at
                        // 90% visible with two unsent items reports positions [1, 2] and flags
                        // both as sent, so the next pass sends nothing for them; at exactly 80%
                        // nothing is sent.
                        for (OfferItem o : widget.getOfferItems()) {
                            index++;
                            if (percentVisible > 80 && !o.isImpressionSent()) {
                                o.setImpressionSent(true);
                                slots.add(o.getSlot());
                                positions.add(index);
                                originIds.add(o.getVisibilityId());
                            }
                        }
                        // At most one event is sent per widget, and only when some item was newly
                        // flagged; sort labels it FULL or HALF_BANNER.
                        if (!originIds.isEmpty()) {
                            String sort = "HALF_BANNER";

                            if (isFull)
                                sort = "FULL";

                            AnalyticsTracker.trackEvent(
                                    context,
                                    "feature_impression",
                                    AnalyticsTracker.buildImpressionData("banner",
                                            originIds,
                                            positions,
                                            "SHOP_HOME",
                                            null,
                                            null,
                                            slots,
                                            "IMPRESSION",
                                            sort)
                                    , "SHOP");
                        }
                    } else if (widget.getType().equals(WidgetAdapter.TYPE_RECOMMENDATION)) {
                        RecyclerView.ViewHolder holder = offersRecycler.d(i);
                        if (holder == null) {
                            continue;
                        }
                        ImpressionRecyclerView recommendationRecycler = holder.itemView.findViewById(R.id.offers_recommendation_recycler);
                        // Recommendation widgets pass impression reporting to their nested
                        // ImpressionRecyclerView, found in the holder's view by id.
                        recommendationRecycler.sendImpressions(true);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 10 min check implemented for network request for home
        if (isRefreshDue()) {
            loadOffers();
        }
    }

    private void loadOffers() {
        // Sends a GET with empty params tagged "home", with this fragment as the callback; onError
        // and onRetry switch on that tag. Offline, the error view is shown with this fragment as
        // its RetryListener instead.
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            ApiClient.getRequest(context, params, "home", this);
        } else {
            progressLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer, getString(R.string.network_failure_msg), "home", this);
        }
    }

    @Override
    public void onResponse(Object response, String tag) {
        // Every response clears the loading and error states and reveals the search bar before its
        // content is checked.
        networkErrorContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);

        if (response == null) {
            NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer, getString(R.string.no_items_msg), tag, this);
        } else {
            Gson gson = new Gson();
            // The response's toString() is parsed as JSON; a null result, a null widget list or an
            // empty one shows the no_items message instead of a list.
            OffersWidgets offers = gson.fromJson(response.toString(), OffersWidgets.class);
            if (offers != null && offers.getWidgets() != null && !offers.getWidgets().isEmpty()) {
                showWidgets(offers.getWidgets());
            } else {
                NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer, getString(R.string.no_items_msg), tag, this);
            }
            // record time after a successful fetch
            recordFetchTime();
        }
    }

    private void showWidgets(List<Widget> widgets) {
        // Replaces the shared list and builds a new adapter each time, so a refresh swaps the
        // whole list.
        this.widgets = widgets;
        WidgetAdapter adapter = new WidgetAdapter(context, widgets);
        offersRecycler.setAdapter(adapter);
    }

    @Override
    public void onError(String errorMessage, int responseCode, String tag) {
        progressLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);

        // Only the "home" tag is handled. A 406 calls onRetry straight away, so each 406 response
        // leads to another request. Other codes show the error view when
        // NetworkErrorHelper.shouldShowErrorView returns true, otherwise a toast unless the
        // message is null or blank.
        switch (tag) {
            case "home":
                if (responseCode == 406) {
                    onRetry(tag);
                } else if (NetworkErrorHelper.shouldShowErrorView(responseCode)) {
                    NetworkErrorHelper.showErrorView(getContext(), networkErrorContainer, errorMessage, tag, this);
                } else {
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onRetry(String tag) {
        // Reloads only while the fragment is added to its activity.
        if (isAdded()) {
            switch (tag) {
                case "home":
                    loadOffers();
                    break;
            }
        }
    }

    private void recordFetchTime() {
        lastFetchTime = System.currentTimeMillis();
    }

    private boolean isRefreshDue() {
        long elapsed = System.currentTimeMillis() - lastFetchTime;
        // Example: last fetch at T, resume at T + 600,000 ms gives true; resume at T + 599,999 ms,
        // or before any fetch (lastFetchTime 0), gives false.
        return lastFetchTime > 0 && elapsed >= REFRESH_INTERVAL_MS; // 10 minutes
    }
}
