/*
 * Shows a paged, pull-to-refresh list of story widgets and handles likes, follows, shares and
 * navigation for the items in it. onCreateView reads the arguments, derives pageType, shows
 * skeleton rows and calls loadStories, which picks one of four list endpoints. Every request goes
 * through ApiClient with this fragment as the callback, and onResponse and onFailure dispatch on
 * the api type string. The shared fields are the stories list (also held by the adapter),
 * pageNumber, loadingMore and selectedPosition, which item taps set so that later responses act on
 * the last tapped story. A broadcast receiver, and on the activity page an EventBus subscription,
 * keep the list in step with changes made elsewhere.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.error.ErrorReporter;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.ShareChooserAdapter;
import com.zalvilix.purplle.adapter.StoryWidgetAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.CreateStoryActivity;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.bean.model.following.FollowingResponse;
import com.zalvilix.purplle.bean.model.share.ShareResponse;
import com.zalvilix.purplle.bean.model.story.StoryWidgets;
import com.zalvilix.purplle.bean.model.story.UserStoryWidgets;
import com.zalvilix.purplle.bean.model.storyDetail.CreationDetails;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.preferences.AppPreferences;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllebase.util.DialogCallback;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.helper.FollowStateManager;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.Logger;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as click listener, adapter item listener, API callback, retry target and
 * app-bar scroll target, so all of these paths read and write the same fields declared below.
 */
public class StoryFragment extends Fragment implements View.OnClickListener, StoryWidgetAdapter.ItemListener, ApiCallback<String>, RetryListener, ObservableFragment {

