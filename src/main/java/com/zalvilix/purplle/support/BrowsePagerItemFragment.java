/*
 * Shows one tab of a two-column list of threads, loading them page by page through
 * ApiClient.fetchThreads with this fragment as the callback. onCreateView reads the tab's
 * arguments, builds the grid and starts the first load. onResponse either replaces the list (first
 * load, retry, event reload) or appends to it when refresh() has set the refreshing flag, and
 * keeps a trailing loader item while hasMore is 1. A scroll listener, attached after a delay,
 * hides or shows the parent BrowseFragment's chat button and sends analytics impressions for
 * mostly visible threads. The first tab also reacts to EventBus messages and can show a banner
 * that leads to login or the beauty profile.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.FragmentTags;
import com.zalvilix.purplle.adapter.ThreadListAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.bean.model.browse.ThreadItem;
import com.zalvilix.purplle.bean.model.browse.ThreadResponse;
import com.zalvilix.purplle.api.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.session.UserSession;
import com.zalvilix.purpllebase.network.NetworkUtils;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.TagUtils;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowsePagerItemFragment extends Fragment implements ApiCallback<String>,
        RetryListener, ItemClickListener, ObservableFragment {
    private RecyclerView recyclerView;
    private MaterialProgressBar progressBar;
    private Context context;
    private LinearLayout networkErrorContainer;
    /**
     * Page to request next. loadThreads sends the current value and a successful response
     * increments it, so after the first successful response this holds 2.
     */
    private int page = 1;
    /**
     * Set by refresh(); while true, the next successful response appends to threads instead of
     * replacing them. It is cleared by that response and by every failure path, so a retry after a
     * failure replaces the list.
     */
    private boolean refreshing;
    private String tabTitle;
    private String threadType;
    private String threadTypeValue;
    private int tabPosition;
    private ImageView beautyBannerView;
    private Animation slideAnimation;
    /**
     * True when a type 3 header item sits at index 0 of threads; impression positions are then
     * shifted by one more.
     */
    private boolean headerInserted;
    /**
     * Found by tag in onCreateView; its chat button is the view that the scroll listener hides and
     * shows.
     */
    private BrowseFragment browseFragment;

    /**
     * List shared with ThreadListAdapter. Besides server threads it may hold a type 1 loader item
     * at the end and a type 3 header at index 0, both built in onResponse.
     */
    private ArrayList<ThreadItem> threads = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * Stays -1 until the first successful response, then holds the server's getHasMore value; 1
     * adds a loader item, and 0 lets the chat button hide at the end of the list.
     */
    private int hasMore = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.browser_pager_item, container, false);
        context = getActivity();
        // Each argument is read with a key taken from string resources, so whoever creates this
        // fragment must store them under the same resource strings.
        tabTitle = getArguments().getString(getString(R.string.tab_title));
        threadTypeValue = getArguments().getString(getString(R.string.thread_type_value));
        threadType = getArguments().getString(getString(R.string.thread_type));
        tabPosition = getArguments().getInt(getString(R.string.tab_position_key));
        initViews(view);

        // Restarts from the first page whenever the view is created; the spinner stays until
        // onResponse or onLoadError hides it.
        page = 1;
        progressBar.setVisibility(View.VISIBLE);
        loadThreads();

        slideAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.slide_left_to_right);
        slideAnimation.setDuration(100);
        // Expects a BrowseFragment under this tag in the activity's fragment manager; the cast and
        // the getChatButton call depend on it.
        browseFragment = ((BrowseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TagUtils.makeTag(0, FragmentTags.BROWSE)));
        beautyBannerView = browseFragment.getChatButton();
        // The scroll listener is attached only if the device is online at view creation, and only
        // after 2000 ms; the GTM_CONTAINER_UPDATE branch of onMessageEvent is the only other place
        // that attaches it.
        if (NetworkErrorHelper.isOnline(context)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addScrollListener();
                }
            }, 2000);
        }

        return view;
    }

    private void addScrollListener() {
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // While m() differs from B() - 1 and the chat button is gone, the button is shown
                // again and the parent is told it is no longer hidden, undoing what the idle
                // handler below does.
                if (layoutManager.m() != layoutManager.B() - 1 && beautyBannerView.getVisibility() == View.GONE) {
                    beautyBannerView.setVisibility(View.VISIBLE);
                    browseFragment.setChatHidden(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The chat button slides out only when scrolling stops with m() equal to B() -
                    // 1 and the last response reported hasMore 0; with hasMore -1 or 1 it stays
                    // visible.
                    if (layoutManager.m() == layoutManager.B() - 1 && hasMore == 0) {
                        //Last page is reached
                        if (beautyBannerView.getVisibility() == View.VISIBLE) {
                            browseFragment.setChatHidden(true);
                            beautyBannerView.startAnimation(slideAnimation);
                            beautyBannerView.setVisibility(View.GONE);
                        }

                    }

                    final int firstVisibleItem = layoutManager.l();
                    final int lastVisibleItem = layoutManager.m();

                    // Every idle state checks the range from l() to m() for impressions, and only
                    // when both ends are non-negative.
                    if (firstVisibleItem >= 0 && lastVisibleItem >= 0 && threads != null) {
                        sendImpressions(firstVisibleItem, lastVisibleItem);
                    }
                }
            }

            private void sendImpressions(final int firstVisibleItem, final int lastVisibleItem) {
                // Runs 500 ms later against threads as it stands at that moment; indices past the
                // end of the list are skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // send impression for these items
                        ArrayList<String> impressions = new ArrayList<>();
                        ArrayList<Integer> position = new ArrayList<>();
                        ArrayList<String> typeList = new ArrayList<>();
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            if (i < threads.size()) {
                                ThreadItem item = threads.get(i);
                                // Only type 0 entries count, so loader (1) and header (3) items
                                // never produce impressions. A holder must exist, and its
                                // PercentVisibleLayout must report more than 80 percent visible.
                                if (item.getType() == 0) {
                                    RecyclerView.ViewHolder holder = recyclerView.d(i);
                                    if (holder != null) {
                                        PercentVisibleLayout visibleLayout = (PercentVisibleLayout) holder.itemView;
                                        if (visibleLayout.getVisiblePercentage() > 80) {

                                            // have to check for already impression sent
                                            if (!item.isImpressionSent()) {
                                                item.setImpressionSent(true);
                                                impressions.add(item.getId());
                                                // The reported position is i + 1, plus one more when
                                                // headerInserted: index 4 becomes 5, or 6 with the
                                                // header.
                                                position.add(headerInserted ? i + 1 + 1 : i + 1);

                                                if (item.getThreadType() != null && !item.getThreadType().trim().isEmpty()) {
                                                    typeList.add(item.getThreadType());
                                                } else {
                                                    // A null or blank thread type is reported as
                                                    // "default", which keeps typeList the same length as
                                                    // impressions and position.
                                                    typeList.add("default");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // Sends a single event for all items newly counted in this pass, and
                        // nothing when none qualified.
                        if (!impressions.isEmpty()) {
                            AnalyticsTracker.trackEvent(context, "feature_impression",
                                    AnalyticsTracker.buildImpressionData(typeList, impressions, position
                                            , "LISTING_THREAD", threadTypeValue
                                            , tabTitle, "thread", false), "SHOP");
                        }
                    }
                }, 500);
            }
        });
    }


    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setupRecyclerView();
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
    }

    private void setupRecyclerView() {
        // The adapter is given the threads list itself, so every change made to threads here
        // affects the list the adapter holds.
        ThreadListAdapter mAdapter = new ThreadListAdapter(context, this, threads, tabTitle, threadTypeValue, this);
        recyclerView.setAdapter(mAdapter);
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 3, 6 and so on always take the full width, so without special items
                // the rows go 0 | 1,2 | 3 | 4,5 | 6. The threads.get call needs position to be
                // inside threads.
                int viewType = threads.get(position).getType();
                // loading (1) and header (3) items span the full row
                return (position == 0 || position % 3 == 0 || viewType == 1 || viewType == 3) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * When offline, no request is made; the error container is shown with this fragment as the
     * retry listener, which leads to onRetry.
     */
    private void loadThreads() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.thread_type), threadType);
            params.put(getString(R.string.thread_type_value), threadTypeValue);
            // The current page is sent. page is advanced only when a successful response arrives,
            // so the next call asks for the following page.
            params.put(getString(R.string.page), String.valueOf(page));
            // The result comes back through onResponse or onLoadError under the request tag
            // "threads".
            ApiClient.fetchThreads(context.getApplicationContext(), params, "threads", this);
        } else {
            NetworkErrorHelper.showError(context, networkErrorContainer, getString(R.string.network_failure_msg), "threads", this);
        }
    }

    @Override
    public void onResponse(Object data, String requestTag) {
        // Responses that arrive after the fragment is detached are dropped before any view or
        // getString call.
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        Gson gson = new Gson();
        ThreadResponse response = gson.fromJson(data.toString(), ThreadResponse.class);

        if (response != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            // Drops the old trailing loader first, so that appended threads don't end up after it.
            removeLoadingItem();
            hasMore = response.getHasMore();
            // page advances only here, on success, so a failed request is asked for again with the
            // same page number.
            page++;
            if (!refreshing) {
                threads.clear();
                if (response.getThreads() != null) {
                    threads.addAll(response.getThreads());
                }
                if (hasMore == 1) {
                    ThreadItem loaderItem = new ThreadItem();
                    loaderItem.setType(1);
                    threads.add(loaderItem);
                }
                // The header is added only on tab 0 and only while beauty points are below 100 (99
                // shows it, 100 does not). It is placed at index 0 after the loader item is added.
                if (tabPosition == 0 && UserSession.getBeautyPoints(context) < 100) {
                    ThreadItem headerDummy = new ThreadItem();
                    headerDummy.setType(3);
                    threads.add(0, headerDummy);
                    recyclerView.getAdapter().e();
                    headerInserted = true;
                } else {
                    headerInserted = false;
                    recyclerView.getAdapter().e();
                }
            } else {
                // Append path: the new threads follow the existing ones, and a new loader item is
                // added if hasMore is still 1.
                refreshing = false;
                if (response.getThreads() != null) {
                    threads.addAll(response.getThreads());
                }
                if (hasMore == 1) {
                    ThreadItem loaderItem = new ThreadItem();
                    loaderItem.setType(1);
                    threads.add(loaderItem);
                }
                recyclerView.getAdapter().e();
            }
        } else {
            refreshing = false;
            if (response != null && response.getMessage() != null) {
                // With nothing listed yet, the server message goes into the full error view with
                // retry. With items already listed, only a generic toast appears and the list
                // stays as it is.
                if (threads == null || threads.size() == 0) {
                    NetworkErrorHelper.showError(context, networkErrorContainer, response.getMessage(), requestTag, this);
                } else {
                    Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    removeLoadingItem();
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().e();
                    }
                }
            } else {
                Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                removeLoadingItem();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().e();
                }
            }
        }
    }

    /**
     * Removes the last entry only when it is a type 1 loader; does nothing on an empty list.
     */
    private void removeLoadingItem() {
        if (threads != null && threads.size() > 0 &&
                threads.get(threads.size() - 1).getType() == 1) {
            threads.remove(threads.size() - 1);
        }
    }

    @Override
    public void onLoadError(String msg, int code, String requestTag) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        refreshing = false;
        // The full error view is used only for error codes that shouldShowError accepts and only
        // while the list is empty; otherwise a toast shows msg and the loader item is removed.
        if (NetworkErrorHelper.shouldShowError(code) && (threads == null || threads.isEmpty())) {
            NetworkErrorHelper.showError(context, networkErrorContainer, msg, requestTag, this);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            removeLoadingItem();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().e();
            }
        }
    }

    @Override
    public void onRetry(String retryAttempt) {
        if (!isAdded()) {
            return;
        }
        // Goes back to page 1. refreshing is already false after every failure path, so the
        // response replaces the list.
        page = 1;
        networkErrorContainer.setVisibility(View.GONE);
        loadThreads();
    }

    /**
     * Leaves page as it is, so this asks for the page after the last successful one, and
     * onResponse appends it; after two successful responses, for example, page is 3.
     */
    public void refresh() {
        refreshing = true;
        loadThreads();
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout layout, View child, int offset) {
        // Offset syncing with the SmoothAppBarLayout is handed to Utils.syncOffset, with the
        // recycler view as the scroll target.
        return Utils.syncOffset(layout, child, offset, getScrollTarget());
    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        // Only the beauty banner's view id is handled; clicks on other views do nothing here.
        switch (view.getId()) {
            case R.id.beauty_banner_root:
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM",
                        AnalyticsTracker.buildClickData(null, null,
                                null, "LISTING_THREAD", threadTypeValue,
                                tabTitle, "my_beauty_profile",
                                null, "beauty_profile_banner", null), "SHOP");

                openBeautyProfile();
                break;
        }

    }

    private void openBeautyProfile() {
        // A logged-in user goes straight to the profile screen (request 112); anyone else goes to
        // AuthenticationActivity first (request 111).
        if (UserSession.isLoggedIn(context)) {
            Intent intent = new Intent(context, FragmentLauncherActivity.class);
            intent.putExtra(context.getString(R.string.start_activity), getString(R.string.beauty_profile));
            startActivityForResult(intent, 112);
        } else {
            Intent intent = new Intent(context, AuthenticationActivity.class);
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // When login returns OK with a login extra other than cancel,
                    // openBeautyProfile runs again and opens the profile if the session now counts
                    // as logged in. Results for request 112 are ignored.
                    if (data != null && !data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                        openBeautyProfile();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the tab at position 0 makes these EventBus calls: here in onStart, with the
        // matching calls in onDestroy.
        if (tabPosition == 0 && !EventBus.a().b(this)) {
            EventBus.a().a(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabPosition == 0 && EventBus.a().b(this)) {
            EventBus.a().c(this);
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        if (!isAdded()) {
            return;
        }
        EventMessage.EventType eventType = eventMessage.getType();
        if (eventType == EventMessage.EventType.BEAUTY_PERCENTAGE) {
            // Reloads from page 1 with the spinner showing. With refreshing false the list is
            // replaced, so the header check against beauty points runs again.
            page = 1;
            progressBar.setVisibility(View.VISIBLE);
            loadThreads();

        } else if (eventType == EventMessage.EventType.GTM_CONTAINER_UPDATE) {
            // When online, the chat button's visibility is updated and the scroll listener is
            // attached again after 2000 ms.
            if (NetworkErrorHelper.isOnline(context)) {
                if (browseFragment != null)
                    browseFragment.updateChatVisibility();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addScrollListener();
                    }
                }, 2000);
            }
        }
    }


}
