/*
 * Shows the signed-in user's reviews as a paged list fetched from the "userreviews" endpoint. It
 * also lets the user toggle a review's wishlist state through "wishlist", share a review through
 * "socialshare", or open the reviewed product. Every request reports back through onResponse or
 * onError, which branch on the API name. pageNumber and isLoadingMore decide whether a reply
 * replaces the list or is appended to it. selectedPosition records which row a pending share or
 * wishlist reply belongs to. The context field is set in onAttach, so everything that reads it
 * must run after attachment.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.crash.ExceptionLogger;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.ShareAppsAdapter;
import com.zalvilix.purplle.adapter.UserStoryAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.bean.model.reviews.ReviewProducts;
import com.zalvilix.purplle.bean.model.share.ShareResponse;
import com.zalvilix.purplle.bean.model.story.StoryWidgets;
import com.zalvilix.purplle.bean.model.story.UserStoryWidgets;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiResponseListener;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.Logger;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventMessage;
import com.zalvilix.purpllebase.session.UserSession;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four callbacks: row clicks from the adapter, replies to every request made here,
 * retries from the error view, and scroll syncing for the collapsing app bar.
 */
public class ProfileReviewsFragment  extends Fragment implements UserStoryAdapter.ChildClickListener,
        ApiResponseListener<String>, RetryListener, ObservableFragment {

    /**
     * Rebuilt on each first-page reply; replies for later pages reuse it and only notify it.
     */
    private UserStoryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout progressBarLayout;
    private LinearLayout networkErrorContainer;
    /**
     * Rows handed to the adapter. Later pages are appended to this same list in place before
     * notifyDataSetChanged, and a header or load-more row may sit at either end.
     */
    private List<UserStoryWidgets> widgets;
    /**
     * Index into widgets of the last clicked row. Share, wishlist and login replies arrive later
     * and read it, so it must still point at that row when they do.
     */
    private int selectedPosition;
    private boolean isHeaderRequired;
    private String shareSource;
    /**
     * Null means the reply to the share request opens the app chooser dialog. A non-blank package
     * shares straight to that app. A blank string does neither.
     */
    private String sharePackage;
    private ShareAppsAdapter shareAdapter;
    /**
     * Starts at 1. loadMore raises it, and it is set back to 1 by pull-to-refresh, by a resume
     * after expiry and by an UPDATE_REVIEWS event.
     */
    private int pageNumber = 1;
    /**
     * Display types are compared with equalsIgnoreCase. "more" marks the trailing load-more row
     * and "header" marks the row inserted at the top.
     */
    public static String DISPLAY_TEXT = "text";
    public static String DISPLAY_MORE = "more";
    public static String DISPLAY_HEADER = "header";
    /**
     * True means the next reviews reply is appended to widgets; false means it replaces them.
     */
    private boolean isLoadingMore;
    /**
     * Zero means no reviews reply has arrived yet, so isDataExpired stays false until the first
     * one does.
     */
    private long lastFetchTime = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned in onAttach and used for every request, toast and dialog in this class.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.offers_fragment_layout, container, false);

        // Must run before fetchReviews, because fetchReviews toggles the progress and error
        // containers that initViews looks up.
        initViews(view);

        // The header flag is read before the first request is sent, so the first reply already
        // knows whether to insert the header row.
        if (getArguments() != null) {
            isHeaderRequired = getArguments().getBoolean(context.getString(R.string.is_header_required), false);
        }

        fetchReviews();

        AnalyticsTracker.trackEvent(FacebookSdk.getApplicationContext(), "PAGE_SCREEN_VIEW",
                AnalyticsTracker
                        .createEvent("MY_PROFILE_REVIEWS", null, null), "SHOP");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // call api if the page is visible again and data is expired i.e. older than 10 minutes
        if (isDataExpired()) {
            // Page 1 in replace mode makes the reload swap out the whole list instead of appending
            // to stale rows.
            pageNumber = 1;
            isLoadingMore = false;
            fetchReviews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps repeated onStart calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps events arriving while another screen
        // covers this one.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Sets append mode before raising the page so the reply is added below the existing rows. The
     * full-screen progress layout that fetchReviews shows is hidden right away while paging.
     */
    public void loadMore() {
        isLoadingMore = true;
        pageNumber++;
        fetchReviews();
        progressBarLayout.setVisibility(View.GONE);
    }

    private boolean isDataExpired() {
        // get time elapsed since last fetch
        long timeDiff = System.currentTimeMillis() - lastFetchTime;

        // if data is more than 10 minutes old then it should be updated
        return (lastFetchTime > 0 && timeDiff >= 10 * 60 * 1000);
    }

    private void fetchReviews() {
        // Without a connection no request is sent, and neither onResponse nor onError will be
        // called for this attempt.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context.getApplicationContext());
        if (isNetworkAvailable) {
            progressBarLayout.setVisibility(View.VISIBLE);
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), UserSession.getUserId(context));
            // The page is sent as a decimal string, for example "2" after one loadMore.
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            // The reply arrives later through onResponse or onError with the API name
            // "userreviews".
            ApiClient.getRequest(context, params, "userreviews",this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            // A load-more that cannot be sent goes back one page so the same page is requested again.
            if (isLoadingMore && pageNumber > 1) {
                // Example: loadMore raises the page from 2 to 3, there is no network, and the page
                // drops back to 2, so the next loadMore asks for page 3 again.
                pageNumber--;
            }
            // When rows are already shown, only a toast appears and the list stays. An empty
            // screen gets the error view instead, whose retry calls onRetry with "userreviews".
            if (widgets != null && !widgets.isEmpty()) {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else {
                NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "userreviews", ProfileReviewsFragment.this);
            }
        }

    }

    private void initViews(View view) {

        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.offers_recycler);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        // A pull re-requests page 1 in replace mode. The swipe spinner stands in for the
        // full-screen progress layout, which is hidden right after the fetch starts.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // call api if device is connected to network otherwise show error
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
                if (isNetworkAvailable) {
                    swipeRefreshLayout.setRefreshing(true);
                    pageNumber = 1;
                    isLoadingMore = false;
                    fetchReviews();
                    progressBarLayout.setVisibility(View.GONE);
                    if (isHeaderRequired) {
                        // When a header row is shown, the spinner is moved down to between 300 and
                        // 350 dp. The values are converted to pixels and truncated; at density 2.0
                        // they become 600 and 700 px.
                        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
                        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
                        swipeRefreshLayout.setProgressViewOffset(true, start, end);
                    }
                } else {
                    // Offline, the spinner is stopped and the current rows are left untouched.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

        swipeRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("test", "click");

            }
        });

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use, because the request and view code reads this field instead of
        // calling getContext.
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries the login extra with any value other than cancel.
        // It then retries the wishlist toggle for the row saved in selectedPosition before the
        // login screen opened.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String action = data.getStringExtra(getString(R.string.login));
            // 61 is the request code used when opening the login screen
            if (requestCode == 61 && (action != null && !action.equalsIgnoreCase(getString(R.string.cancel)))) {
                ensureLoggedInForWishList();
            }

        }
    }

    @Override
    public void onResponse(Object json, String apiName) {

        // Replies that arrive after the fragment is detached are dropped, because getString and
        // the views used below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        // Loaders are cleared and the list is shown for every API name, including wishlist and
        // share replies.
        progressBarLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        networkErrorContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A null body changes only the visibility state set above; lastFetchTime is not updated.
        if (json == null) return;

        switch (apiName) {
            case "userreviews": {
                StoryWidgets storyWidgets = new Gson().fromJson(json.toString(), StoryWidgets.class);
                if (storyWidgets != null && storyWidgets.getWidgets() != null && !storyWidgets.getWidgets().isEmpty()) {


                    // The old trailing load-more row is removed before the new page is placed, so
                    // at most one such row sits at the end.
                    if (widgets != null && widgets.size() > 0 && widgets.get(widgets.size() - 1).getDisplayType().equalsIgnoreCase(DISPLAY_MORE)) {
                        widgets.remove(widgets.size() - 1);
                    }

                    int hasMore = storyWidgets.getHasMore();
                    List<UserStoryWidgets> userStoryWidgets = storyWidgets.getWidgets();
                    // A hasMore of 1 adds a load-more row after this page; any other value treats
                    // it as the last page. Example: page 1 returns 10 rows with hasMore 1, giving
                    // 11 rows, or 12 with a header. Page 2 then returns 5 rows with hasMore 0: the
                    // load-more row is dropped and 5 are appended, giving 15, or 16 with a header.
                    if (hasMore == 1) {
                        userStoryWidgets.add(createLoadMoreWidget());
                    }

                    if (!isLoadingMore) {
                        widgets = userStoryWidgets;
                        // The header goes in only on a replace, at index 0, so every data row sits
                        // one position after its index in the reply.
                        if (isHeaderRequired) {
                            UserStoryWidgets widget = new UserStoryWidgets();
                            widget.setDisplayType(DISPLAY_HEADER);
                            widgets.add(0, widget);
                        }
                        adapter = new UserStoryAdapter(context, widgets, ProfileReviewsFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Append mode adds the page to the existing list and refreshes the current
                        // adapter instead of creating a new one.
                        if (widgets != null) {
                            widgets.addAll(userStoryWidgets);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty first page hides the list, detaches the pull-to-refresh listener so
                    // pulling no longer reloads, and shows a no-reviews view with retry. An empty
                    // later page leaves the list as it is.
                    if (!isLoadingMore) {
                        recyclerView.setVisibility(View.GONE);
                        swipeRefreshLayout.setOnRefreshListener(null);
                        NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.no_reviews_error_msg),
                                apiName, ProfileReviewsFragment.this);
                    }
                }
                // update time of last fetch
                lastFetchTime = System.currentTimeMillis();
            }
            break;
            case "wishlist": {
                WishListResponse wishListResponse = new Gson().fromJson(json.toString(), WishListResponse.class);
                handleWishListResponse(wishListResponse);
            }
            break;
            case "socialshare": {
                ShareResponse socialShareResponse = new Gson().fromJson(json.toString(), ShareResponse.class);
                // On success, a null sharePackage opens the chooser and a non-blank one shares
                // directly. Exceptions from either path are logged and not rethrown. A failed
                // status shows the server's message.
                if (socialShareResponse != null) {
                    if (socialShareResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        try {
                            if (sharePackage == null) {

                                showShareDialog(socialShareResponse);
                            } else {
                                if (!sharePackage.trim().isEmpty()) {
                                    shareToPackage(socialShareResponse, sharePackage);
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logException(e, context);
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), socialShareResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            break;
        }

    }

    /**
     * Offers only plain-text share targets whose package is listed in R.array.share_actions. Each
     * package is kept once, at its first activity, because HashSet.add returns false for a repeat.
     * Example: a package with two share activities appears once.
     */
    private void showShareDialog(final ShareResponse socialShareResponse) {

        //define new chooser ommiting yhe sharing options which are not predefined.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        final List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        Set<String> uniqueStrings = new HashSet<String>();
        final List possiblePackages = new ArrayList<>();
        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;

                if (uniqueStrings.add(packageName)) {
                    if (isShareAction(packageName)) {
                        possiblePackages.add(resolveInfo);
                    }
                }
            }
        }

        //share dialog
        shareAdapter = new ShareAppsAdapter(getActivity().getApplicationContext(), possiblePackages.toArray());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        SpannableString spannableString = new SpannableString(getString(R.string.Share_via));
        // The typeface span covers the whole title, from index 0 to its length.
        spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, spannableString.length(), 0);
        builder.setTitle(spannableString);

        builder.setAdapter(shareAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                ResolveInfo targetedShareIntent = (ResolveInfo) shareAdapter.getItem(item);
                Intent thirdPartyIntent = new Intent(Intent.ACTION_SEND);
                // An explicit intent addressed by package and activity name opens the chosen
                // target without a second chooser.
                thirdPartyIntent.setClassName(targetedShareIntent.activityInfo.packageName, targetedShareIntent.activityInfo.name);
                thirdPartyIntent.setType("text/plain");

                // Each branch picks the text layout and analytics source for one known package. A
                // listed package that matches no branch is launched with no text extra, and
                // shareSource keeps its previous value.
                if (isShareAction(targetedShareIntent.activityInfo.packageName)) {
                    if (getString(R.string.twitter_package).equals(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getTwitterShareUrl());
                        shareSource = getString(R.string.Twitter);
                    } else if (getString(R.string.google_plus_package).equalsIgnoreCase(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_SUBJECT, socialShareResponse.getTitle());
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + "\n" + socialShareResponse.getUrl().getGplusShareUrl());
                        shareSource = getString(R.string.GooglePlus);
                    } else if (getString(R.string.gmail_package).equalsIgnoreCase(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_SUBJECT, socialShareResponse.getTitle());
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + "\n" + socialShareResponse.getUrl().getGplusShareUrl());
                        shareSource = getString(R.string.Gmail);
                    } else if (getString(R.string.facebook_package).equals(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getFbShareUrl());
                        shareSource = getString(R.string.Facebook);
                    } else if (getString(R.string.watsapp_package).equals(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getWhatsappShareUrl());
                        shareSource = getString(R.string.Watsapp);
                    } else if (getString(R.string.pinterest_package).equals(targetedShareIntent.activityInfo.packageName)) {
                        thirdPartyIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getWhatsappShareUrl());
                        shareSource = getString(R.string.Pinterest);
                    }
                }
                // The analytics event describes the story at selectedPosition and is sent before
                // the target activity starts.
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM", AnalyticsTracker.createEvent("STORY", widgets.get(selectedPosition).getStoryId(), widgets.get(selectedPosition).getTitle(),
                        "MY_PROFILE_REVIEWS", null, null, "share", shareSource, null, null), "SHOP");
                context.startActivity(thirdPartyIntent);
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown only while the host activity is alive. Styling is applied after
        // show.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
            KeyboardUtils.styleDialog(context, dialog);
        }
    }

    private boolean isShareAction(String phName) {
        // Reads the resource array on every call and compares package names exactly.
        return (Arrays.asList(getResources().getStringArray(R.array.share_actions)).contains(phName));
    }

    private void shareToPackage(ShareResponse socialShareResponse, String sharePackage) {
        Intent sharingIntent;
        // A direct ACTION_SEND intent is used for any package except the facebook_package string
        // when that app is missing. In that one case the web sharer URL opens through ACTION_VIEW
        // instead.
        if (KeyboardUtils.isAppInstalled(context, sharePackage) || !sharePackage.equalsIgnoreCase(getString(R.string.facebook_package))) {
            sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setPackage(sharePackage);
            sharingIntent.setType("text/plain");

            // Only two packages get text here; any other package receives a send intent without
            // extras.
            if (getString(R.string.facebook_package).equals(sharePackage)) {
                sharingIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getFbShareUrl());
                shareSource = getString(R.string.Facebook);
            } else if (getString(R.string.watsapp_package).equals(sharePackage)) {
                sharingIntent.putExtra(Intent.EXTRA_TEXT, socialShareResponse.getTitle() + " " + socialShareResponse.getUrl().getWhatsappShareUrl());
                shareSource = getString(R.string.Watsapp);
            }

        } else {
            sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/sharer.php?u=" + socialShareResponse.getUrl().getFbShareUrl() + "&t=" + socialShareResponse.getTitle()));
            shareSource = getString(R.string.Facebook);
        }
        getActivity().startActivity(sharingIntent);

    }

    /**
     * Applies a confirmed toggle to the row at selectedPosition. The like count is stored as a
     * string, parsed, changed by one and written back; for example "5" becomes "6" on add. Any
     * action other than add is handled as a removal.
     */
    private void handleWishListResponse(WishListResponse wishListResponse) {
        if (wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            UserStoryWidgets updatedWidget = widgets.get(selectedPosition);
            int likeCount = Integer.parseInt(updatedWidget.getSocialActions().getLike_count());
            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                AnalyticsEvent event = AnalyticsTracker.createEvent("STORY", updatedWidget.getStoryId(), updatedWidget.getTitle(), updatedWidget.getStoryType(), null, null, null, "MY_PROFILE_REVIEWS", null, null, null, null);
                AnalyticsTracker.trackEvent(context, "ADD_TO_WISH_LIST", event, "SHOP");

                Toast.makeText(context.getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();
                updatedWidget.setIsLiked(1);
                updatedWidget.getSocialActions().setLike_count(String.valueOf(++likeCount));
            } else {
                if (adapter != null) {
                    updatedWidget.setIsLiked(0);
                    updatedWidget.getSocialActions().setLike_count(String.valueOf(--likeCount));
                }
                Toast.makeText(context.getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
            }
            // Passes the changed list to the adapter so the heart and count redraw.
            adapter.updateWidgets(widgets);
        } else if (wishListResponse.getMessage() != null)
            Toast.makeText(context.getApplicationContext(), wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A marker row that carries only its display type.
     */
    private UserStoryWidgets createLoadMoreWidget() {
        UserStoryWidgets widgets = new UserStoryWidgets();
        widgets.setDisplayType(DISPLAY_MORE);
        return widgets;
    }

    @Override
    public void onError(String errorMessage, int requestCode, String apiName) {
        // Loaders are cleared for every failing API before the per-API handling.
        progressBarLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        networkErrorContainer.setVisibility(View.GONE);

        switch (apiName) {
            case "userreviews":
                // A failed load-more goes back one page so the same page is requested again.
                if (requestCode != 406 && isLoadingMore && pageNumber > 1) {
                    pageNumber--;
                }
                // Code 406 re-requests at once through onRetry without rolling the page back.
                // Other codes show the error view only when no rows are shown and the helper
                // allows it; otherwise they show a toast if the message is not blank. A failed
                // share request falls through with no message.
                if (requestCode == 406) {
                    onRetry(apiName);
                } else if (NetworkErrorHelper.shouldShowErrorView(requestCode) && (widgets == null || widgets.isEmpty())) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorMessage, apiName, this);
                } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case "wishlist":
                Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onRetry(String apiName) {
        if (!isAdded()) {
            return;
        }
        // Only the reviews request is retried, using pageNumber and isLoadingMore as they stand,
        // so the same page is asked for again.
        if (apiName.equalsIgnoreCase("userreviews")) {
            fetchReviews();
        }
    }

    @Override
    public void onChildClick(View view, int position) {
        // Stored before the network check so that the reply, or a return from login, reads the
        // clicked row.
        selectedPosition = position;
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            switch (view.getId()) {
                case R.id.discover_heart_icon:
                    ensureLoggedInForWishList();
                    break;
                case R.id.facebook_icon:
                    sharePackage = getString(R.string.facebook_package);
                    shareStory();
                    // Logged when the share request is sent, not when sharing completes.
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", AnalyticsTracker.createEvent("STORY", widgets.get(position).getStoryId(), widgets.get(position).getTitle(),
                            "MY_PROFILE_REVIEWS", null, null, "share", "facebook", "facebook_icon", null), "SHOP");
                    break;
                case R.id.whatsapp_icon:
                    sharePackage = getString(R.string.watsapp_package);
                    // The request is sent only when the app is installed; otherwise a toast
                    // appears, though sharePackage has already been set.
                    if (KeyboardUtils.isAppInstalled(context, context.getString(R.string.watsapp_package))) {
                        shareStory();
                        AnalyticsTracker.trackEvent(context, "CLICK_STREAM", AnalyticsTracker.createEvent("STORY", widgets.get(position).getStoryId(), widgets.get(position).getTitle(),
                                "MY_PROFILE_REVIEWS", null, null, "share", "whatsapp", "whatsapp_icon", null), "SHOP");
                    } else {
                        Toast.makeText(context.getApplicationContext(), R.string.app_not_found_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.share_plus_icon:
                    // A null package makes the share reply open the chooser dialog.
                    sharePackage = null;
                    shareStory();
                    break;
                case R.id.product_layout:
                    openProductDetail(widgets.get(selectedPosition).getReviewProducts());
                    break;

            }

        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }

    }

    private void openProductDetail(ReviewProducts products) {
        Intent productDetailIntent = new Intent(context, ProductDetailActivity.class);
        // The product detail screen is opened with the product's id and name as extras.
        productDetailIntent.putExtra(context.getString(R.string.item_id), products.getId());
        productDetailIntent.putExtra(context.getString(R.string.title), products.getName());
        context.startActivity(productDetailIntent);
    }

    private void shareStory() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        if (isNetworkAvailable) {
            progressBarLayout.setGravity(Gravity.CENTER);
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> mParams = new HashMap<String, String>();
            // The share request names the story at selectedPosition; its reply comes back under
            // "socialshare".
            mParams.put(getString(R.string.type), context.getString(R.string.story_text));
            mParams.put(getString(R.string.type_id), widgets.get(selectedPosition).getStoryId());
            ApiClient.getRequest(context, mParams, "socialshare", this);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void ensureLoggedInForWishList() {
        if (UserSession.isLoggedIn(context)) {
            updateWishList();
        } else {
            // Request code 61 ties the login result back to onActivityResult.
            startActivityForResult(new Intent(context, AuthenticationActivity.class), 61);
        }
    }

    private void updateWishList() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            progressBarLayout.setGravity(Gravity.CENTER);
            progressBarLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> mParams = new HashMap<String, String>();
            mParams.put(getString(R.string.type), context.getString(R.string.story_text));
            mParams.put(getString(R.string.type_id), widgets.get(selectedPosition).getStoryId());
            int isWishListed = widgets.get(selectedPosition).getIsLiked();
            mParams.put(getString(R.string.page_type), "MY_PROFILE_REVIEWS");

            // A liked value of 1 asks the server to remove the review; any other value asks it to
            // add.
            if (isWishListed != 1) {
                mParams.put(getString(R.string.action), getString(R.string.add));
            } else {
                mParams.put(getString(R.string.action), getString(R.string.remove));
            }
            // Sent as a POST; the reply is handled in handleWishListResponse.
            ApiClient.postRequest(context, mParams, "wishlist", this);
        } else {
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Reloads page 1 in replace mode so an edited or new review shows up.
        if (eventMessage.getType() == EventMessage.EventType.UPDATE_REVIEWS) {
            pageNumber = 1;
            isLoadingMore = false;
            fetchReviews();
        }
    }

    @Override
    public View getScrollTarget() {
        // Lets the app bar track this list's scrolling.
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View targetScrollableView, int offset) {
        // Scroll syncing is delegated to the library helper, using the list as the target.
        return Utils.syncOffset(appBarLayout, targetScrollableView, offset, getScrollTarget());
    }
}
