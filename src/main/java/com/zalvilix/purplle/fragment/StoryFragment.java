/*
 * Shows a paged list of story widgets in a RecyclerView, fetched by one of three request kinds
 * chosen from the fragment arguments: a user's own stories, favorite stories, or a typed listing.
 * Eight skeleton rows appear while loading. Scrolling near the end requests the next page, and a
 * synthetic trailing "more" row marks that another page exists. Results and failures come back
 * through onResponse and reportEvent, which branch on the tag string each request was sent with.
 * handleItemClick records currentPosition and selectedWidget, and the follow and wishlist
 * requests, their responses and the broadcast receiver all act on that widget. Favorites removed
 * locally are queued and sent as remove requests from onStop.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ShareContentRequest;
import com.zalvilix.purplle.activity.CreateStoryActivity;
import com.zalvilix.purplle.activity.FavoritesActivity;
import com.zalvilix.purplle.activity.StoryActivity;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.model.following.FollowingResponse;
import com.zalvilix.purplle.model.story.StoryWidgets;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purplle.model.storyDetail.CreationDetails;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.core2.DataChangeNotifier;
import app.helpers.DeepLinkNavigator;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.ui.StoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * onResponse, reportEvent and onMessage branch on the same tag strings that are passed to
 * ApiUtils.sendRequest, sendPostRequest and StringUtils2.showErrorView, so adding a request kind
 * means handling its tag in each of them.
 */
