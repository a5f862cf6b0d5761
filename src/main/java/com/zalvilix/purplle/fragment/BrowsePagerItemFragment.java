/*
 * Loads and shows one browse tab's threads as a paged two-column grid. onCreateView reads the tab
 * settings from the arguments, binds ThreadAdapter and ThreadSpanSizeLookup to the shared threads
 * list, requests the current page, and attaches ThreadScrollListener two seconds later. onResponse
 * parses the reply with Gson. A first load replaces the list; otherwise the page is appended. A
 * trailing type 1 item marks that more data exists, and a type 3 banner is put first on tab 0
 * while the beauty profile is incomplete. Failures show a retry view when nothing is loaded yet,
 * and a toast otherwise; retry calls onMessage, which reloads from page 1. A banner tap leads to
 * login and then the beauty profile screen.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.model.browse.TabCategories;
import com.zalvilix.purplle.model.browse.ThreadItem;
import com.zalvilix.purplle.model.browse.ThreadResponse;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import com.google.gson.Gson;
import app.shop.main.adapter.ThreadAdapter;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;
import org.json.JSONObject;
import app.shop.main.ui.ThreadScrollListener;
import app.shop.main.ui.ThreadSpanSizeLookup;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

public class BrowsePagerItemFragment extends Fragment implements MessageCallback, ResultCallback<Object>,
        ObservableFragment, ItemClickListener {

    public RecyclerView recyclerView;
    public MaterialProgressBar progressBar;
    /**
     * The same list object is handed to ThreadAdapter and to ThreadSpanSizeLookup through this
     * fragment. Every change to it below is followed by notifyDataSetChanged.
     */
    public ArrayList<ThreadItem> threads = new ArrayList<>();
    public Context context;
    /**
     * Sent as the page request parameter; within this class it is only ever reset to 1, in
     * onMessage.
     */
    public int currentPage = 1;
    public LinearLayout networkErrorContainer;
    public String tabTitle, threadTypeValue, threadType;

    public GridLayoutManager gridLayoutManager;
    public int tabPosition;
    /**
     * xId from the last successful response, reported by trackListingView and also copied into
     * tabCategories.
     */
    public String cursorId;
    /**
     * True exactly when a type 3 banner item sits at index 0 of threads after a first-page load.
     */
    public boolean showsBanner;
    public int threadCount;
    /**
     * Decides whether a successful response is appended as a further page or replaces the list;
     * this class only ever resets it to false.
     */
    public boolean isPaginating;
    public TabCategories tabCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_pager_item, container, false);
        context = getActivity();
        // The fragment must be created with arguments holding the tab title, thread type, thread
        // type value, tab position and the "item" TabCategories parcelable.
        tabTitle = getArguments().getString(getString(R.string.tab_title));
        threadTypeValue = getArguments().getString(getString(R.string.thread_type_value));
        threadType = getArguments().getString(getString(R.string.thread_type));
        tabPosition = getArguments().getInt(getString(R.string.tab_position_key));
        tabCategories = getArguments().getParcelable("item");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ThreadAdapter threadAdapter = new ThreadAdapter(context,
                this, threads, tabTitle, threadTypeValue, this);
        recyclerView.setAdapter(threadAdapter);
        gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new ThreadSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        // The progress bar stays visible until onResponse or onRequestError hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadThreads();
        // The pagination listener is attached on the main looper 2000 ms after view creation, so
        // scrolling in that window does not trigger it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //execute the task to add the pagination scroll listener
                recyclerView.addOnScrollListener(new ThreadScrollListener(BrowsePagerItemFragment.this));
            }
        }, 2000);
        return view;
    }

    public final void loadThreads() {
        // Both the connectivity check and the request use the application context.
        Context appContext = context.getApplicationContext();
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put(getString(R.string.thread_type), threadType);
            requestMap.put(getString(R.string.thread_type_value), threadTypeValue);
            // The page number is sent as a string, for example "1" on the first load.
            requestMap.put(getString(R.string.page), "" + currentPage);
            ApiUtils.sendRequest(appContext, requestMap, "threads", null, this);
        } else {
            // When offline, the error view gets the tag "threads", and its retry leads to onMessage.
            Util.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "threads", this);
        }

    }

    @Override
    public void onMessage(String s) {
        // Callbacks can arrive after the fragment is detached, when getString and the views are no
        // longer usable, so they are ignored then.
        if (!isAdded()) {
            return;
        }
        // A retry always restarts from page 1 and hides the error view before loading again.
        currentPage = 1;
        networkErrorContainer.setVisibility(View.GONE);
        loadThreads();
    }

    @Override
    public void onItemClick(View v, int position, Object extrasObject) {
        switch (v.getId()) {
            // Only the beauty banner is handled here: it logs a click-stream event with the tab
            // title and thread type value, then opens the beauty profile.
            case R.id.beauty_banner_root:
                AnalyticsTracker.dispatchEvent(context,
                        AnalyticsTracker.buildClickStreamEvent(null, null,
                                "listing_thread", threadTypeValue, tabTitle,
                                "my_beauty_profile", null, "beauty_profile_banner", null), "CLICK_STREAM");
                openBeautyProfile();
                break;
            default:
                break;
        }
    }



    public final void trackListingView() {
        // Reports the values from the latest response; before any response, cursorId is null and
        // threadCount is 0.
        AnalyticsTracker.trackScreenView(getContext(), "listing_thread", "default",
                "page", cursorId, tabTitle, threadTypeValue, String.valueOf(threadCount),
                currentPage, "");
    }

    public final void openBeautyProfile() {
        // Logged-in users go straight to the "Beauty Profile" screen with request 112, which
        // onActivityResult here does not handle. Others go to login with request 111, and a
        // successful login reopens this method.
        if (AppPreferences.isUserLoggedIn(context)) {
            Intent intent = new Intent(context, FragmentLauncherActivity.class);
            intent.putExtra(context.getString(R.string.start_activity), "Beauty Profile");
            intent.putExtra(getString(R.string.return_to_main), false);
            startActivityForResult(intent, 112);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            Intent intent = new Intent(context, AuthenticationActivity.class);
            intent.putExtra(getString(R.string.page_type), "listing_thread");
            intent.putExtra(getString(R.string.screen_type), 2);
            startActivityForResult(intent, 111);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View parent, int scrollY) {
        return Utils.syncOffset(appBarLayout, parent, scrollY, getScrollTarget());
    }

    @Override
    public void onResponse(JSONObject obj, Object extra) {
        // The request tag is taken from the extra and reused when a retry view is shown.
        String reqTag = (String) extra;
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        ThreadResponse threadResponse = new Gson().fromJson(obj.toString(), ThreadResponse.class);
        // Success needs a parsed response whose status equals the success string, ignoring case;
        // anything else takes the error branch below.
        if (threadResponse != null && threadResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            //récupérer l'xId et le passer à TabCategories
            cursorId = threadResponse.getxId();
            // Dropping a trailing type 1 item first means a new page is appended after real
            // threads, not after the old placeholder.
            removeLoadingItem();
            tabCategories.setxId(threadResponse.getxId());

            int hasMore = threadResponse.getHasMore();
            if (threadResponse.getThreads() != null) {
                threadCount = threadResponse.getThreads().size();
                // Listing views are tracked only while the tab is visible; otherwise
                // setUserVisibleHint tracks them when the tab is shown.
                if (getUserVisibleHint()) {
                    trackListingView();
                }
            }
            if (isPaginating == false) {
                // First load example: 10 threads, hasMore 1, tab 0 and profile at 60 percent give
                // 12 items: the banner at index 0, threads at 1 to 10, and the type 1 item at 11.
                threads.clear();

                if (threadResponse.getThreads() != null) {
                    threads.addAll(threadResponse.getThreads());
                }

                if (hasMore == 1) {
                    ThreadItem thread = new ThreadItem();
                    thread.setType(1);
                    threads.add(thread);
                }
                //show banner only on the first tab while the beauty profile is not complete
                if (tabPosition == 0 && AppPreferences.getBeautyProfilePercent(context)
                        < 100) {
                    ThreadItem beautyBannerItem = new ThreadItem();
                    beautyBannerItem.setType(3);
                    // The banner is inserted after the type 1 item has been appended, so it lands
                    // at index 0 ahead of all threads.
                    threads.add(0, beautyBannerItem);
                    showsBanner = true;
                } else {
                    showsBanner = false;
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // Next page example: from those 12 items the type 1 item was already removed, and
                // 10 more threads with hasMore 0 make 21 items with no trailing placeholder.
                isPaginating = false;
                if (threadResponse.getThreads() != null) {
                    threads.addAll(threadResponse.getThreads());
                }

                if (hasMore == 1) {
                    ThreadItem thread = new ThreadItem();
                    thread.setType(1);
                    threads.add(thread);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            // A server message is shown in the retry view only while nothing is loaded. Otherwise
            // a generic toast is shown and the trailing type 1 item is removed, so the list keeps
            // its current content.
            if (threadResponse != null && threadResponse.getMessage() != null) {
                if (threads == null || threads.isEmpty()) {
                    Util.showErrorView(context, networkErrorContainer, threadResponse.getMessage(), reqTag, this);
                    return;
                }
            }
            Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            removeLoadingItem();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        }
    }

    public final void removeLoadingItem() {
        // Removes at most one item, and only from the tail when its type is 1; an empty list is
        // left unchanged.
        if (threads != null && threads.size() > 0) {
            if (threads.get(threads.size() - 1).getType() == 1) {
                threads.remove(threads.size() - 1);
            }
        }
    }

    public void onRequestError(String errorMessage, int errorCode, String reqTag) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // A retryable error on an empty list shows the retry view. In every other case the message
        // is toasted and the trailing type 1 item removed.
        if (Util.isRetryableErrorCode(errorCode)) {
            if (threads == null || threads.isEmpty()) {
                Util.showErrorView(context, networkErrorContainer, errorMessage, reqTag, this);
            } else {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                removeLoadingItem();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            removeLoadingItem();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reportEvent(String response, String errorMessage, String detail, int errorCode, Object extra, String type) {
        // Passes the error on to onRequestError, treating the extra as the request tag.
        onRequestError(errorMessage, errorCode, (String) extra);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible inside an AndroidBaseActivity reports the listing view with the latest
        // loaded values.
        if (isVisibleToUser && getActivity() instanceof AndroidBaseActivity) {
            trackListingView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Result of the login opened by openBeautyProfile. Any login value other than the
            // cancel string retries openBeautyProfile, which then takes the logged-in path if
            // login succeeded; a non-null data must carry the login extra.
            if (requestCode == 111) {
                if (data != null) {
                    String resultString = data.getStringExtra(getString(R.string.login));
                    if (!resultString.equalsIgnoreCase(getString(R.string.cancel))) {
                        openBeautyProfile();
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