    /**
     * Stored in onAttach and used for resources, toasts, requests and receiver registration; it is
     * null until the fragment is attached.
     */
    private Context context;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; toggleFollow
     * uses the literal 1, so these four must stay distinct from each other and from 1.
     */
    private final int likeLoginRequest = 291;
    private final int createStoryLoginRequest = 292;
    private final int wishListRequest = 293;
    private final int createStoryRequest = 294;
    /**
     * One-based page index sent as the page parameter; loadMore increments it, swipe refresh
     * resets it to 1, and buildStoryUrl and toggleWishList also report it.
     */
    private int pageNumber = 1;
    /**
     * Index into stories of the item last tapped; the follow, wishlist and share responses,
     * openVideo and the broadcast receiver all read it, and it counts the header row when
     * headerRequired is set.
     */
    private int selectedPosition;
    /**
     * Null until the first non-empty page arrives; the same list object is then handed to the
     * adapter, so in-place add or remove followed by a notify updates what is shown. It may start
     * with a header row and end with a "more" row.
     */
    private List<UserStoryWidgets> stories;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;
    private LinearLayout noStoriesLayout;
    private LinearLayout networkErrorLayout;
    private NestedScrollView tutorialScrollView;
    private StoryWidgetAdapter storyAdapter;
    private LinearLayoutManager layoutManager;
    private Dialog removeDialog;
    /**
     * When true, onResponse appends the page to stories instead of replacing the list and adapter;
     * loadMore sets it and only swipe refresh clears it.
     */
    private boolean loadingMore;
    /**
     * Adds a header row at index 0, which shifts every story index by one for positions,
     * impressions and inserts.
     */
    private boolean headerRequired;
    /**
     * Derived once in onCreateView; it is the analytics page name, decides EventBus registration,
     * and must match the page_type extra for the broadcast receiver to act.
     */
    private String pageType;
    private String typeValue;
    private String typeId;
    /**
     * Taken from a list response when present and echoed back on later tagged-story requests, so
     * following pages use the same query.
     */
    private String queryType;
    private boolean fromMyActivity;
    private boolean fromProfile;
    /**
     * Display type values compared case-insensitively against each widget; "more" and "header"
     * mark synthetic rows that are not stories.
     */
    public static String imageType = "image";
    public static String videoType = "video";
    public static String moreType = "more";
    public static String headerType = "header";
    private boolean isFromOthersProfile;
    private String userId;
    /**
     * Holds the value of UserSession.getStoryCount; for the own profile, an empty value or "0"
     * shows the tutorial instead of the list.
     */
    private String profileUserId;
    private String storyTitle;
    /**
     * Passed to every adapter created after a favorites load so the rows are built in favorites
     * form.
     */
    private boolean favoritesMode;
    private boolean favoritesFlag;
    private boolean fromOthersProfileFlag;
    private String hashTagStory;
    private StoryUpdateReceiver updateReceiver;
    private ShareChooserAdapter shareChooserAdapter;
    /**
     * sharePackage chooses how a socialshare response is handled (null opens the chooser,
     * non-empty targets one package); shareChannel keeps the last chosen channel for analytics.
     */
    private String sharePackage, shareChannel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters here: initViews must run first because everything after it touches the views,
     * and pageType must be set before sendScreenView and the EventBus check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.offers_fragment_layout, container, false);
        initViews(view);
        // If the view is recreated while this instance survives, the earlier receiver is
        // unregistered first so only one is registered at a time.
        if (updateReceiver != null) {
            context.unregisterReceiver(updateReceiver);
        }
        updateReceiver = new StoryUpdateReceiver();
        context.registerReceiver(updateReceiver, new IntentFilter("updateStoryWishList"));

        if (getArguments() != null) {
            typeValue = getArguments().getString(context.getString(R.string.type_key), null);
            typeId = getArguments().getString(context.getString(R.string.type_id), null);
            fromMyActivity = getArguments().getBoolean(context.getString(R.string.is_from_my_activity), false);
            fromProfile = getArguments().getBoolean(context.getString(R.string.is_from_profile), false);
            isFromOthersProfile = getArguments().getBoolean(context.getString(R.string.is_from_others_profile), false);
            userId = getArguments().getString(context.getString(R.string.user_id));
            fromOthersProfileFlag = getArguments().getBoolean(getString(R.string.from_others_profile_key), false);
            favoritesFlag = getArguments().getBoolean(getString(R.string.is_favorites_key), false);
            storyTitle = getArguments().getString(getString(R.string.story_title));
            headerRequired = getArguments().getBoolean(context.getString(R.string.is_header_required), false);
            profileUserId = UserSession.getStoryCount(context);
            hashTagStory = getArguments().getString("is_hash_tag_story", null);
        }

        // Precedence: activity or others' profile gives MY_PROFILE_ACTIVITY_STORIES; otherwise own
        // profile, then the favorites or others-profile flags, then a hashtag argument, and
        // finally "Listing_" plus typeValue, for example "brand" gives "Listing_brand".
        if (!fromMyActivity && !isFromOthersProfile) {
            if (fromProfile)
                pageType = "MY_PROFILE_STORIES";
            else if (favoritesFlag || fromOthersProfileFlag) {
                pageType = "FAVORITE_STORIES";
            } else if (hashTagStory != null) {
                pageType = "hashtag";
            } else {
                pageType = "Listing_" + typeValue;
            }
        } else {
            pageType = "MY_PROFILE_ACTIVITY_STORIES";
        }

        // The screen view is sent unless the caller passes false for this argument.
        if (getArguments().getBoolean(getString(R.string.is_send_page_screen_view), true)) {
            sendScreenView();
        }

        // Only the activity page subscribes to EventBus; onDestroy unregisters under the same
        // pageType test.
        if (pageType.equalsIgnoreCase("MY_PROFILE_ACTIVITY_STORIES") && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With a header, the progress layout passes touches through and is padded 500 px down so
        // it sits below the header.
        if (headerRequired) {
            progressLayout.setClickable(false);
            progressLayout.setPadding(0, 500, 0, 0);
        }

        // Eight skeleton rows go into a throwaway adapter; stories stays null, so impressions skip
        // them until the first response replaces the adapter.
        List<UserStoryWidgets> skeletonList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            UserStoryWidgets widget = new UserStoryWidgets();
            widget.setDisplayType("skeleton");
            skeletonList.add(widget);
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new StoryWidgetAdapter(context, skeletonList, this, false));
        loadStories();
        addScrollListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sendScreenView();
        }
    }

    private void sendScreenView() {
        // Reported under pageType and typeId, with the SDK's application context rather than the
        // fragment's.
        AnalyticsTracker.track(FacebookSdk.getApplicationContext(), "PAGE_SCREEN_VIEW", AnalyticsTracker.buildPageViewEvent(pageType, typeId, null), "SHOP");
    }

    private void addScrollListener() {
        // Impressions are checked only when scrolling settles into the idle state, not on every
        // scroll frame.
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleImpressions();
                }
            }
        });
    }

    private void checkVisibleImpressions() {
        // The values from l and m are used as an inclusive index range, and a negative value skips
        // the check; stories is null while skeletons show.
        int start = layoutManager.l();
        int end = layoutManager.m();
        if (start >= 0 && end >= 0 && stories != null) {
            sendImpressions(start, end);
        }
    }

    private void sendImpressions(final int start, final int end) {
        // The 500 ms delay lets the layout settle before visibility is measured; the range is read
        // again inside the runnable against the current stories list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> ids = new ArrayList<String>();
                ArrayList<Integer> pos = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                for (int i = start; i <= end; i++) {
                    if (i < stories.size()) {
                        UserStoryWidgets widget = stories.get(i);
                        // Header and "more" rows are not stories and are never reported.
                        if (!widget.getDisplayType().equalsIgnoreCase(moreType) && !widget.getDisplayType().equalsIgnoreCase(headerType)) {
                            RecyclerView.ViewHolder holder = recyclerView.d(i);
                            // Reported only when a view holder exists, its root (cast to
                            // PercentVisibleLayout) is more than 60 percent visible, and the
                            // widget was not reported yet; the flag lives on the widget, so each
                            // story object is reported once.
                            if (holder != null && ((PercentVisibleLayout) holder.itemView).getVisiblePercent() > 60 && !widget.isImpressionSent()) {
                                widget.setImpressionSent(true);
                                ids.add(widget.getStoryId());
                                // Positions are one-based story numbers: without a header index 0
                                // reports 1; with a header index 0 is the header, so index 1
                                // reports 1.
                                int p = i + 1;
                                if (headerRequired) {
                                    p = i;
                                }
                                pos.add(p);
                                // A blank or missing label becomes "default" so labels, ids and
                                // pos stay aligned entry by entry.
                                if (widget.getLabel() != null && !widget.getLabel().trim().isEmpty()) {
                                    labels.add(widget.getLabel());
                                } else {
                                    labels.add("default");
                                }
                            }
                        }
                    }
                }
                // One event carries all newly visible stories, and nothing is sent when none
                // qualified.
                if (!ids.isEmpty()) {
                    AnalyticsTracker.track(context, "feature_impression", AnalyticsTracker.buildImpressionEvent(labels, ids, pos, pageType, typeId, storyTitle, "story", false), "SHOP");
                }
            }
        }, 500);
    }

    /**
     * Clears the cached follow states before every load, then picks the endpoint: activity uses
     * "all", either profile uses "userstories", favorites uses "favorites", and everything else
     * uses "stories".
     */
    private void loadStories() {
        FollowStateManager.getInstance().clear();
        if (fromMyActivity) {
            loadAllStories();
        } else if (fromProfile || isFromOthersProfile) {
            // The own profile with an empty or "0" profileUserId shows the tutorial and sends no
            // request; getScrollTarget applies the same test.
            if (fromProfile && (profileUserId.trim().isEmpty() || profileUserId.equals("0"))) {
                recyclerView.setVisibility(View.GONE);
                tutorialScrollView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                tutorialScrollView.setVisibility(View.GONE);
                loadUserStories();
            }
        } else if (favoritesFlag || fromOthersProfileFlag) {
            favoritesMode = true;
            loadFavorites();
        } else {
            loadTaggedStories();
        }
    }

    /**
     * Offline with items already shown, only a toast appears; offline with an empty list shows the
     * full error view, whose retry passes "favorites" back to onRefresh.
     */
    private void loadFavorites() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            // Loads the favorites of userId from the arguments, with the item kind given by the
            // story string resource.
            params.put(getString(R.string.user_id), userId);
            params.put(getString(R.string.name), getString(R.string.story));
            ApiClient.requestGet(context, params, "favorites", this);
        } else {
            progressLayout.setVisibility(View.GONE);
            if (stories != null && !stories.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.network_failure_msg), "favorites", this);
            }
        }
    }

    private void loadUserStories() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            params.put(getString(R.string.user_id), userId);
            // Same online and offline handling as loadFavorites, without the name parameter.
            ApiClient.requestGet(context, params, "userstories", this);
        } else {
            progressLayout.setVisibility(View.GONE);
            if (stories != null && !stories.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.network_failure_msg), "userstories", this);
            }
        }
    }

    private void loadAllStories() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            // The activity feed sends only the page number.
            ApiClient.requestGet(context, params, "all", this);
        } else {
            progressLayout.setVisibility(View.GONE);
            if (stories != null && !stories.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.network_failure_msg), "all", this);
            }
        }
    }

    private void initViews(View view) {
        TextView createStoryButton = view.findViewById(R.id.create_story_button);
        progressLayout = view.findViewById(R.id.progress_bar_layout);
        noStoriesLayout = view.findViewById(R.id.no_stories_layout);
        recyclerView = view.findViewById(R.id.offers_recycler);
        // Kept in a field because checkVisibleImpressions reads the range from it.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        networkErrorLayout = view.findViewById(R.id.network_error_container);
        tutorialScrollView = view.findViewById(R.id.story_tutorial_scroll_view);
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh resets to page 1 and clears loadingMore so the response replaces
                // the list; the centered progress is hidden because the swipe spinner already
                // shows.
                if (NetworkUtils.isConnected(context)) {
                    swipeRefreshLayout.setRefreshing(true);
                    pageNumber = 1;
                    loadingMore = false;
                    loadStories();
                    progressLayout.setVisibility(View.GONE);
                    // With a header, the spinner is moved to between 300 and 350 dp from the top
                    // so it appears below the header; the values are converted to pixels first.
                    if (headerRequired) {
                        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
                        swipeRefreshLayout.setProgressViewOffset(true, start, end);
                    }

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
        swipeRefreshLayout.setOnClickListener(new View.OnClickListener() {
            // This click listener only logs.
            @Override
            public void onClick(View v) {
                Logger.log("test", "click");
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        createStoryButton.setOnClickListener(this);
    }

    /**
     * Logged-out users go to login with createStoryLoginRequest, and onActivityResult calls this
     * method again once login succeeds.
     */
    private void openCreateStory() {
        if (NetworkUtils.isConnected(context)) {
            if (UserSession.isLoggedIn(context)) {
                Intent intent = new Intent(context, CreateStoryActivity.class);
                startActivityForResult(intent, createStoryRequest);
            } else {
                Intent intent = new Intent(context, AuthenticationActivity.class);
                startActivityForResult(intent, createStoryLoginRequest);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page is incremented before loading so the request asks for the next page, and
     * loadingMore makes onResponse append it.
     */
    public void loadMore() {
        loadingMore = true;
        pageNumber = pageNumber + 1;
        loadStories();
        progressLayout.setVisibility(View.GONE);
    }

    private void loadTaggedStories() {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            networkErrorLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            // A null or blank typeValue falls back to the feed_text resource, and the fallback is
            // stored, so later pages send the same value.
            if (typeValue == null || typeValue.trim().isEmpty()) {
                typeValue = context.getString(R.string.feed_text);
            }
            params.put(getString(R.string.type_key), typeValue);

            // typeId and queryType are sent only when set; queryType comes from an earlier
            // response.
            if (typeId != null) {
                params.put(getString(R.string.type_id), typeId);
            }
            if (queryType != null) {
                params.put(getString(R.string.query_type), queryType);
            }
            ApiClient.requestGet(context, params, "stories", this);
        } else {
            progressLayout.setVisibility(View.GONE);
            if (stories != null && !stories.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.network_failure_msg), "stories", this);
            }
        }
    }

    /**
     * A marker row appended when a response has hasMore equal to 1; it is dropped before the next
     * page is merged, or by removeMoreItem after a failed load.
     */
    private UserStoryWidgets createMoreItem() {
        UserStoryWidgets moreItem = new UserStoryWidgets();
        moreItem.setDisplayType(moreType);
        return moreItem;
    }

    @Override
    public void onResponse(Object object, String apiType) {
        // Responses that arrive after the fragment is detached are ignored; otherwise progress,
        // spinner and error view are cleared and the list is shown for every api type.
        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            networkErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (object != null) {
                switch (apiType) {
                    case "stories":
                    case "all":
                    case "userstories":
                    case "favorites":
                        Gson gson = new Gson();
                        StoryWidgets storyWidgets = gson.fromJson(object.toString(), StoryWidgets.class);
                        if (storyWidgets != null && storyWidgets.getWidgets() != null
                                && !storyWidgets.getWidgets().isEmpty()) {

                            // The trailing marker is dropped before merging so it only ever sits
                            // at the end: [a, b, more] plus a page [c, d, more] becomes [a, b, c,
                            // d, more].
                            if (stories != null && stories.size() > 0 && stories.get(stories.size() - 1)
                                    .getDisplayType().equalsIgnoreCase(moreType)) {
                                stories.remove(stories.size() - 1);
                            }
                            if (storyWidgets.getQueryType() != null) {
                                queryType = storyWidgets.getQueryType();
                            }
                            // The marker is appended to the parsed page list itself, which then
                            // becomes or joins stories.
                            int hasMore = storyWidgets.getHasMore();
                            List<UserStoryWidgets> widgets = storyWidgets.getWidgets();
                            if (hasMore == 1) {
                                widgets.add(createMoreItem());
                            }
                            // The first page replaces the list, gets the header at index 0 and a
                            // new adapter; impressions are checked after 700 ms because rows
                            // already on screen produce no scroll event.
                            if (!loadingMore) {
                                stories = widgets;
                                if (headerRequired) {
                                    UserStoryWidgets header = new UserStoryWidgets();
                                    header.setDisplayType(headerType);
                                    stories.add(0, header);
                                }
                                storyAdapter = new StoryWidgetAdapter(context, stories, this, favoritesMode);
                                recyclerView.setAdapter(storyAdapter);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkVisibleImpressions();
                                    }
                                }, 700);
                            } else {
                                // A further page is appended to the list the adapter already
                                // holds, so a notify is enough.
                                if (stories != null) {
                                    stories.addAll(widgets);
                                }
                                storyAdapter.notifyDataSetChanged();
                            }
                        } else if (!loadingMore) {
                            if (!fromProfile) {
                                recyclerView.setVisibility(View.GONE);
                                swipeRefreshLayout.setOnRefreshListener(null);
                                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.no_stories_error_msg), apiType, this);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noStoriesLayout.setVisibility(View.VISIBLE);
                                noStoriesLayout.setPadding(0, 300, 0, 0);
                            }
                        }
                        break;
                    // Applies to the creator of the story at selectedPosition, recording the new
                    // state by creator id in FollowStateManager before the adapter is refreshed.
                    case "userfollow":
                        Gson g = new Gson();
                        FollowingResponse res = g.fromJson(object.toString(), FollowingResponse.class);
                        if (res.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            CreationDetails creationDetails = stories.get(selectedPosition).getCreationDetails();
                            String name = creationDetails.getCreator_name();
                            String id = creationDetails.getCreator_id();
                            int isFollow;
                            if (res.getActionType().equalsIgnoreCase("follow")) {
                                isFollow = 1;
                                FollowStateManager.getInstance().setFollowState(id, "1", 1);
                                Toast.makeText(context.getApplicationContext(), "You are following " + name, Toast.LENGTH_SHORT).show();
                            } else {
                                isFollow = 0;
                                FollowStateManager.getInstance().setFollowState(id, "0", 1);
                                storyAdapter.notifyDataSetChanged();
                                Toast.makeText(context.getApplicationContext(), "You are unfollowing  " + name, Toast.LENGTH_SHORT).show();
                            }
                            storyAdapter.notifyDataSetChanged();
                            // The following count is stored as a string and parsed: "4" becomes
                            // "5" after a follow and "3" after an unfollow.
                            int userFollowCount = Integer.parseInt(AppPreferences.getInstance(context.getApplicationContext()).store.getString(PrefKeys.FOLLOWING_COUNT, "0"));
                            userFollowCount = isFollow == 1 ? userFollowCount + 1 : userFollowCount - 1;
                            AppPreferences.getInstance(context.getApplicationContext()).store.putString(PrefKeys.FOLLOWING_COUNT, String.valueOf(userFollowCount));

                        } else {
                            Toast.makeText(context.getApplicationContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "wishlist":
                        gson = new Gson();
                        WishListResponse favoriteResponse = gson.fromJson(object.toString(), WishListResponse.class);
                        // The like state change and its analytics are handled in
                        // handleWishListResponse.
                        handleWishListResponse(favoriteResponse);
                        break;

                    // With sharePackage null (the generic share icon), a chooser dialog opens.
                    // Outside the activity page, a STORY_SHARE event with the story is posted first.
                    // A non-empty sharePackage shares straight to that package, and an empty one
                    // does nothing. Any exception while sharing is reported rather than thrown.
                    case "socialshare":
                        gson = new Gson();
                        ShareResponse shareResponse = gson.fromJson(object.toString(), ShareResponse.class);
                        if (shareResponse != null) {
                            // A status other than success only shows the server's status message.
                            if (shareResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                                try {
                                    if (sharePackage == null) {
                                        if (!pageType.equalsIgnoreCase("MY_PROFILE_ACTIVITY_STORIES")) {
                                            // On the activity page the STORY_SHARE post is
                                            // skipped; elsewhere the activity page's
                                            // onMessageEvent inserts the shared story at index 1
                                            // of its list.
                                            EventMessage eventMessage = new EventMessage(EventMessage.EventType.STORY_SHARE);
                                            eventMessage.setData(stories.get(selectedPosition));
                                            EventBus.getDefault().post(eventMessage);
                                        }
                                        showShareDialog(shareResponse);
                                    } else {
                                        if (!sharePackage.trim().isEmpty()) {
                                            shareToPackage(shareResponse, sharePackage);
                                        }
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.report(e, context);
                                }

                            } else {
                                Toast.makeText(getActivity().getApplicationContext(), shareResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;

                }
            }
        }
    }


    /**
     * A package counts as a share target only if it appears in the share_actions string array;
     * this both filters the chooser and decides whether text extras are added.
     */
    private boolean isShareAction(String packageName) {
        return Arrays.asList(getResources().getStringArray(R.array.share_actions)).contains(packageName);
    }

    private void showShareDialog(final ShareResponse shareResponse) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Lists every activity that accepts a plain-text ACTION_SEND, then keeps the first entry
        // of each allowed package, since HashSet.add returns false for a package already seen.
        List<ResolveInfo> shareIntentsList = getActivity().getPackageManager().queryIntentActivities(sharingIntent, 0);
        Set uniquePackages = new HashSet();
        final List mFilteredList;
        mFilteredList = new ArrayList();
        if (!shareIntentsList.isEmpty()) {
            for (ResolveInfo eachInfo : shareIntentsList) {
                if (uniquePackages.add(eachInfo.activityInfo.packageName) && isShareAction(eachInfo.activityInfo.packageName)) {
                    mFilteredList.add(eachInfo);
                }
            }
        }

        shareChooserAdapter = new ShareChooserAdapter(getActivity().getApplicationContext(), mFilteredList.toArray());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        SpannableString s = new SpannableString(getString(R.string.Share_via));
        s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, s.length(), 0);
        builder.setTitle(s);
        builder.setAdapter(shareChooserAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The tapped entry becomes an explicit intent for that activity, and the text
                // added depends on which configured package it is.
                ResolveInfo item = (ResolveInfo) shareChooserAdapter.getItem(i);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setClassName(item.activityInfo.packageName, item.activityInfo.name);
                intent.setType("text/plain");

                if (isShareAction(item.activityInfo.packageName)) {
                    if (getString(R.string.twitter_package).equals(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getTwitterShareUrl());
                        shareChannel = getString(R.string.Twitter);

                    } else if (getString(R.string.google_plus_package).equalsIgnoreCase(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                        shareChannel = getString(R.string.GooglePlus);

                    } else if (getString(R.string.gmail_package).equalsIgnoreCase(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareResponse.getTitle());
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + "\n" + shareResponse.getUrl().getGplusShareUrl());
                        shareChannel = getString(R.string.Gmail);
                    } else if (getString(R.string.facebook_package).equals(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getFbShareUrl());
                        shareChannel = getString(R.string.Facebook);
                    } else if (getString(R.string.watsapp_package).equals(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                        shareChannel = getString(R.string.Watsapp);
                    } else if (getString(R.string.pinterest_package).equals(item.activityInfo.packageName)) {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                        shareChannel = getString(R.string.Pinterest);
                    }
                }
                // Analytics for the chosen channel are sent before the share activity starts; the
                // story is read again at selectedPosition.
                sendShareEvent(stories.get(selectedPosition), "share", shareChannel);
                AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", stories.get(selectedPosition).getStoryId(), stories.get(selectedPosition).getTitle(), pageType, typeId, storyTitle, "share", shareChannel, null, null), "SHOP");
                context.startActivity(intent);
            }
        });


        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        // The dialog is shown only while the hosting activity exists and is not finishing, and it
        // is styled after show.
        if (null != (getActivity()) && !(getActivity().isFinishing())) {
            dialog.show();
            KeyboardUtils.styleDialog(context, dialog);
        }
    }

    /**
     * When the facebook_package app is missing, an ACTION_VIEW opens the web sharer with the share
     * URL and title as query parameters; otherwise an ACTION_SEND limited to the package carries
     * title plus the package's share URL.
     */
    private void shareToPackage(ShareResponse shareResponse, String packageName) {
        Intent intent;
        if (!KeyboardUtils.isAppInstalled(context, packageName) && packageName.equalsIgnoreCase(getString(R.string.facebook_package))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/sharer.php?u=" + shareResponse.getUrl().getFbShareUrl() + "&t=" + shareResponse.getTitle()));
            shareChannel = getString(R.string.Facebook);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.setType("text/plain");
            // Only the facebook and watsapp packages get text and a channel here; onItemClick only
            // sets those two packages.
            if (getString(R.string.facebook_package).equals(packageName)) {
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getFbShareUrl());
                shareChannel = getString(R.string.Facebook);
            } else if (getString(R.string.watsapp_package).equals(packageName)) {
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareResponse.getTitle() + " " + shareResponse.getUrl().getWhatsappShareUrl());
                shareChannel = getString(R.string.Watsapp);
            }

        }
        getActivity().startActivity(intent);
    }

    /**
     * Like and unlike results are applied to the story at selectedPosition, and the like count (a
     * string) is parsed before the branch.
     */
    private void handleWishListResponse(WishListResponse favoriteResponse) {
        if (favoriteResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            UserStoryWidgets widget = stories.get(selectedPosition);
            int likeCount = Integer.parseInt(widget.getSocialActions().getLike_count());
            // Adding posts STORY_ATW, sends the wishlist and like analytics, and bumps the count,
            // for example "12" to "13".
            if (favoriteResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                EventMessage eventMessage = new EventMessage(EventMessage.EventType.STORY_ATW);
                eventMessage.setData(widget);
                EventBus.getDefault().post(eventMessage);
                AnalyticsEvent analyticsEvent = AnalyticsTracker.buildWishListEvent("STORY", widget.getStoryId(), widget.getTitle(), widget.getStoryType(), null, null, null, pageType, typeId, storyTitle, null, null);
                AnalyticsTracker.track(context, "ADD_TO_WISH_LIST", analyticsEvent, "SHOP");
                sendLikeEvent(widget);
                Toast.makeText(context.getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                widget.setIsLiked(1);
                widget.getSocialActions().setLike_count(String.valueOf(likeCount + 1));
            } else {
                EventMessage eventMessage = new EventMessage(EventMessage.EventType.STORY_RFW);
                eventMessage.setData(widget);
                EventBus.getDefault().post(eventMessage);
                // Outside favorites an unlike lowers the count, for example "13" to "12"; on the
                // favorites page the story is removed instead. Both changes require an adapter to
                // exist.
                if (storyAdapter != null) {
                    if (!favoritesFlag) {
                        widget.setIsLiked(0);
                        widget.getSocialActions().setLike_count(String.valueOf(likeCount - 1));
                    } else {
                        stories.remove(selectedPosition);
                    }
                }
                Toast.makeText(context.getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
            }
            // When the last favorite is removed, the no-stories error replaces the list and
            // pull-to-refresh is disabled.
            if (!stories.isEmpty()) {
                storyAdapter.updateStories(stories);
            } else {
                swipeRefreshLayout.setOnRefreshListener(null);
                NetworkErrorHelper.showError(context, networkErrorLayout, getString(R.string.no_stories_error_msg), "wishlist", this);
            }
        } else if (favoriteResponse.getMessage() != null) {
            Toast.makeText(context.getApplicationContext(), favoriteResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String reason, int errorCode, String apiType) {
        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            networkErrorLayout.setVisibility(View.GONE);
            switch (apiType) {
                case "all":
                case "stories":
                case "userstories":
                case "favorites":
                    // Error code 406 on a list request triggers a reload through onRefresh with
                    // the current page and flags.
                    if (errorCode == 406) {
                        onRefresh(apiType);
                    } else if (NetworkErrorHelper.isNetworkError(errorCode) && (stories == null || stories.isEmpty())) {
                        NetworkErrorHelper.showError(context, networkErrorLayout, reason, apiType, this);
                    } else if (reason != null && !reason.trim().isEmpty()) {

                        Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
                        removeMoreItem();
                    } else {
                        Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        removeMoreItem();
                    }
                    break;
                case "userfollow":
                    // Follow and wishlist failures only show the reason; the list is left as it
                    // was.
                    Toast.makeText(context.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
                    break;

                case "wishlist":
                    Toast.makeText(context.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Removes the trailing "more" row if present, and notifies the adapter whenever the list is
     * non-empty.
     */
    private void removeMoreItem() {
        if (stories != null && stories.size() > 0) {
            if (stories.get(stories.size() - 1).getDisplayType().equalsIgnoreCase(moreType)) {
                stories.remove(stories.size() - 1);
            }
            if (storyAdapter != null) {
                storyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(String apiType) {
        if (isAdded() && (apiType.equalsIgnoreCase("stories") || apiType.equalsIgnoreCase("all")
                || apiType.equalsIgnoreCase("userstories") || apiType.equalsIgnoreCase("favorites"))) {
            loadStories();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is handled, and super is not called, unless the result is OK and carries data;
        // the login status extra must be present and not the cancel string for the three login
        // retries.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String status = data.getStringExtra(getString(R.string.login));
            // Request code 1 comes from toggleFollow, so the follow is retried after login;
            // likeLoginRequest and createStoryLoginRequest likewise retry the wishlist and
            // create-story actions.
            if (requestCode == 1 && status != null && !status.equalsIgnoreCase(getString(R.string.cancel))) {
                storyAdapter.notifyDataSetChanged();
                toggleFollow();
            } else if (requestCode == likeLoginRequest && status != null && !status.equalsIgnoreCase(getString(R.string.cancel))) {
                requestWishList();
            } else if (requestCode == createStoryLoginRequest && status != null && !status.equalsIgnoreCase(getString(R.string.cancel))) {
                openCreateStory();
            } else if (requestCode == wishListRequest) {
                storyAdapter.notifyDataSetChanged();
            } else if (requestCode == createStoryRequest) {
                // A newly created story is inserted at the top, at index 1 when a header occupies
                // index 0.
                UserStoryWidgets userStoryWidgets = (UserStoryWidgets) data.getSerializableExtra(getString(R.string.story_widget_key));
                if (userStoryWidgets != null) {
                    // With no adapter yet (tutorial or empty list), a fresh list is built; for the
                    // own profile profileUserId goes from "" to "1" or from "3" to "4", so
                    // loadStories and getScrollTarget stop treating it as empty.
                    if (storyAdapter == null) {
                        stories = new ArrayList<>();
                        if (fromProfile) {
                            profileUserId = String.valueOf(UserSession.getStoryCount(context).trim().isEmpty() ? 1 : Integer.parseInt(UserSession.getStoryCount(context)) + 1);
                        }
                        if (headerRequired) {
                            UserStoryWidgets user_header = new UserStoryWidgets();
                            user_header.setDisplayType(headerType);
                            stories.add(0, user_header);
                            stories.add(1, userStoryWidgets);
                        } else {
                            stories.add(0, userStoryWidgets);
                        }
                        tutorialScrollView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        storyAdapter = new StoryWidgetAdapter(context, stories, this, favoritesMode);
                        recyclerView.setAdapter(storyAdapter);
                    } else {
                        if (headerRequired) {
                            stories.add(1, userStoryWidgets);
                        } else {
                            stories.add(0, userStoryWidgets);
                        }
                        storyAdapter.updateStories(stories);
                        // Scrolls to position 1 so the inserted story comes into view.
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 1);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is stored before the network check, so later responses and dialogs act on
        // this item; offline, every tap only shows a toast.
        selectedPosition = position;
        if (NetworkUtils.isConnected(context)) {
            switch (view.getId()) {
                case R.id.discover_heart_icon:
                    // On the favorites page a heart tap asks for confirmation first; the yes
                    // button then requests removal.
                    if (favoritesFlag) {
                        showRemoveDialog();
                    } else {
                        requestWishList();
                    }
                    break;
                case R.id.facebook_icon:
                    // Setting sharePackage before shareStory makes the socialshare response share
                    // straight to this package; the click and share analytics go out at once, not
                    // on response.
                    sharePackage = getString(R.string.facebook_package);
                    shareStory();
                    AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", stories.get(position).getStoryId(), stories.get(position).getTitle(), pageType, typeId, storyTitle, "share", "facebook", "facebook_icon", null), "SHOP");
                    sendShareEvent(stories.get(position), "share_top", "facebook");
                    break;
                case R.id.whatsapp_icon:
                    sharePackage = getString(R.string.watsapp_package);
                    // When the isAppInstalled check fails, only a toast is shown and no share
                    // request is sent.
                    boolean isWatsAppPresent = KeyboardUtils.isAppInstalled(context, context.getString(R.string.watsapp_package));
                    if (isWatsAppPresent) {
                        shareStory();
                        AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", stories.get(position).getStoryId(), stories.get(position).getTitle(), pageType, typeId, storyTitle, "share", "whatsapp", "whatsapp_icon", null), "SHOP");
                        sendShareEvent(stories.get(position), "share_top", "whatsapp");
                    } else {
                        Toast.makeText(context.getApplicationContext(), R.string.app_not_found_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.share_plus_icon:
                    sharePackage = null;
                    shareStory();
                    // sharing event captured in share response
                    break;
                case R.id.follow_user_button:
                    toggleFollow();
                    break;
                case R.id.hash_tag_item:
                    // The view tag carries the hashtag target, and the story's aspect ratio and
                    // display type are appended after "&is_hash_tag_story=0" before it is opened.
                    String hashTagUrlTag = (String) view.getTag();
                    if (hashTagUrlTag != null) {
                        String aspectRatioHash = "&aspectRatio=" + stories.get(position).getAspectRatio();
                        String displayTypeHash = "&displayType=" + stories.get(position).getDisplayType();
                        String queryHash = hashTagUrlTag + "&is_hash_tag_story=0" + aspectRatioHash + displayTypeHash;
                        String label = ((TextView) view).getText().toString();
                        NetworkErrorHelper.openTarget(context, queryHash);
                        AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", stories.get(position).getStoryId(), stories.get(position).getTitle(), pageType, typeId, storyTitle, "hash_tag", label, null, null), "SHOP");
                    }
                    break;
                case R.id.discover_item_image:
                case R.id.explore_text:
                case R.id.product_image_1:
                case R.id.product_image_2:
                case R.id.product_image_3:
                case R.id.product_image_4:
                case R.id.product_image_text:

                    UserStoryWidgets widget = stories.get(position);
                    String target = widget.getTarget();
                    String label = "story_explore";
                    // The label stays "story_explore" unless a video is played, where it becomes
                    // "video_play"; story-image taps are tracked with the extra "story_image"
                    // value.
                    if (widget.getDisplayType().equalsIgnoreCase(videoType)) {
                        // the story image always plays a video story, other views follow its target when set
                        if (view.getId() == R.id.discover_item_image || target == null || target.trim().isEmpty()) {
                            label = "video_play";
                            openVideo(widget.getVideoId());
                        } else {
                            NetworkErrorHelper.openTarget(context, buildStoryUrl(widget, position));
                        }
                    } else {
                        NetworkErrorHelper.openTarget(context, buildStoryUrl(widget, position));
                    }
                    if (view.getId() == R.id.discover_item_image) {
                        AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", widget.getStoryId(), widget.getTitle(), pageType, typeId, storyTitle, label, null, "story_image", null), "SHOP");
                    } else {
                        AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("STORY", widget.getStoryId(), widget.getTitle(), pageType, typeId, storyTitle, label, null, null, null), "SHOP");
                    }
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends query-style parameters to the widget's target: a story titled "Glow" with no label
     * at position 2 on page 1 of "hashtag" gives target +
     * "&title=Glow&storyType=default&position=2&pageNumber=1&pageType=hashtag", then aspectRatio
     * and displayType.
     */
    private String buildStoryUrl(UserStoryWidgets widget, int position) {
        String title = "&title=" + widget.getTitle();
        String storyType;
        if(widget.getLabel()==null||widget.getLabel().trim().isEmpty()){
            storyType = "&storyType=default";
        }else{
            storyType =  "&storyType=" + widget.getLabel();
        }
        String pos = "&position=" + String.valueOf(position);
        String page = "&pageNumber=" + String.valueOf(pageNumber);
        String type = "&pageType=" + pageType;
        String aspectRatio = "&aspectRatio=" + widget.getAspectRatio();
        String displayType = "&displayType=" + widget.getDisplayType();
        String query = widget.getTarget() + title + storyType + pos + page + type + aspectRatio + displayType;
        return query;
    }

    /**
     * Logged out, the user goes to login with request code 1 and onActivityResult retries; logged
     * in, an is_follow of "0" follows at once, while any other value asks for confirmation first.
     */
    private void toggleFollow() {
        if (UserSession.isLoggedIn(context.getApplicationContext())) {
            UserStoryWidgets widget = stories.get(selectedPosition);
            String label;
            if (widget.getCreationDetails().getIs_follow().trim().equalsIgnoreCase("0")) {
                followUser(getString(R.string.follow));
                label = "user_follow";
            } else {
                label = "user_unfollow";
                KeyboardUtils.showAlertDialog(context, 2, "Unfollow", "Are you sure you want to unfollow " + widget.getCreationDetails().getCreator_name() + "?", new DialogCallback() {
                    @Override
                    public void onButtonClick(int which) {
                        // Only button index 0 sends the unfollow; other choices close the dialog
                        // without a request.
                        switch (which) {
                            case 0:
                                followUser(getString(R.string.unfollow));
                                break;
                        }
                    }
                });
            }
            // The click is tracked with its follow or unfollow label even when the unfollow dialog
            // is later dismissed.
            AnalyticsTracker.track(context, "CLICK_STREAM", AnalyticsTracker.buildClickEvent("USER", stories.get(selectedPosition).getCreationDetails().getCreator_id(), stories.get(selectedPosition).getCreationDetails().getCreator_name(), pageType, typeId, storyTitle, label, stories.get(selectedPosition).getStoryId(), null, null), "SHOP");
        } else {
            Intent intent = new Intent(context.getApplicationContext(), AuthenticationActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reads story id and title at selectedPosition, so the caller must set it first, as
     * onItemClick does.
     */
    private void openVideo(String videoId) {
        Intent i = new Intent(context, YoutubeDialogActivity.class);
        i.putExtra("video_id", videoId);
        i.putExtra("story_id", stories.get(selectedPosition).getStoryId());
        i.putExtra("story_title", stories.get(selectedPosition).getTitle());
        context.startActivity(i);
    }

    /**
     * Requests share data for the story at selectedPosition; the "socialshare" response then uses
     * the sharePackage that the caller set just before.
     */
    private void shareStory() {
        if (NetworkUtils.isConnected(getActivity())) {
            progressLayout.setGravity(Gravity.CENTER);
            progressLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), context.getString(R.string.story_text));
            params.put(getString(R.string.type_id), stories.get(selectedPosition).getStoryId());
            ApiClient.requestGet(context, params, "socialshare", this);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The action is remove when the story is already liked or the page is favorites, otherwise
     * add; page context values fall back to "default" when unset.
     */
    private void toggleWishList() {
        if (NetworkUtils.isConnected(context)) {
            progressLayout.setGravity(Gravity.CENTER);
            progressLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.type), context.getString(R.string.story_text));
            params.put(getString(R.string.type_id), stories.get(selectedPosition).getStoryId());
            int isLiked = stories.get(selectedPosition).getIsLiked();
            params.put(getString(R.string.page_type), pageType);
            params.put(getString(R.string.page_number), String.valueOf(pageNumber));
            params.put(getString(R.string.feature_type), "default");
            params.put(getString(R.string.feature_value), "default");
            params.put(getString(R.string.feature_position), "default");
            if (typeId != null) {
                params.put(getString(R.string.page_value), typeId);
            } else {
                params.put(getString(R.string.page_value), "default");
            }
            if (storyTitle != null) {
                params.put(getString(R.string.page_title), storyTitle);
            } else {
                params.put(getString(R.string.page_title), "default");
            }
            if (isLiked == 1 || favoritesFlag) {
                params.put(getString(R.string.action), getString(R.string.remove));
            } else {
                params.put(getString(R.string.action), getString(R.string.add));
            }
            ApiClient.requestPost(context, params, "wishlist", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendLikeEvent(UserStoryWidgets story) {
        String storyId = story.getStoryId();
        String featureValue;
        // A missing or blank label is reported as "default", matching the impression labels.
        if(story.getLabel()==null||story.getLabel().trim().isEmpty()){
            featureValue = "default";
        }else{
            featureValue = story.getLabel();
        }
        AnalyticsEvent like = AnalyticsTracker.buildLikeEvent("story", storyId, featureValue, pageType, typeId, storyTitle);
        AnalyticsTracker.track(context, "feature_like", like, "SHOP");
    }

    private void sendShareEvent(UserStoryWidgets story, String feature, String shareChannel) {
        // Maps display channel names to lowercase analytics ids, for example "Watsapp" to
        // "whatsapp"; unmatched names pass through unchanged.
        if (shareChannel.equalsIgnoreCase("Twitter".trim())) {
            shareChannel = "twitter";
        } else if (shareChannel.equalsIgnoreCase("Google Plus".trim())) {
            shareChannel = "googleplus";
        } else if (shareChannel.equalsIgnoreCase("Gmail".trim())) {
            shareChannel = "gmail";
        } else if (shareChannel.equalsIgnoreCase("Watsapp".trim())) {
            shareChannel = "whatsapp";
        } else if (shareChannel.equalsIgnoreCase("Facebook".trim())) {
            shareChannel = "facebook";
        }
        String storyId = story.getStoryId();
        AnalyticsEvent share = AnalyticsTracker.buildShareEvent("story", storyId, pageType, typeId, storyTitle, feature, shareChannel);
        AnalyticsTracker.track(context, "feature_share", share, "SHOP");
    }

    /**
     * Sends the action string, the logged-in user's id and the creator id of the story at
     * selectedPosition; the centered progress stays until onResponse or onFailure hides it.
     */
    private void followUser(String action) {
        if (NetworkUtils.isConnected(context.getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            progressLayout.setGravity(Gravity.CENTER);
            progressLayout.setVisibility(View.VISIBLE);
            params.put(getString(R.string.action), action);
            params.put(getString(R.string.user_id), UserSession.getUserId(context.getApplicationContext()));
            params.put(getString(R.string.following_user_id), "" + stories.get(selectedPosition).getCreationDetails().getCreator_id());
            ApiClient.requestGet(context, params, "userfollow", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both buttons route to this fragment's onClick, and the dialog is kept in a field so that
     * onClick can dismiss it.
     */
    private void showRemoveDialog() {
        removeDialog = new Dialog(context);
        removeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeDialog.setContentView(R.layout.custom_alert_dialog_layout);
        TextView removeYesButton = removeDialog.findViewById(R.id.remove_yes_button);
        TextView removeNoButton = removeDialog.findViewById(R.id.remove_no_button);
        removeYesButton.setOnClickListener(this);
        removeNoButton.setOnClickListener(this);
        removeDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirming sends the request first; toggleWishList sends remove because
            // favoritesFlag is set on this page.
            case R.id.remove_yes_button:
                requestWishList();
                if (removeDialog != null) {
                    removeDialog.dismiss();
                }
                break;
            case R.id.remove_no_button:
                if (removeDialog != null) {
                    removeDialog.dismiss();
                }
                break;
            case R.id.create_story_button:
                openCreateStory();
                break;
        }
    }

    /**
     * Logged-out users go to login with likeLoginRequest, and onActivityResult calls this method
     * again after a successful login.
     */
    private void requestWishList() {
        if (UserSession.isLoggedIn(context)) {
            toggleWishList();
        } else {
            Intent intent = new Intent(context, AuthenticationActivity.class);
            startActivityForResult(intent, likeLoginRequest);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the broadcast receiver and EventBus subscription registered in onCreateView,
        // under the same pageType test.
        if (context != null && updateReceiver != null) {
            context.unregisterReceiver(updateReceiver);
        }
        if (pageType.equalsIgnoreCase("MY_PROFILE_ACTIVITY_STORIES") && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View getScrollTarget() {
        // Uses the same empty-profile test as loadStories so the app bar syncs with whichever view
        // is shown.
        if (fromProfile && (profileUserId.trim().isEmpty() || profileUserId.equals("0"))) {
            return tutorialScrollView;
        }
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View tabsView, int verticalOffset) {
        return Utils.syncOffset(appBarLayout, tabsView, verticalOffset, getScrollTarget());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (stories != null && storyAdapter != null) {
            EventMessage.EventType eventType = event.getType();
            if (eventType == EventMessage.EventType.STORY_ATW) {
                stories.add(1, (UserStoryWidgets) event.getData());
            } else if (eventType == EventMessage.EventType.STORY_RFW) {
                stories.remove(event.getData());
            } else if (eventType == EventMessage.EventType.STORY_SHARE) {
                stories.add(1, (UserStoryWidgets) event.getData());
            }
            storyAdapter.updateStories(stories);
        }
    }

    @Override
    public void onLikeClick(int position) {
        // Ignored on the favorites page, where the heart goes through the remove dialog instead;
        // elsewhere it behaves like a heart tap.
        if (pageType != null && !pageType.equalsIgnoreCase("FAVORITE_STORIES")) {
            selectedPosition = position;
            requestWishList();
        }
    }

    /**
     * Receives "updateStoryWishList" broadcasts and applies them to the story at selectedPosition,
     * which assumes the broadcast concerns the story tapped last on this page.
     */
    private class StoryUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context1, Intent intent) {
            String page_type = intent.getStringExtra(getString(R.string.page_type));
            if (page_type != null) {
                // Acts only when the page_type extra equals this pageType and selectedPosition is
                // still inside the list.
                if (page_type.equalsIgnoreCase(pageType) && stories != null && selectedPosition < stories.size()) {
                    int isLiked = intent.getIntExtra(getString(R.string.is_liked), -1);
                    String likeCount = intent.getStringExtra(getString(R.string.like_count));
                    String isFollow = intent.getStringExtra(getString(R.string.is_follow));
                    // An is_liked extra other than the -1 default updates liked state and count
                    // together; otherwise a non-blank is_follow updates the creator's cached
                    // follow state.
                    if (isLiked != -1) {
                        stories.get(selectedPosition).setIsLiked(isLiked);
                        stories.get(selectedPosition).getSocialActions().setLike_count(likeCount);
                        storyAdapter.updateStories(stories);
                    } else if (isFollow != null && !isFollow.trim().isEmpty()) {
                        CreationDetails details = stories.get(selectedPosition).getCreationDetails();
                        if (details != null) {
                            String id = details.getCreator_id();
                            FollowStateManager.getInstance().setFollowState(id, isFollow, 1);
                            storyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
