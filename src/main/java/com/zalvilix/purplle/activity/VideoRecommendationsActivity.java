/*
 * Shows a two-column grid of video items for a widget and pages through the server's results.
 * onCreate styles the toolbar and background for the current theme, shows a placeholder grid and
 * attaches a scroll listener, then calls loadWidget. loadWidget builds the query from page,
 * widgetId, module and moduleId and observes the mapped result of a widget request. The observer
 * either builds a new adapter on the first load or appends to the existing one when isLoadingMore
 * is set, keeping a trailing entry of display type 30 whenever the server reports more pages. The
 * span lookup, scroll listener and delayed tasks are each given the activity itself. Offline and
 * empty results show an error view whose retry runs loadWidget again.
 */
package com.zalvilix.purplle.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.VideoRecoItem;
import com.zalvilix.purplle.repository.BaseApiRequest;
import com.zalvilix.purplle.repository.VideoRecoRequest;
import com.zalvilix.purplle.repository.VideoViewTypeResolver;
import app.helpers.TaggedString;
import android.util.Pair;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.VideoListAdapter2;
import app.callbacks.MessageCallback;
import app.model2.ProductDetails2;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.helpers.ThemeConfig;
import app.viewmodels.AppViewModel;

import org.apache.commons.lang.StringUtils;

/**
 * This class is responsible to display video listing
 */