public class StoryFragment extends Fragment implements ResultCallback<String>, MessageCallback, View.OnClickListener {
    /**
     * Assigned in onAttach. onCreateView and every request method read it, so it must be set
     * before any of them runs.
     */
    public Context context;
    public RecyclerView recyclerView;
    public View rootView;
    public MaterialProgressBar progressBar;
    /**
     * currentPosition is the index in widgets of the item last clicked, and later responses read
     * that item back. pageNumber starts at 1, goes up by one per scroll-triggered load and returns
     * to 1 on pull-to-refresh. itemCount is the size of the last non-empty page, counted before
     * any "more" row is added, and is reported by trackPageView.
     */
    public int currentPosition, pageNumber = 1, itemCount = 0;
    public StoryAdapter adapter;
    public LinearLayout networkErrorContainer;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * isLoadingMore is true from a scroll-triggered request until its list response arrives. While
     * it is true the scroll listener starts no new load, and onResponse appends the page to
     * widgets rather than replacing them.
     */
    public boolean isFromOthersProfile, isUserStories, isFavorites, isLoadingMore;
    /**
     * When type is blank, loadStories replaces it with the feed text and keeps that value for
     * later pages. queryType is copied from each response that carries one and sent back on the
     * requests that follow. A non-null hashTagStory makes pageType "hashtag".
     */
    public String userId, userStoryCount, type, typeId, queryType, pageType, hashTagStory, storyTitle;
    public UserStoryWidgets selectedWidget;
    /**
     * Null until the first non-empty list response arrives. After that it is the list shown by
     * adapter, and it may end with a "more" placeholder item.
     */
    public List<UserStoryWidgets> widgets;
    /**
     * Favorites the user removed and did not undo. onStop sends one remove request per entry, then
     * empties the queue.
     */
    public LinkedList<UserStoryWidgets> removedWidgets;
    public CustomSnackbar snackbar;
    public LinearLayoutManager layoutManager;
    /**
     * Reads the visible range and, 500 ms later, hands the range to a StoryImpressionRunnable on
     * the main thread. When called from onResponse, this runs about 1.2 s after the new adapter is
     * set (700 ms plus 500 ms).
     */
    public static void prefetchVisibleItems(StoryFragment fragment) {
        int first = fragment.layoutManager.findFirstVisibleItemPosition();
        int last = fragment.layoutManager.findLastVisibleItemPosition();

        // The LinearLayoutManager returns -1 (NO_POSITION) when nothing is laid out, so an empty
        // or not-yet-measured list posts nothing.
        if (first < 0 || last < 0 || fragment.widgets == null) return;

        new android.os.Handler(android.os.Looper.getMainLooper())
                .postDelayed(new StoryImpressionRunnable(fragment, first, last), 500);
    }
    /**
     * Number of rows from the end at which the next page is requested. For example, with 5 rows on
     * screen starting at index 14 and 21 rows in total, 5 + 14 = 19 >= 21 - 2, so a load starts.
     */
    private int visibleThreshold = 2;
    /**
     * These tags name the request kinds. Only "userstories", "favorites" and "stories" are sent by
     * loadStories. "all" is accepted by the list branches of onResponse, reportEvent and
     * onMessage.
     */
    private static final String userFollowMessageConstant = "userfollow";
    private static final String favoritesMessageConstant = "favorites";
    private static final String userStoryMessageConstant = "userstories";
    private static final String storiesMessageConstant = "stories";
    private static final String allMessageConstant = "all";
    private static final String wishListMessageConstant = "wishlist";
    /**
     * Created and registered the first time onCreateView runs, then unregistered in onDestroy.
     */
    public StoryUpdateReceiver receiver;

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.story_fragment_layout, container, false);
        TextView createStory = (TextView) v.findViewById(R.id.create_story_button);
        progressBar = (MaterialProgressBar) v.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) v.findViewById(R.id.offers_recycler);
        rootView = v.findViewById(R.id.story_favorite_root);
        removedWidgets = new LinkedList<>();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        networkErrorContainer = (LinearLayout) v.findViewById(R.id.network_error_container);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkErrorContainer.setVisibility(View.GONE);
                // A refresh always restarts at the first page, and the response then replaces the
                // whole list.
                pageNumber = 1;
                hashTagStory = null;
                // With isLoadingMore cleared, onResponse replaces the current widgets with the
                // returned page and builds a new adapter.
                isLoadingMore = false;
                loadStories();
            }
        });
        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(R.color.primary_purple_color_revamp,
                R.color.primary_purple_color_revamp,
                R.color.primary_purple_color_revamp,
                R.color.primary_purple_color_revamp);
        createStory.setOnClickListener(this);
        ((AndroidBaseActivity) getActivity()).baseProgressBar = progressBar;
        // The null check keeps the receiver from being registered twice when the view is
        // recreated. RECEIVER_NOT_EXPORTED limits the "updateStoryWishList" broadcasts it receives
        // to ones sent from inside this app.
        if (receiver == null) {
            receiver = new StoryUpdateReceiver();
            ContextCompat.registerReceiver(context, receiver, new IntentFilter("updateStoryWishList"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        if (getArguments() != null) {
            type = getArguments().getString(context.getString(R.string.type_key), null);
            typeId = getArguments().getString(context.getString(R.string.type_id), null);
            // isUserStories is read from the is_from_others_profile key, while isFromOthersProfile
            // below comes from from_others_profile_key. The two flags select different branches in
            // loadStories.
            isUserStories = getArguments().getBoolean(context.getString(R.string.is_from_others_profile), false);
            userId = getArguments().getString(context.getString(R.string.user_id));
            isFromOthersProfile = getArguments().getBoolean(getString(R.string.from_others_profile_key), false);
            isFavorites = getArguments().getBoolean(getString(R.string.is_favorites_key), false);
            storyTitle = getArguments().getString(getString(R.string.story_title));
            // loadStories calls trim on userStoryCount only when isUserStories is true, and
            // isUserStories can only become true in this same block, where userStoryCount is set
            // to a non-null value.
            userStoryCount = context != null ? AppPreferences2.getInstance(context).store.getString("userStoryCount", "") : "";
            hashTagStory = getArguments().getString("is_hash_tag_story", null);
        }

        // The favorites and others-profile views share one page type. Otherwise the type argument
        // is appended to "Listing_", so a type of "trending" gives "Listing_trending". With no
        // type argument the result is "Listing_null", because the feed default is only applied
        // later in loadStories.
        if (isFavorites || isFromOthersProfile) {
            pageType = "favorite_stories";
        } else {
            if (hashTagStory != null) {
                pageType = "hashtag";
            } else {
                pageType = "Listing_" + type;
            }
        }
        // Add loading widgets
        List<UserStoryWidgets> loadingList = new ArrayList<>();
        // These eight skeleton rows sit in a throwaway adapter that is never assigned to the
        // adapter field. The adapter field stays null until a list response replaces this adapter.
        for (int i = 0; i < 8; i++) {
            UserStoryWidgets item = new UserStoryWidgets();
            item.setDisplayType("skeleton");
            loadingList.add(item);
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new StoryAdapter(context, loadingList, this));
        loadStories();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener ignores upward scrolls, scrolls while a page is already loading,
                // and scrolls before the first page has arrived.
                if (dy <= 0 || isLoadingMore || widgets == null) return;

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // The total item count includes the trailing "more" row, so the threshold is
                // measured against it.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount - visibleThreshold) {
                    isLoadingMore = true;
                    pageNumber++;
                    loadStories();
                }
            }
        });
        // Pass the page details on to the hosting story activity
        if (getUserVisibleHint() && getActivity() instanceof StoryActivity) {
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            activity.setPageInfo(pageType, typeId, storyTitle);
        }
        return v;
    }

    public void loadStories() {
        // Every load empties the shared DataChangeNotifier listener set, including listeners added
        // outside this fragment, before the request is sent.
        HashSet listeners = DataChangeNotifier.getInstance().listeners;
        if (listeners != null) {
            listeners.clear();
        }
        if (isUserStories) {
            // A stored count that is blank or "0" means the user has no stories. The list is then
            // hidden and no request is made.
            if (!userStoryCount.trim().isEmpty() && !userStoryCount.equals("0")) {
                recyclerView.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                    HashMap<String, String> params = new HashMap<>();
                    networkErrorContainer.setVisibility(View.GONE);
                    params.put(getString(R.string.page_key), String.valueOf(pageNumber));
                    params.put(getString(R.string.user_id), userId);
                    ApiUtils.sendRequest(context, params, userStoryMessageConstant, null, this);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // When offline, the full error view appears only if nothing is displayed yet.
                    // An already populated list stays visible and only a toast is shown. The other
                    // two branches follow the same rule.
                    if (widgets == null || widgets.isEmpty()) {
                        StringUtils2.showErrorView(context, networkErrorContainer,
                                getString(R.string.network_failure_msg), userStoryMessageConstant, this);
                    } else {
                        Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else if (isFavorites || isFromOthersProfile) {
            if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                HashMap<String, String> params = new HashMap<>();
                networkErrorContainer.setVisibility(View.GONE);
                params.put(getString(R.string.page_key), String.valueOf(pageNumber));
                params.put(getString(R.string.user_id), userId);
                // Favorites are requested with the story name as a parameter, so only favorite
                // stories are returned.
                params.put(getString(R.string.name), getString(R.string.story));
                ApiUtils.sendRequest(context, params, favoritesMessageConstant, null, this);
            } else {
                progressBar.setVisibility(View.GONE);
                if (widgets == null || widgets.isEmpty()) {
                    StringUtils2.showErrorView(context, networkErrorContainer,
                            getString(R.string.network_failure_msg), favoritesMessageConstant, this);
                } else {
                    Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                HashMap<String, String> params = new HashMap<>();
                networkErrorContainer.setVisibility(View.GONE);
                params.put(getString(R.string.page_key), String.valueOf(pageNumber));
                // Writing the default back into type makes later pages and refreshes send the same
                // value.
                if (type == null || type.trim().isEmpty()) {
                    type = context.getString(R.string.feed_text);
                }
                params.put(getString(R.string.type_key), type);
                if (typeId != null) {
                    params.put(getString(R.string.type_id), typeId);
                }
                // queryType is null until a response supplies one, so the first request never
                // carries it.
                if (queryType != null) {
                    params.put(getString(R.string.query_type), queryType);
                }
                ApiUtils.sendRequest(context, params, storiesMessageConstant, null, this);

            } else {
                progressBar.setVisibility(View.GONE);
                if (widgets == null || widgets.isEmpty()) {
                    StringUtils2.showErrorView(context, networkErrorContainer,
                            getString(R.string.network_failure_msg), storiesMessageConstant, this);
                } else {
                    Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 291 and 292 come back from the login screen for follow, wishlist and
        // create-story. Unless the login extra is "cancel", the original action is retried.
        // currentPosition and selectedWidget still point at the item clicked before login.
        progressBar.setVisibility(View.GONE);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String login = data.getStringExtra(getString(R.string.login));
            if (requestCode == 1 && login != null && !login.equalsIgnoreCase(getString(R.string.cancel))) {
                adapter.notifyDataSetChanged();
                onFollowClick();
            } else if (requestCode == 291 && login != null && !login.equalsIgnoreCase(getString(R.string.cancel))) {
                onWishListClick();
            }
            else if (requestCode == 292 && login != null && !login.equalsIgnoreCase(getString(R.string.cancel))) {
                openCreateStory();

            } else if (requestCode == 293) {
                // Code 293 triggers only a redraw of the adapter.
                adapter.notifyDataSetChanged();
            }else if (requestCode == 294) {
                // Code 294 returns the story created in CreateStoryActivity, and it is placed at
                // the top of the list.
                UserStoryWidgets story = (UserStoryWidgets) data.getSerializableExtra(getString(R.string.story_widget_key));
                if (story != null) {
                    // The adapter is null when no list response has arrived yet, for example when
                    // the first page was empty. In that case the new story starts a fresh one-item
                    // list.
                    if (adapter == null) {
                        widgets = new ArrayList<>();
                        widgets.add(0,story);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new StoryAdapter(context, widgets, this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        widgets.add(0,story);
                        // The adapter's stories field is pointed at widgets before it is notified.
                        // Then the view scrolls toward index 1.
                        adapter.stories = widgets;
                        adapter.notifyDataSetChanged();
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 1);
                    }
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String parameter) {
        String parameters = parameter;
        // Responses that arrive after the fragment has detached are dropped. getString would throw
        // without an attached host.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            networkErrorContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (jsonObject != null) {
                switch (parameters) {
                    case storiesMessageConstant:
                    case favoritesMessageConstant:
                    case allMessageConstant:
                    case userStoryMessageConstant:
                        StoryWidgets storyWidgets = new Gson().fromJson(jsonObject.toString(), StoryWidgets.class);
                        if (storyWidgets != null && storyWidgets.getWidgets() != null && !storyWidgets.getWidgets().isEmpty()) {
                            if (widgets != null && widgets.size() > 0) {
                                // The old "more" row is removed before new items are added, so it
                                // never stays in the middle of the list. This assumes every widget
                                // has a non-null display type.
                                if (widgets.get(widgets.size() - 1).getDisplayType().equalsIgnoreCase("more")) {
                                    widgets.remove(widgets.size() - 1);
                                }
                            }
                            // When a response carries no query type, the previous value is kept.
                            if (storyWidgets.getQueryType() != null) {
                                queryType = storyWidgets.getQueryType();
                            }
                            int hasMore = storyWidgets.getHasMore();
                            List<UserStoryWidgets> newWidgets = storyWidgets.getWidgets();
                            itemCount = storyWidgets.getWidgets().size();
                            if (getUserVisibleHint()){
                                trackPageView();
                            }
                            // When hasMore is 1, a placeholder row with display type "more" goes
                            // at the end. It is removed by the next non-empty list response or by
                            // removeLoadMoreItem.
                            if (hasMore == 1) {
                                UserStoryWidgets item = new UserStoryWidgets();
                                item.setDisplayType("more");
                                newWidgets.add(item);
                            }
                            // widgets is the same list object that was given to the adapter on the
                            // replace path below, so appending to it and notifying updates the
                            // displayed list.
                            if (isLoadingMore) {
                                if (widgets != null)
                                    widgets.addAll(newWidgets);

                                adapter.notifyDataSetChanged();
                            } else {
                                widgets = newWidgets;
                                adapter = new StoryAdapter(context, newWidgets, this);
                                recyclerView.setAdapter(adapter);
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    prefetchVisibleItems(StoryFragment.this);
                                }, 700);
                            }
                        } else {
                            // An empty first page shows the "no stories" view and turns off
                            // pull-to-refresh. An empty later page leaves the list as it is.
                            if (!isLoadingMore) {
                                recyclerView.setVisibility(View.GONE);
                                swipeRefresh.setOnRefreshListener(null);
                                StringUtils2.showErrorView(context, networkErrorContainer,
                                        getString(R.string.no_stories_error_msg), parameters, this);
                            }
                        }
                        // Cleared for both empty and non-empty pages, so the next scroll can
                        // request another page.
                        isLoadingMore = false;
                        break;
                    case wishListMessageConstant:
                        WishListResponse wishListResponse = new Gson().fromJson(jsonObject.toString(), WishListResponse.class);
                        if (wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            if (isFavorites) {
                                // In the favorites view the item has already been removed locally
                                // when the request is sent, so nothing is updated here.
                                break;
                            }
                            // This uses currentPosition as set by handleItemClick, which assumes
                            // the list has not shifted since the click. The like count is a
                            // numeric string, so "12" becomes "13" on add and "11" on remove.
                            UserStoryWidgets userStoryWidget = widgets.get(currentPosition);
                            int likeCount = Integer.parseInt(userStoryWidget.getSocialActions().getLike_count());
                            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                                String storyId = userStoryWidget.getStoryId();
                                String storyType = (userStoryWidget.getLabel() != null && !userStoryWidget.getLabel().trim().isEmpty()) ?
                                        userStoryWidget.getLabel() : "default";
                                AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newStoryEvent(storyId, storyType,
                                        pageType, typeId, storyTitle, pageNumber),
                                        "feature_like");
                                snackbar = CustomSnackbar.createFor(0, rootView);
                                snackbar.setMessageText(getString(R.string.added_wish_list));
                                snackbar.show();
                                userStoryWidget.setIsLiked(1);
                                userStoryWidget.getSocialActions().setLike_count(String.valueOf(likeCount + 1));
                            } else {
                                if (adapter != null) {
                                    if (!isFavorites) {
                                        userStoryWidget.setIsLiked(0);
                                        userStoryWidget.getSocialActions().setLike_count(String.valueOf(likeCount - 1));
                                        snackbar = CustomSnackbar.createFor(0, rootView);
                                        snackbar.setMessageText(getString(R.string.remove_wish_list));
                                        snackbar.show();
                                    }
                                }
                            }
                            if (!isFavorites) {
                                if (!widgets.isEmpty()) {
                                    adapter.notifyItemChanged(currentPosition);
                                }
                            }
                        } else if (wishListResponse.getMessage() != null) {
                            snackbar = CustomSnackbar.createFor(0, rootView);
                            snackbar.setMessageText(wishListResponse.getMessage());
                            snackbar.show();
                        }
                        break;
                    case userFollowMessageConstant:
                        FollowingResponse followInternetEvent = new Gson().fromJson(jsonObject.toString(), FollowingResponse.class);
                        if (followInternetEvent.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            // Acts on the creator of the widget at currentPosition. The local
                            // userId here is the creator's id and hides the field of the same
                            // name.
                            CreationDetails creationDetails = widgets.get(currentPosition).getCreationDetails();
                            String name = creationDetails.getCreator_name();
                            String userId = creationDetails.getCreator_id();
                            int followFlag = 0;
                            if (followInternetEvent.getActionType().equalsIgnoreCase("follow")) {
                                DataChangeNotifier.getInstance().notifyDataChanged("1", userId, 1);
                                followFlag = 1;
                                Toast.makeText(context.getApplicationContext(), getString(R.string.you_are_following) + "" + name, Toast.LENGTH_SHORT).show();
                            } else {
                                DataChangeNotifier.getInstance().notifyDataChanged("0", userId, 1);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(context.getApplicationContext(),
                                        getString(R.string.you_are_unfollowing) + name, Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                            // The following count is stored as a string, default "0". It goes up
                            // by one after a follow and down by one after an unfollow, so "4"
                            // becomes "5" or "3".
                            int userFollowingCount = Integer.parseInt(AppPreferences2.getInstance(context.getApplicationContext())
                                    .store.getString("user_following_count", "0"));
                            if (followFlag == 1) {
                                userFollowingCount = userFollowingCount + 1;
                            } else {
                                userFollowingCount = userFollowingCount - 1;
                            }
                            AppPreferences2.getInstance(context.getApplicationContext())
                                    .store.putString("user_following_count", String.valueOf(userFollowingCount));
                        } else {
                            Toast.makeText(context.getApplicationContext(), followInternetEvent.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void reportEvent(String responseError, String erroCode, String errorMessage, int statusCode, String parameter, String methodName) {
        String parameters = parameter;
        if (isAdded()) {
            // The spinner and refresh indicator are cleared for every failure, whatever its tag.
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            networkErrorContainer.setVisibility(View.GONE);
            switch (parameters) {
                case storiesMessageConstant:
                case favoritesMessageConstant:
                case allMessageConstant:
                case userStoryMessageConstant:
                    // Status 406 goes straight to onMessage, which sends the same list request
                    // again.
                    if (statusCode == 406) {
                        onMessage(parameters);
                    } else if (app.helpers.ApiUtils.isRetryableStatus(statusCode)
                            && (widgets == null || widgets.isEmpty())) {
                        if (!StringUtils2.isNotEmpty(errorMessage)) {
                            errorMessage = getString(R.string.something_went_wrong);
                        }
                        StringUtils2.showErrorView(context, networkErrorContainer, errorMessage, parameters, this);
                    } else if (StringUtils2.isNotEmpty(responseError)) {
                        if (StringUtils2.isNotEmpty(errorMessage)) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                        removeLoadMoreItem();
                    } else {
                        Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        removeLoadMoreItem();
                    }
                    break;
                // Follow and wishlist failures leave the list untouched. They only show the server
                // message, if there is one.
                case userFollowMessageConstant:
                case wishListMessageConstant:
                    if (StringUtils2.isNotEmpty(errorMessage)) {
                        Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // This runs from reportEvent on status 406 and as the MessageCallback passed to
        // showErrorView. Only the list tags reload, so the "wishlist" tag used by the
        // empty-favorites view does nothing here.
        if (isAdded() && (message.equalsIgnoreCase(storiesMessageConstant) ||
                message.equalsIgnoreCase(allMessageConstant) ||
                message.equalsIgnoreCase(userStoryMessageConstant) ||
                message.equalsIgnoreCase(favoritesMessageConstant))) {
            loadStories();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, when pageType is still null. The page view is tracked
        // only once a view exists.
        if (isVisibleToUser && getActivity() instanceof StoryActivity){
            AndroidBaseActivity activity = (AndroidBaseActivity) getActivity();
            activity.setPageInfo(pageType, typeId, storyTitle);
        }
        if (isVisibleToUser && getView() != null) {
            trackPageView();
        }
    }

    @Override
    public void onDestroy() {
        if (context != null && receiver != null) {
            // Unregisters with the same context field that was used to register the receiver in
            // onCreateView.
            context.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_story_button:
                openCreateStory();
                break;
        }
    }

    /**
     * When logged in, this opens story creation with request code 294, and the result is inserted
     * at the top of the list. Otherwise it opens login with code 292, and a successful login calls
     * this method again.
     */
    public void openCreateStory() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (AppPreferences.isUserLoggedIn(context)) {
                Intent i = new Intent(context, CreateStoryActivity.class);
                startActivityForResult(i, 294);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            } else {
                Intent intent = new Intent(context, AuthenticationActivity.class);
                intent.putExtra(getString(R.string.screen_type), 2);
                intent.putExtra(getString(R.string.page_type), pageType);
                startActivityForResult(intent, 292);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The login screen's result comes back as code 291, which retries this method for the same
     * selectedWidget.
     */
    public void onWishListClick() {
        if (AppPreferences.isUserLoggedIn(context)) {
            addToWishList();
        } else {
            Intent intent = new Intent(context, AuthenticationActivity.class);
            intent.putExtra(getString(R.string.screen_type), 2);
            intent.putExtra(getString(R.string.page_type), pageType);
            startActivityForResult(intent, 291);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    public void onFollowClick() {
        if (AppPreferences.isUserLoggedIn(context.getApplicationContext())) {
            ConfirmDialogListener callback = null;
            UserStoryWidgets userStoryWidget = widgets.get(currentPosition);
            String eventName = "user_follow";
            // An is_follow value of "0" follows at once. Any other value asks for confirmation
            // first, and only the positive button (0) sends the unfollow.
            if (userStoryWidget.getCreationDetails().getIs_follow().trim().equalsIgnoreCase("0")) {
                followUser(getString(R.string.follow_untranslatable));
            } else {
                eventName = "user_unfollow";
                callback = new ConfirmDialogListener() {
                    @Override
                    public void onResult(int button) {
                        // Only the positive button (0) unfollows.
                        if (button == 0) followUser(getString(R.string.unfollow));
                    }
                };
                String msg = getString(R.string.unfollow_msg) + " " +
                        userStoryWidget.getCreationDetails().getCreator_name() + "?";
                KeyboardUtils.showAlertDialog(context, 2, getString(R.string.unfollow), msg, true, callback);
            }
            // The click-stream event is sent when the dialog opens, before the user answers it.
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newMetaTrackingEvent(widgets.get(currentPosition).getCreationDetails().getCreator_id(),
                            widgets.get(currentPosition).getCreationDetails().getCreator_name(),
                            pageType, typeId, storyTitle, eventName, widgets.get(currentPosition).getStoryId(), null, null),
                    "CLICK_STREAM");
        } else {
            Intent intent = new Intent(context.getApplicationContext(), AuthenticationActivity.class);
            intent.putExtra(getString(R.string.page_type), pageType);
            intent.putExtra(getString(R.string.screen_type), 2);
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);

        }
    }

    /**
     * The clicked position is recorded before the network check, so later follow, wishlist and
     * receiver handling target this item even when offline.
     */
    public void handleItemClick(int position, View view) {
        currentPosition = position;
        selectedWidget = widgets.get(currentPosition);
        if (NetworkUtils.isNetworkAvailable(context)) {
            switch (view.getId()) {
                case R.id.creator_item_title:
                case R.id.discover_item_image:
                    UserStoryWidgets item = widgets.get(position);
                    // Video items open the YouTube dialog with their video, story id and title.
                    // All other items are routed through a deep link built from their target.
                    if (item.getDisplayType().equalsIgnoreCase("video")) {
                        String videoId = item.getVideoId();
                        Intent i = new Intent(context, YoutubeDialogActivity.class);
                        i.putExtra("video_id", videoId);
                        i.putExtra("story_id", widgets.get(currentPosition).getStoryId());
                        i.putExtra("story_title", widgets.get(currentPosition).getTitle());

                        context.startActivity(i);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    } else {
                        // Only the title is URI-encoded (for example "Hair Care" becomes
                        // "Hair%20Care"). The other values are appended unchanged, and a blank
                        // label becomes storyType=default.
                        String action = item.getTarget()
                                + "&title=" + Uri.encode(item.getTitle())
                                + (item.getLabel() != null && !item.getLabel().trim().isEmpty()
                                ? "&storyType=" + item.getLabel() : "&storyType=default")
                                + "&position=" + String.valueOf(position)
                                + "&pageNumber=" + String.valueOf(pageNumber)
                                + "&pageType=" + pageType
                                + "&aspectRatio=" + item.getAspectRatio()
                                + "&displayType=" + item.getDisplayType();

                        DeepLinkNavigator.navigate(context, action);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    }
                    String id = item.getStoryId();
                    String storyType = item.getStoryType();
                    String defaultItem = "default";
                    AnalyticsTracker.dispatchEvent(context,
                            AnalyticsTracker.newRoutedPageEvent(storyType, id, storyType, defaultItem, position + 1, pageType, typeId, storyTitle, "", null, null),
                            "feature_click");
                    break;
                case R.id.hash_tag_item:
                    // The hashtag view carries its deep-link target in its tag. The text it shows
                    // is sent as the hashtag value in the click-stream event.
                    String action = (String) view.getTag();
                    if (action != null) {
                        String hashTagAction = action + "&is_hash_tag_story=" + 0;
                        hashTagAction += "&aspectRatio=" + widgets.get(position).getAspectRatio();
                        hashTagAction += "&displayType=" + widgets.get(position).getDisplayType();
                        String hashTag = ((TextView) view).getText().toString();
                        DeepLinkNavigator.navigate(context, hashTagAction);
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        AnalyticsTracker.dispatchEvent(context,
                                AnalyticsTracker.newMetaTrackingEvent(widgets.get(position).getStoryId(),
                                        widgets.get(position).getTitle(),
                                        pageType, typeId, storyTitle, "hash_tag", hashTag, null, null),
                                "CLICK_STREAM");
                    }
                    break;
                case R.id.follow_user_button:
                    onFollowClick();
                    break;
                case R.id.share_plus_icon:
                    ShareContentRequest.shareContent(getActivity(), getString(R.string.story), widgets.get(currentPosition).getStoryId());
                    break;
                case R.id.discover_heart_icon:
                    // In the favorites view the heart removes the item right away and queues it in
                    // removedWidgets. The remove request is sent in onStop unless UNDO is tapped
                    // first. Any snackbar still showing is dismissed before the new one is
                    // created.
                    if (isFavorites) {
                        if (snackbar != null && snackbar.isShown()){
                            snackbar.dismiss();
                        }
                        selectedWidget = widgets.get(position);
                        final UserStoryWidgets removedWidget = selectedWidget;
                        removedWidgets.add(selectedWidget);
                        widgets.remove(position);
                        // When the last item is removed, the list is replaced by the "no stories"
                        // view and pull-to-refresh is turned off.
                        if (!widgets.isEmpty()) {
                            adapter.notifyItemRemoved(position);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            swipeRefresh.setOnRefreshListener(null);
                            StringUtils2.showErrorView(context, networkErrorContainer,
                                    getString(R.string.no_stories_error_msg), wishListMessageConstant, this);
                        }
                        snackbar = CustomSnackbar.createFor(0, rootView);
                        snackbar.setMessageText(getString(R.string.remove_wish_list));
                        snackbar.setActionButton("UNDO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // UNDO puts the item back at the index it was removed from and
                                // takes it off the queue. For example, removing index 2 of 5 items
                                // leaves 4, and undo restores all 5 with the item at index 2.
                                widgets.add(position, removedWidget);
                                removedWidgets.remove(removedWidget);
                                // A size of 1 after reinsertion means the list had become empty,
                                // so the list is shown again and the error view is hidden.
                                if (widgets.size() == 1) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    networkErrorContainer.setVisibility(View.GONE);
                                }
                                adapter.notifyItemInserted(position);
                            }
                        });
                        snackbar.show();
                    } else {
                        // Outside the favorites view the heart toggles the like through
                        // onWishListClick. The response then updates the item at currentPosition.
                        onWishListClick();
                    }
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the given action with the logged-in user's id and the creator id of the widget at
     * currentPosition. The progress bar shown here is hidden again in onResponse or reportEvent.
     */
    public void followUser(String follow_action) {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            progressBar.setVisibility(View.VISIBLE);
            String action = follow_action;
            params.put(getString(R.string.action), action);
            params.put(getString(R.string.user_id), AppPreferences.getUserId(context.getApplicationContext()));
            params.put(getString(R.string.following_user_id), "" + widgets.get(currentPosition).getCreationDetails().getCreator_id());
            ApiUtils.sendRequest(context, params, userFollowMessageConstant, null, this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void addToWishList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            progressBar.setVisibility(View.VISIBLE);
            // These local type and typeId values refer to the selected story and hide the fields
            // of the same name. The fragment's own typeId is reached through StoryFragment.this
            // for the page value.
            String type = context.getString(R.string.story_text);
            String typeId = selectedWidget.getStoryId();
            int isLiked = selectedWidget.getIsLiked();
            params.put(getString(R.string.type), type);
            params.put(getString(R.string.type_id), typeId);
            params.put(getString(R.string.page_type), pageType);
            params.put(getString(R.string.page_number), String.valueOf(pageNumber));
            params.put(getString(R.string.feature_type), "default");
            params.put(getString(R.string.feature_value), "default");
            params.put(getString(R.string.feature_position), "default");
            // The item position is 1-based. A missing typeId or storyTitle is sent as "default".
            params.put(getString(R.string.item_position), String.valueOf(currentPosition+1));
            if (StoryFragment.this.typeId != null) {
                params.put(getString(R.string.page_value), StoryFragment.this.typeId);
            } else {
                params.put(getString(R.string.page_value), "default");
            }
            if (storyTitle != null) {
                params.put(getString(R.string.page_title), storyTitle);
            } else {
                params.put(getString(R.string.page_title), "default");
            }
            // In the favorites view every item counts as liked, so the request is always a remove.
            // Elsewhere an isLiked value of 1 removes and anything else adds.
            if (isLiked == 1 || isFavorites) {
                params.put(getString(R.string.action), getString(R.string.remove_untranslatable));
            } else {
                params.put(getString(R.string.action), getString(R.string.add));
            }
            ApiUtils.sendPostRequest(context, params, wishListMessageConstant, this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies like or follow changes made on another screen to the widget at currentPosition. It
     * does so only when the broadcast's page type matches this fragment's pageType, ignoring case,
     * so fragments for other pages ignore the broadcast.
     */
    public class StoryUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pageType1 = intent.getStringExtra(getString(R.string.page_type));
            if (pageType1 != null && pageType1.equalsIgnoreCase(pageType)) {
                // Returns without changing anything when no list has loaded yet, or when the
                // recorded position is past the end of the current list.
                if (widgets == null || currentPosition >= widgets.size()) {
                    return;
                }
                int isLiked = intent.getIntExtra(getString(R.string.is_liked), -1);
                String likeCount = intent.getStringExtra(getString(R.string.like_count));
                String isFollow = intent.getStringExtra(getString(R.string.is_follow));

                // An is_liked value of -1 means the extra was absent. Like changes take priority,
                // and a non-blank is_follow is used only when no like state was sent.
                if (isLiked != -1) {
                    widgets.get(currentPosition).setIsLiked(isLiked);
                    widgets.get(currentPosition).getSocialActions().setLike_count(likeCount);
                    adapter.stories = widgets;
                    adapter.notifyDataSetChanged();
                } else if (isFollow != null && !isFollow.trim().isEmpty()) {

                    CreationDetails creationDetails = widgets.get(currentPosition).getCreationDetails();
                    if (creationDetails != null) {
                        String creator_id = creationDetails.getCreator_id();
                        DataChangeNotifier.getInstance().notifyDataChanged(isFollow, creator_id, 1);
                        adapter.notifyDataSetChanged();
                    }
                }


            }
        }
    }
    /**
     * When the host is a FavoritesActivity, the source is reported as "my_favourites". The page
     * value falls back to userId when typeId is null, and the last page's size is reported as the
     * item position.
     */
    public void trackPageView() {
        if (getActivity() instanceof StoryActivity) {
            ((AndroidBaseActivity) getActivity()).onPageView();
        }
        Context context = getContext();
        String pageSource = (getActivity() instanceof FavoritesActivity) ? "my_favourites" : pageType;
        String pageValue = typeId == null ? userId : typeId;
        String itemPosition = String.valueOf(itemCount);
        int pageNo = pageNumber;
        String pageTitle = storyTitle == null ? "" : storyTitle;

        AnalyticsTracker.trackScreenView(context, pageSource, pageValue, "page", "", pageType, "default", itemPosition, pageNo, pageTitle);
    }

    @Override
    public void onStop() {
        // Each queued favorite becomes selectedWidget in turn, and addToWishList sends it as a
        // remove, because isFavorites forces that action. selectedWidget is left pointing at the
        // last queued item.
        progressBar.setVisibility(View.VISIBLE);
        if (!removedWidgets.isEmpty()) {
            for (Iterator<UserStoryWidgets> iterator = removedWidgets.iterator(); iterator.hasNext(); ) {

                selectedWidget = iterator.next();
                addToWishList();
            }
            removedWidgets.clear();
        }
        progressBar.setVisibility(View.GONE);
        super.onStop();
    }

    /**
     * Called after a failed list request. It drops a trailing "more" row so the list no longer
     * shows a next page, and refreshes the adapter if one exists.
     */
    public void removeLoadMoreItem() {
        if (widgets != null && widgets.size() > 0) {
            if (widgets.get(widgets.size() - 1).getDisplayType().equalsIgnoreCase("more")) {
                widgets.remove(widgets.size() - 1);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