public class VideoRecommendationsActivity extends AndroidBaseActivity implements MessageCallback {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public LinearLayout networkErrorContainer;
    public MaterialProgressBar progressBar;
    public VideoListAdapter2 adapter;
    public AppViewModel viewModel;
    /**
     * Holds only the most recent page's fetched items, plus the trailing entry on a first load,
     * and is replaced on each success. It stays null until the first success because the
     * placeholder list in onCreate is a local variable. The error paths use it to choose between a
     * full error view and keeping the current grid.
     */
    public ArrayList<Item> items;
    /**
     * When true, a successful page is appended to the current adapter instead of replacing it.
     */
    public boolean isLoadingMore;
    /**
     * Sent as the page query parameter, starting at 1.
     */
    public int page = 1;
    /**
     * These empty defaults can become null after onCreate, because getStringExtra returns null for
     * missing extras; loadWidget guards each one.
     */
    public String widgetId = "";
    public String module = "";
    public String moduleId = "";
    public String pageType =  "";
    public String xId;
    public String title = "";
    /**
     * The id returned by the server, used for page info and analytics, while the adapter is given
     * the intent's widgetId.
     */
    public String responseWidgetId = "";
    /**
     * Stays null until a response with a title arrives, and then defaults to "0" when the response
     * has none.
     */
    public String listingStyle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_listing);

        StringUtils2.setupWindow(this);
        StringUtils2.setupWindow(this);
        Toolbar toolBar = findViewById(R.id.tool_bar_generic);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        StringUtils2.setupWindow(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (ThemeConfig.isDarkMode) {
            toolbarTitle.setTextColor(getResources().getColor(R.color.white));
            toolBar.setBackgroundColor(getResources().getColor(R.color.black));
            toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            toolbarTitle.setTextColor(getResources().getColor(R.color.black));
            toolBar.setBackgroundColor(getResources().getColor(R.color.white));
            toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        CoordinatorLayout coordinatorLayout = findViewById(R.id.bs_listing_root);
        if (ThemeConfig.isDarkMode)
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        else
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));

        recyclerView = findViewById(R.id.rv_beauty_studio);
        // The grid has two columns, and the span lookup decides how many columns each position
        // takes.
        layoutManager = new GridLayoutManager(VideoRecommendationsActivity.this, 2);
        layoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(VideoRecommendationsActivity.this));
        recyclerView.setLayoutManager(layoutManager);

        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) findViewById(R.id.network_error_container);

        if (getIntent() != null) {
            widgetId = getIntent().getStringExtra("widgetId");
            module = getIntent().getStringExtra("module");
            moduleId = getIntent().getStringExtra("moduleId");
        }

        // The factory ties the view model to this activity, so its videoViewTypeResolver is reused
        // across loadWidget calls.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(AppViewModel.class);

        // Twelve entries of display type 10 fill the grid until the first response. They go to a
        // separate adapter, so the adapter field stays null until a first load succeeds.
        ArrayList<Item> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Item item = new Item();
            item.setDisplayType(10);
            items.add(item);
        }

        recyclerView.setAdapter(new VideoListAdapter2(VideoRecommendationsActivity.this, items, title, widgetId, listingStyle, pageType));

        // The listener receives the activity, giving it access to the public paging fields.
        recyclerView.addOnScrollListener(new VideoRecommendationsScrollListener(this));

        loadWidget();
    }

    /**
     * Reads the first and last visible positions and, after 500 ms on the main thread, runs an
     * impression task for that range. The layout manager returns -1 when nothing is laid out, so
     * that case and a null items list post nothing.
     */
    public static void trackVisibleItems(VideoRecommendationsActivity videoRecommendationsActivity) {
        int startViewPos = videoRecommendationsActivity.layoutManager.findFirstVisibleItemPosition();
        int endViewPos = videoRecommendationsActivity.layoutManager.findLastVisibleItemPosition();

        if (startViewPos >= 0 && endViewPos >= 0 && videoRecommendationsActivity.items != null ) {
            new Handler(Looper.getMainLooper()).postDelayed(new VideoImpressionTask(videoRecommendationsActivity, startViewPos, endViewPos),500);
        }
    }

    /**
     * This method is responsible to fetch response and get widget
     */
    public final void loadWidget() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> mQueryParams = new HashMap<>();
            mQueryParams.put(getString(R.string.page_key), String.valueOf(page));
            // widget_id is always sent, blank when null, while module and module_id are left out
            // entirely when null.
            if (widgetId != null)
                mQueryParams.put(getString(R.string.widget_id), widgetId);
            else
                mQueryParams.put(getString(R.string.widget_id), "");

            if (module != null) {
                mQueryParams.put("module", module);
            }

            if (moduleId != null) {
                mQueryParams.put("module_id", moduleId);
            }

            mQueryParams.put(getString(R.string.mode_device), getString(R.string.mode_device_android));

            // build the widget request and observe its mapped result
            TaggedString requestPath = new TaggedString("/api/pages/widget");
            VideoViewTypeResolver repository = viewModel.videoViewTypeResolver;
            BaseApiRequest request = new VideoRecoRequest("get", repository.application.getApplicationContext(),
                    mQueryParams, requestPath, VideoRecoItem.class);

            // Each value the request emits is passed as a Pair to repository.fetch, and the
            // observer sees the LiveData that call returns; observation is bound to this
            // activity's lifecycle, and each call to loadWidget adds a new observer.
            Transformations.switchMap(request.liveData, input -> repository.fetch((Pair) input)).observe(VideoRecommendationsActivity.this, new Observer() {

                @Override
                public void onChanged(Object obj) {
                    Resource<VideoRecoItem> response = (Resource<VideoRecoItem>) obj;

                    // Only SUCCESS and ERROR are handled; any other status reaches no case and
                    // changes nothing.
                    switch (response.status) {
                        case SUCCESS:

                            // An empty or missing page means different things by mode. While
                            // loading more, only the trailing entry is dropped. On a first load,
                            // the grid and progress view are hidden and the error view offers a
                            // retry through onMessage.
                            if (null == response.data || response.data.getRecItems() == null || response.data.getRecItems().size() <= 0) {
                                if (isLoadingMore) {
                                    if (adapter.videos != null && adapter.videos.size() > 0) {
                                        // After removing the last element, its old index equals
                                        // the new size. For example, with 21 entries, index 20 is
                                        // removed, the size becomes 20, and position 20 is
                                        // reported as removed.
                                        if (((Item) adapter.videos.get(adapter.videos.size() - 1)).getDisplayType() == 30) {
                                            adapter.videos.remove(adapter.videos.size() - 1);
                                            adapter.notifyItemRemoved(adapter.videos.size());
                                        }
                                    }
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    StringUtils2.showErrorView(VideoRecommendationsActivity.this,
                                            networkErrorContainer,
                                            getString(R.string.no_videos_error_msg),
                                            "/api/pages/widget",
                                            VideoRecommendationsActivity.this);
                                }
                                break;
                            }

                            progressBar.setVisibility(View.GONE);

                            // Page metadata and the toolbar title are refreshed only when the
                            // response has a title; otherwise the previous values stay in place.
                            if (response.data.getTitle() != null) {
                                title = response.data.getTitle() != null ? response.data.getTitle() : "";
                                pageType = response.data.getPageType() != null ? response.data.getPageType() : "";
                                responseWidgetId = response.data.getWidgetId() != null ? response.data.getWidgetId() : "";
                                xId = response.data.getxId() != null ? response.data.getxId() : "";
                                listingStyle = response.data.getListingStyle() != null ? response.data.getListingStyle() : "0";

                                StringUtils2.setToolbarTitle(VideoRecommendationsActivity.this, StringUtils.capitalize(response.data.getTitle()));
                            }

                            // Page info and analytics are sent on every successful page, with the
                            // current page number and the count of items fetched on it.
                            setPageInfo(pageType, responseWidgetId, title);
                            AnalyticsTracker.trackPageScreenView(getApplicationContext(), pageType, responseWidgetId, title, xId, page,
                                    String.valueOf(response.data.getRecItems().size()));

                            ProductDetails2 productDetails2 = new ProductDetails2();
                            productDetails2.pageType = pageType;
                            productDetails2.widgetId = responseWidgetId;
                            productDetails2.pageTitle = title;

                            AnalyticsTracker.dispatchEvent(getApplicationContext(), productDetails2, pageType);

                            // A value of 1 adds a trailing entry of type 30; any other value ends
                            // the list without one.
                            int hasMore = response.data.getHasMore();

                            items = new ArrayList<>();

                            for (Item item : response.data.getRecItems()) {
                                // Every fetched item is marked as display type 20 before it
                                // reaches the adapter.
                                item.setDisplayType(20);
                                items.add(item);
                            }

                            // The old trailing entry is stripped before the new items go in, so it
                            // always stays last. For example, 20 remaining entries plus 10 new
                            // ones give a size of 30, and positions 20 to 29 are reported as
                            // inserted.
                            if (isLoadingMore) {
                                if (adapter.videos != null && adapter.videos.size() > 0) {
                                    if (((Item) adapter.videos.get(adapter.videos.size() - 1)).getDisplayType() == 30) {
                                        adapter.videos.remove(adapter.videos.size() - 1);
                                        adapter.notifyItemRemoved(adapter.videos.size());
                                    }
                                }

                                if (items.size() > 0) {
                                    adapter.videos.addAll(items);
                                    adapter.notifyItemRangeInserted(adapter.videos.size() - items.size(), items.size());
                                }

                                if (hasMore == 1) {
                                    Item item = new Item();
                                    item.setDisplayType(30);
                                    adapter.videos.add(item);
                                    adapter.notifyItemInserted(adapter.videos.size() - 1);
                                }
                            } else {
                                // On a first load the trailing entry goes into the items list
                                // itself, and a fresh adapter replaces the placeholder one.
                                if (hasMore == 1) {
                                    Item item = new Item();
                                    item.setDisplayType(30);
                                    items.add(item);
                                }

                                adapter = new VideoListAdapter2(VideoRecommendationsActivity.this, items, title, widgetId, listingStyle, pageType);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(adapter);
                                // A refresh task runs 700 ms after the new adapter is attached.
                                new Handler(Looper.getMainLooper()).postDelayed(new VideoRecommendationsRefreshTask(VideoRecommendationsActivity.this), 700);
                            }
                            break;

                        // With nothing loaded yet, the error view's retry runs loadWidget
                        // directly. Otherwise the grid is kept and only the trailing entry is
                        // removed, so no more pages appear to be pending.
                        case ERROR:
                            progressBar.setVisibility(View.GONE);
                            if (null == items || items.isEmpty()) {
                                StringUtils2.showErrorView(VideoRecommendationsActivity.this,
                                        networkErrorContainer,
                                        getString(R.string.no_videos_error_msg),
                                        "/api/pages/widget",
                                        new MessageCallback() {
                                            @Override
                                            public void onMessage(String tag) {
                                                loadWidget();
                                            }
                                        });
                            } else {
                                if (adapter.videos != null && adapter.videos.size() > 0) {
                                    if (((Item) adapter.videos.get(adapter.videos.size() - 1)).getDisplayType() == 30) {
                                        adapter.videos.remove(adapter.videos.size() - 1);
                                        adapter.notifyItemRemoved(adapter.videos.size());
                                    }
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            // Offline with nothing loaded, a full error view is shown, and its retry comes back
            // through onMessage. Once items exist, only a toast appears and the grid is left as it
            // is.
            progressBar.setVisibility(View.GONE);

            if (null == items || items.isEmpty()) {
                StringUtils2.showErrorView(VideoRecommendationsActivity.this,
                        networkErrorContainer,
                        getString(R.string.network_failure_msg),
                        "/api/pages/widget",
                        this);
            } else {
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed here as back; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home)
            return super.onOptionsItemSelected(item);
        onBackPressed();
        return true;
    }

    @Override
    public final void onMessage(String tag) {
        // The retry ignores the tag and reloads with the current page and widget parameters.
        loadWidget();
    }
}
