/*
 * Shows a product's reviews in a paged RecyclerView, fetching each page through ApiClient under
 * the key "newreviews" and handling replies in onResponse or onReviewError, which branch on that
 * key. The fetch parameters come from shared fields (page, sortOrder, selectedFilters,
 * selectedHighlight). Click handlers, activity results and the public refreshReviews and
 * setHighlightFilter reset those fields before calling loadReviews, and appendMode decides whether
 * showReviews rebuilds the row list or extends it. Like and dislike votes go out under "wishlist";
 * a successful reply patches the tapped row and broadcasts the changed review, while a registered
 * receiver applies matching updates sent from elsewhere. Login and write-review screens report
 * back through onActivityResult by request code, and the fragment calls into ProductDetailActivity
 * for the tab, the filter panel and the review overview.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.ReviewsAdapter;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.WriteReviewActivity;
import com.zalvilix.purplle.bean.model.reviews.HighlightChart;
import com.zalvilix.purplle.bean.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.bean.model.reviews.ReviewDetails;
import com.zalvilix.purplle.bean.model.reviews.ReviewList;
import com.zalvilix.purplle.bean.model.reviews.ReviewResponse;
import com.zalvilix.purplle.bean.model.reviews.ReviewStats;
import com.zalvilix.purplle.bean.model.wishlist.WishListResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purpllebase.session.UserSession;
import com.zalvilix.purpllebase.helper.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.listener.ItemClickListener;
import com.zalvilix.purpllesalon.model.filter.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Serves as its own click listener, API callback, retry listener and adapter item listener, so
 * every tap and every reply arrives in one of the switch statements below, keyed by view id or API
 * type.
 */
public class ProductReviewsFragment extends Fragment implements View.OnClickListener, ApiCallback<String>,
        RetryListener, ItemClickListener {

    private RecyclerView reviewsList;
    private MaterialProgressBar progressBar;
    private LinearLayout networkErrorContainer;
    /**
     * Adapter rows in a fixed order: a stats row (type 1) when stats exist, review rows (type 2),
     * a loading row (type 3) only while more pages exist, and a padding row (type 5) that is
     * always last. removeLoadingItem and appendReviews depend on the loading row sitting second to
     * last.
     */
    private ArrayList<ReviewList> reviewItems;
    private ReviewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the last tapped row, set in onItemClick. The vote reply, the login
     * result handler and broadcastReviewUpdate all read it later.
     */
    private int selectedPosition;
    private String productId;
    private TextView beFirstOneReview;
    private TextView noReviewText;
    private TextView reviewGuideline;
    private TextView helpfulTick, recentTick, filterCount;
    private String productTitle;
    private HighlightChartItem selectedHighlight;

    //Pagination
    private int page = 1;
    /**
     * Copied from each reply that carries reviews. A value of 1 adds a loading row, and any
     * non-zero value lets the scroll listener ask for the next page.
     */
    private int hasMore;
    /**
     * Stops the scroll listener from starting a second page request while one is pending. It is
     * cleared when a reply or error is handled, or when the device is offline.
     */
    private boolean isLoadingMore;
    /**
     * "mh" goes with the helpful tick and "mr" with the recent tick; onResponse picks the tick by
     * testing for "mr".
     */
    private String sortOrder = "mh";
    /**
     * Checkbox filter values; a set, so selecting the same value twice keeps a single entry.
     */
    private HashSet<String> selectedFilters = new HashSet<>();

    private Context context;
    /**
     * Listens for "updateReviewFragmentReview"; registered in onCreateView and unregistered in
     * onDestroy.
     */
    private ReviewUpdateReceiver updateReceiver;

    private LinearLayout bottomBar;
    /**
     * Set by refreshReviews and by the write-review result so that the next full reload pushes the
     * first review and the stats to the activity's overview, and is cleared once that happens.
     */
    private boolean pendingDetailsShow;
    /**
     * True only for loads started by scrolling; showReviews then extends reviewItems instead of
     * replacing it, and resets the flag afterwards.
     */
    private boolean appendMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View productReviewView = inflater.inflate(R.layout.product_reviews_fragment, container, false);
        bindViews(productReviewView);
        // A receiver from an earlier onCreateView is unregistered first, so a recreated view never
        // leaves two receivers applying the same update.
        if (context != null && updateReceiver != null) {
            context.unregisterReceiver(updateReceiver);
        }
        context = getActivity();
        updateReceiver = new ReviewUpdateReceiver();
        context.registerReceiver(updateReceiver, new IntentFilter("updateReviewFragmentReview"));
        // getArguments() must be non-null and hold the product id under the product_id string key;
        // every request and analytics event uses it.
        productId = getArguments().getString(getString(R.string.product_id));
        productTitle = getArguments().getString("title");
        // Every reply and error path hides the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        loadReviews();
        return productReviewView;
    }

    /**
     * Bind controls.
     *
     * @param view is the parent view.
     */
    private void bindViews(View view) {
        reviewsList = (RecyclerView) view.findViewById(R.id.product_reviews_list);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        beFirstOneReview = (TextView) view.findViewById(R.id.be_the_first_one_review);
        noReviewText= (TextView) view.findViewById(R.id.no_review_text);
        bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
        helpfulTick = (TextView) view.findViewById(R.id.helpful_tick_icon);
        recentTick = (TextView) view.findViewById(R.id.recent_tick_icon);
        filterCount = (TextView) view.findViewById(R.id.filter_count);
        View helpfulLayout = view.findViewById(R.id.helpful_layout);
        View recentLayout = view.findViewById(R.id.recent_layout);
        View filterLayout = view.findViewById(R.id.filter_layout);

        helpfulLayout.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context);
        reviewsList.setLayoutManager(layoutManager);
        beFirstOneReview.setOnClickListener(this);
        reviewGuideline= (TextView) view.findViewById(R.id.review_guideline);
        // Must run after layoutManager is assigned, because the scroll callback reads it.
        setupScrollListener();
    }

    /* Loads the next page of reviews when the list is scrolled to its end.
     *
     */
    private void setupScrollListener() {
        reviewsList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A reply with has_more of zero stops paging until a reset reloads page 1.
                if (hasMore != 0) {
                    //load more reviews.
                    if (layoutManager.m() + 1 == layoutManager.B()) {
                        if (!isLoadingMore) {
                            // Setting the flag before the call keeps further scroll events from
                            // queuing duplicate requests; appendMode makes showReviews add the new
                            // page below the existing rows.
                            isLoadingMore = true;
                            appendMode = true;
                            loadReviews();
                        }
                    }
                }
            }
        });
    }


    /**
     * Load reviews from server.
     */
    private void loadReviews() {
        // Offline, page is not advanced, so the next attempt asks for the same page again.
        if (NetworkUtils.isNetworkAvailable(context)) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>(5);
            params.put(getString(R.string.product_id), productId);
            // Sends the current page and then increments it: the first call sends 1 and leaves
            // page at 2. Every reset sets page back to 1 before calling.
            params.put(getString(R.string.page), page++ + "");
            params.put(getString(R.string.sort_by), sortOrder);
            // The set's toString is stripped of brackets, so values x and y become "x, y" (in
            // HashSet iteration order, which is not fixed), and an empty set sends an empty
            // string.
            params.put(getString(R.string.filter_by), selectedFilters.toString().replace("[","").replace("]",""));
            // help_by is sent only while a highlight is chosen.
            if(selectedHighlight!=null){
                params.put(getString(R.string.help_by), selectedHighlight.getId());
            }
            // The reply comes back to onResponse or onReviewError with apiType "newreviews".
            ApiClient.fetchData(context, params, "newreviews", ProductReviewsFragment.this);
        } else {
            progressBar.setVisibility(View.GONE);
            //Show network error layout if there are no reviews to show.
            if (reviewItems == null || reviewItems.isEmpty()) {
                NetworkErrorHelper.showNetworkError(context, networkErrorContainer,
                        getString(R.string.network_failure_msg), "newreviews", this);
            } else {
                isLoadingMore = false;
                //show network error message.
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Send review feedback request to server.
     *
     * @param review   is the selected review.
     * @param feedback can be like or dislike based upon the use selection.
     */
    private void sendReviewFeedback(ReviewDetails review, String feedback) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.VISIBLE);
            // Rows stay disabled until the vote reply arrives; the "wishlist" branch of onResponse
            // and the default branch of onReviewError enable them again.
            setChildrenEnabled(reviewsList, false);
            HashMap<String, String> params = new HashMap<>(4);
            params.put(getString(R.string.user_id), UserSession.getUserId(context));
            params.put(getString(R.string.type_id), review.getReviewId());
            params.put(getString(R.string.type), context.getString(R.string.review));
            params.put(getString(R.string.action), feedback);
            // The analytics event name follows the feedback: the like string gives
            // "review_feedback_yes", and any other value gives "review_feedback_no".
            String event = feedback.equals(getString(R.string.like)) ? "review_feedback_yes" : "review_feedback_no";
            // The vote reply comes back with apiType "wishlist".
            ApiClient.sendData(context, params, "wishlist", ProductReviewsFragment.this);
           AnalyticsEvent analyticsEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, event, review.getReviewId(), null, "PRODUCT_REVIEWS");
            AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM", analyticsEvent, "SHOP");
        } else {
            Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Offline, no sort, filter or write action is taken and no state changes.
        if (NetworkUtils.isNetworkAvailable(context)) {
            switch (v.getId()) {
                case R.id.helpful_layout:
                    // Resetting page and appendMode makes loadReviews fetch page 1 and showReviews
                    // rebuild the list under the new sort.
                    sortOrder = "mh";
                    page = 1;
                    appendMode = false;
                    helpfulTick.setVisibility(View.VISIBLE);
                    recentTick.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                    AnalyticsEvent clickEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "sort_click", "most_helpful",null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickEvent, "SHOP");
                    break;
                case R.id.recent_layout:
                    helpfulTick.setVisibility(View.INVISIBLE);
                    recentTick.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    sortOrder = "mr";
                    page = 1;
                    appendMode = false;
                    loadReviews();
                    clickEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "sort_click", "most_recent", null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickEvent, "SHOP");
                    break;
                // Opens the host's filter panel; the filters themselves are applied later through
                // onItemClick on apply_filter_button.
                case R.id.filter_layout:
                    ((ProductDetailActivity) getActivity()).toggleFilterLayout(false,true);
                    clickEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "filter", null, null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickEvent, "SHOP");
                    break;
                case R.id.be_the_first_one_review:
                    openWriteReview();
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResponse(Object response, String apiType) {
        // Replies can arrive after the fragment is detached; without the check, getString and the
        // view updates below would run with no host.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            switch (apiType) {
                case "newreviews": {
                    // getStatus() must be non-null, because equalsIgnoreCase is called on it
                    // directly.
                    ReviewResponse reviewResponse = new Gson().fromJson(response.toString(), ReviewResponse.class);
                    //If response status is success then show reviews otherwise print error message.
                    if (reviewResponse != null && reviewResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                        showReviewsTab();

                        if(sortOrder.equalsIgnoreCase("mr")){
                            helpfulTick.setVisibility(View.INVISIBLE);
                            recentTick.setVisibility(View.VISIBLE);
                        }else{
                            helpfulTick.setVisibility(View.VISIBLE);
                            recentTick.setVisibility(View.INVISIBLE);
                        }

                        // Both counts arrive as strings; a null count stays 0, and a non-numeric
                        // one makes Integer.valueOf throw NumberFormatException.
                        int countRating = 0;
                        int countReview = 0;
                        if (reviewResponse.getReviewStats().getCountRating() != null) {
                            countRating = Integer.valueOf(reviewResponse.getReviewStats().getCountRating());
                        }

                        if (reviewResponse.getReviewStats().getCountReviews() != null) {
                            countReview = Integer.valueOf(reviewResponse.getReviewStats().getCountReviews());
                        }
                        // With no ratings and no reviews, the list is hidden and showReviews is
                        // not called, so reviewItems keeps whatever it held before.
                        if (countRating <= 0 && countReview <= 0) {
                            reviewsList.setVisibility(View.GONE);
                            beFirstOneReview.setVisibility(View.VISIBLE);
                            reviewGuideline.setVisibility(View.VISIBLE);
                        } else {
                            beFirstOneReview.setVisibility(View.GONE);
                            reviewsList.setVisibility(View.VISIBLE);
                            reviewGuideline.setVisibility(View.GONE);
                            isLoadingMore = false;
                            // The bar stays visible while a filter is active, even when the
                            // filtered page has no written reviews.
                            if (countReview > 0 || selectedFilters.size() > 0) {
                                bottomBar.setVisibility(View.VISIBLE);
                            } else {
                                bottomBar.setVisibility(View.GONE);
                            }
                            showReviews(reviewResponse);
                        }
                    } else {
                        // A failed page clears the loading guard and drops the loading row, so
                        // scrolling can ask again.
                        isLoadingMore = false;
                        if (reviewResponse != null && reviewResponse.getMessage() != null) {
                            Toast.makeText(context, reviewResponse.getMessage(), Toast.LENGTH_LONG).show();
                            removeLoadingItem();
                        } else {
                            Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            removeLoadingItem();
                        }
                    }
                    break;
                }
                case "wishlist": {
                    WishListResponse wishListResponse = new Gson().fromJson(response.toString(), WishListResponse.class);
                    // Re-enabled before the status check, so rows become tappable again whether
                    // the vote succeeded or not.
                    setChildrenEnabled(reviewsList, true);
                    if (wishListResponse != null && wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        //update footer item with new counts of like dislike with respect to current user action.
                        if (adapter != null) {
                            List<ReviewList> adapterItems = adapter.getItems();
                            //check if position is valid then only update item.
                            if (selectedPosition < adapterItems.size()) {
                                //set user action.
                                if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.like))) {
                                    // isLiked is 1 after a like and 2 after a dislike; any other
                                    // action string leaves it unchanged while the counts are still
                                    // updated.
                                    adapterItems.get(selectedPosition).getReview().setIsLiked(1);
                                } else if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.dislike))) {
                                    adapterItems.get(selectedPosition).getReview().setIsLiked(2);
                                }
                                //update like and dislike counts.
                                adapterItems.get(selectedPosition).getReview().setCountLike(wishListResponse.getCountLike());
                                adapterItems.get(selectedPosition).getReview().setCountDislike(wishListResponse.getCountDislike());
                                reviewItems.get(selectedPosition).getReview().setVoted(true);
                                //notify data set changed.
                                adapter.setItems(adapterItems);
                                //send broadcast to update overview
                                broadcastReviewUpdate(adapterItems.get(selectedPosition).getReview());
                            }
                        }
                    } else {
                        if (wishListResponse != null && wishListResponse.getMessage() != null) {
                            Toast.makeText(context, wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Remove progress loading view from list.
     */
    private void removeLoadingItem() {
        // The loading row, when present, sits just before the padding row. For example, with 13
        // rows the loading row is at index 11; it is removed, leaving 12 rows with padding last.
        // The padding row itself is kept.
        if (reviewItems != null && reviewItems.size() > 0) {
            if (reviewItems.size() > 1 && reviewItems.get(reviewItems.size() - 2).getViewType() == 3) {
                reviewItems.remove(reviewItems.size() - 2);
            }
            if(adapter!=null){
                adapter.setItems(reviewItems);
            }
        }
    }

    /**
     * This method is respond for putting reviews into ui.
     */
    private void showReviews(ReviewResponse reviewResponse) {
        ReviewStats stats = null;
        // A full load starts a new list, so rows from earlier sorts, filters or pages are dropped.
        if (!appendMode) {
            appendMode = false;
            reviewItems = new ArrayList<>();
            //add review stats item.
            if (reviewResponse.getReviewStats() != null) {
                ReviewList reviewStats = new ReviewList();
                reviewStats.setViewType(1);
                stats=reviewResponse.getReviewStats();
                // The chosen highlight is stored on the stats object, which lets the stats row
                // reflect the active highlight.
                reviewResponse.getReviewStats().setSelectedHelpByItem(selectedHighlight);
                reviewStats.setReviewStats(reviewResponse.getReviewStats());
                reviewStats.setHighlightChart(reviewResponse.getHighlightChart());
                reviewItems.add(reviewStats);
            }

            //check if there is reviews then show them in list.
            ReviewDetails reviewDetails=null;
            if (reviewResponse.getReviews() != null && reviewResponse.getReviews().getReview() != null &&
                    reviewResponse.getReviews().getReview().size() > 0) {
                noReviewText.setVisibility(View.GONE);
                // hasMore is updated only when the first page has reviews; an empty first page
                // leaves the previous value in place.
                hasMore = reviewResponse.getReviews().getHas_more();
                reviewDetails= reviewResponse.getReviews().getReview().get(0);
                appendReviews(reviewResponse);
            }else{
                noReviewText.setVisibility(View.VISIBLE);
            }
            // reviewDetails stays null when the page has no reviews, and stats stays null when the
            // reply has none; the overview receives these nulls as they are.
            if(pendingDetailsShow){
                pendingDetailsShow=false;
                showReviewDetails(reviewDetails,stats,reviewResponse.getHighlightChart());
            }
        } else {
            //unset append mode.
            appendMode = false;
            // Appending ignores an empty review array safely: appendReviews still removes the
            // loading row and re-adds the padding row.
            if (reviewResponse.getReviews() != null && reviewResponse.getReviews().getReview() != null) {
                hasMore = reviewResponse.getReviews().getHas_more();
                appendReviews(reviewResponse);
            }
        }

        // The adapter object outlives the view, so a newly inflated RecyclerView may not hold it
        // yet; setAdapter runs only in that case, and the existing adapter otherwise just receives
        // the new rows.
        if (adapter != null) {
            adapter.setItems(reviewItems);
            if (reviewsList.getAdapter() != adapter) {
                reviewsList.setAdapter(adapter);
            }
        } else {
            adapter = new ReviewsAdapter(context, reviewItems, this);
            reviewsList.setAdapter(adapter);
        }
    }

    private void showReviewDetails(ReviewDetails reviewDetails, ReviewStats stats, HighlightChart highlightChart) {
        // Does nothing when the host is any other activity.
        if(getActivity() instanceof ProductDetailActivity){
            ((ProductDetailActivity)getActivity()).updateReviewOverview(reviewDetails,stats,highlightChart);
        }
    }

    /**
     * Example: with [stats, 10 reviews, loading, padding] (13 rows), the loading row at index 11
     * is removed (12 rows), then the padding row now at index 11 (11 rows). Ten new reviews make
     * 21 rows; with hasMore 0 no loading row is added, and the padding row makes 22.
     */
    private void appendReviews(ReviewResponse reviewResponse) {
        ReviewList reviewList;

        //remove loading view
        if (reviewItems != null && reviewItems.size() > 1 && reviewItems.get(reviewItems.size() - 2).getViewType() == 3) {
            reviewItems.remove(reviewItems.size() - 2);
        }

        //remove padding view
        if (reviewItems != null && reviewItems.size() > 0 && reviewItems.get(reviewItems.size() - 1).getViewType() == 5) {
            reviewItems.remove(reviewItems.size() - 1);
        }

        for (ReviewDetails review : reviewResponse.getReviews().getReview()) {
            reviewList = new ReviewList();
            reviewList.setViewType(2);
            reviewList.setReview(review);
            reviewItems.add(reviewList);
        }

        //Add loading item
        if (hasMore == 1 && reviewItems != null) {
            reviewList = new ReviewList();
            reviewList.setViewType(3);
            reviewItems.add(reviewList);

        }
        //add padding view
        reviewList = new ReviewList();
        reviewList.setViewType(5);
        reviewItems.add(reviewList);

    }

    /**
     * send broadcast reviewItem position and review to update call appropriate update methods.
     */
    private void broadcastReviewUpdate(ReviewDetails reviewItem) {
        // Uses a different action from the one this fragment's receiver listens for, so the
        // fragment does not receive its own update.
        Intent intent = new Intent("updateOverViewReview");
        intent.putExtra(getString(R.string.review_item), reviewItem);
        intent.putExtra(getString(R.string.position), selectedPosition);
        context.sendBroadcast(intent);

    }

    @Override
    public void onReviewError(String error, int statusCode, String apiType) {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            switch (apiType) {
                case "newreviews": {
                    // A 406 status restarts the load from page 1 through onRetry instead of
                    // showing the error.
                    if (statusCode == 406) {
                        onRetry(apiType);
                    } else if (NetworkErrorHelper.isNetworkError(statusCode)
                            && (reviewItems == null || reviewItems.isEmpty())) {// handle specific network error by their statuscode
                        NetworkErrorHelper.showNetworkError(context, networkErrorContainer, error, apiType, this);
                    } else {
                        isLoadingMore = false;
                        // The toast and the loading-row removal happen only for a non-blank
                        // message, but isLoadingMore is cleared either way.
                        if (error != null && !error.trim().isEmpty()) {
                            //show error message.
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            removeLoadingItem();
                        }
                    }
                    break;
                }default:{
                    // Any other API type here is the vote call, so the rows disabled by
                    // sendReviewFeedback are enabled again.
                    setChildrenEnabled(reviewsList, true);
                    if (error != null && !error.trim().isEmpty())
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }


    @Override
    public void onRetry(String apiType) {
        // Only "newreviews" is retried; any other type is ignored.
        if (isAdded()) {
            switch (apiType) {
                case "newreviews": {
                    page = 1;
                    appendMode = false;
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int adapterPosition, Object data) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Stored for every tap before the switch, so the vote reply and the login result later
            // act on this row.
            selectedPosition = adapterPosition;
            switch (view.getId()) {
                case R.id.thumb_up_layout:
                    if (data != null) {
                        //check whether user is login or not.
                        if (UserSession.isLoggedIn(context)) {
                            //send feedback to server.
                            sendReviewFeedback((ReviewDetails) data, getString(R.string.like));
                        } else {
                            //navigate user to authentication screen.
                            startActivityForResult(new Intent(context, AuthenticationActivity.class), 200);
                        }
                    }
                    break;
                case R.id.thumb_down_layout:
                    if (data != null) {
                        //check whether user is login or not.
                        if (UserSession.isLoggedIn(context)) {
                            //send feedback to server.
                            sendReviewFeedback((ReviewDetails) data, getString(R.string.dislike));
                        } else {
                            //navigate user to authentication screen.
                            startActivityForResult(new Intent(context, AuthenticationActivity.class), 300);
                        }
                    }
                    break;
                case R.id.check_box_layout:
                    Option option= (Option) data;
                    // Only records the option's current selected state; nothing is fetched until
                    // the apply button is tapped.
                    if(option.isSelected()){
                        selectedFilters.add(option.getValue());
                    }else{
                        if(selectedFilters.contains(option.getValue())){
                            selectedFilters.remove(option.getValue());
                        }
                    }
                    break;
                case R.id.apply_filter_button:
                    // The host closes the filter panel; the badge then shows the number of
                    // selected values or is hidden when none remain.
                    if(getActivity() instanceof ProductDetailActivity){
                        ((ProductDetailActivity)getActivity()).toggleFilterLayout(true,true);
                    }
                    if(selectedFilters.size()>0){
                        filterCount.setVisibility(View.VISIBLE);
                        filterCount.setText(String.valueOf(selectedFilters.size()));
                    }else{
                        filterCount.setVisibility(View.INVISIBLE);
                    }
                    // Applying filters always reloads from page 1 and rebuilds the list.
                    page = 1;
                    appendMode = false;
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                    AnalyticsEvent clickEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "apply_filter", selectedFilters.toString(), null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickEvent, "SHOP");
                    break;
                case R.id.write_review:
                    openWriteReview();
                    break;
                case R.id.clear_filter_button:
                    // Clearing the highlight also clears checkbox filters and reloads, through
                    // setHighlightFilter.
                    setHighlightFilter(null);
                    ((ProductDetailActivity)getActivity()).setSelectedHighlight(null);
                    AnalyticsEvent clickFilterEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "clear_filter", "clear_highlight_filter", null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickFilterEvent, "SHOP");
                    break;
                case R.id.highlight_root:
                   // Assumes data is a HighlightChartItem and the host is ProductDetailActivity;
                   // the selection is passed to both this fragment and the activity.
                   final HighlightChartItem highlightChartItem= (HighlightChartItem) data;
                    setHighlightFilter(highlightChartItem);
                    ((ProductDetailActivity)getActivity()).setSelectedHighlight(highlightChartItem.getId());
                    AnalyticsEvent event = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "highlight_entity_click", highlightChartItem.getId(), null, "PRODUCT_REVIEWS");
                    AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event, "SHOP");
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Move user to write_review screen.
     */
    private void openWriteReview() {
        // A logged-in user opens the editor with request code 400; a guest goes to login with code
        // 500, and onActivityResult calls this method again after login.
        if (UserSession.isLoggedIn(context)) {
            //Navigate user to Write_Review screen.
            Intent writeReviewIntent = new Intent(context, WriteReviewActivity.class);
            writeReviewIntent.putExtra(getString(R.string.type_id), productId);
            writeReviewIntent.putExtra(getString(R.string.type), "product");
            writeReviewIntent.putExtra(getString(R.string.name), productTitle);
            startActivityForResult(writeReviewIntent, 400);
            AnalyticsEvent clickEvent = AnalyticsTracker.createEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle, "write_review", null, null, "PRODUCT_REVIEWS");
            AnalyticsTracker.trackEvent(context, "CLICK_STREAM", clickEvent, "SHOP");
        } else {
            //Move user to authentication activity.
            startActivityForResult(new Intent(context, AuthenticationActivity.class), 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //check whether login request is success/cancelled for like/dislike feedback.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // The login result must carry the login extra; when it equals the cancel string, no
            // vote is sent.
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                // The vote goes to the review at the stored position, which onItemClick set before
                // login opened.
                sendReviewFeedback(reviewItems.get(selectedPosition).getReview(), getString(R.string.like));
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                sendReviewFeedback(reviewItems.get(selectedPosition).getReview(), getString(R.string.dislike));
            }
        } else if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel))) {
                openWriteReview();
            }
        }else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // After a review is written, the list switches to most recent, drops the highlight and
            // checkbox filters (here and in the host), and sets pendingDetailsShow so the
            // refreshed first review also reaches the overview.
            sortOrder = "mr";
            page = 1;
            pendingDetailsShow=true;
            appendMode=false;
            selectedHighlight=null;
            selectedFilters.clear();
            ((ProductDetailActivity)getActivity()).clearReviewFilters();
            progressBar.setVisibility(View.VISIBLE);
            filterCount.setVisibility(View.INVISIBLE);
            loadReviews();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Select the reviews tab in the parent activity.
     */
    private void showReviewsTab() {
        // Tab index 2 is selected only when the host is ProductDetailActivity.
        if(getActivity() instanceof ProductDetailActivity){
            ((ProductDetailActivity)getActivity()).selectTab(2);
        }
    }


    /*Receiver to receive reviewItem updates.*/
    private class ReviewUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                // Falls back to position 1 when the intent carries no position.
                int position = intent.getIntExtra(getString(R.string.position), 1);
                ReviewDetails updatedItem = intent.getParcelableExtra(getString(R.string.review_item));
                List<ReviewList> adapterItems = adapter.getItems();
                //check if item position is valid then only update item.
                if (updatedItem != null && adapterItems != null && position < adapterItems.size()) {//check if both items are at same position.
                    if (adapterItems.get(position).getReview().getReviewId().equalsIgnoreCase(updatedItem.getReviewId())) {
                        adapterItems.get(position).setReview(updatedItem);
                        //udpate call on adapter to notify data set changed.
                        adapter.setItems(adapterItems);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; without it the receiver would stay
        // registered on the activity after the fragment is gone.
        if (context != null && updateReceiver != null) {
            context.unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Enables or disables user interaction on a set of views.
     */
    private void setChildrenEnabled(final ViewGroup parent, boolean isEnabled) {
        // Walks the tree depth first, changing each nested group's children before the group
        // itself, and the parent last. Only child views that currently exist are affected.
        for (int i = 0, count = parent.getChildCount(); i < count; ++i) {
            final View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                this.setChildrenEnabled((ViewGroup) child, isEnabled);
            }
            child.setEnabled(isEnabled);
        }

        parent.setEnabled(isEnabled);
    }

    /**
     * Same reset as after writing a review, except that the current highlight and checkbox filters
     * are kept. The view must already exist, since the progress bar is touched.
     */
    public void refreshReviews() {
        sortOrder = "mr";
        page = 1;
        pendingDetailsShow=true;
        appendMode=false;
        progressBar.setVisibility(View.VISIBLE);
        loadReviews();
    }

    /**
     * Passing null removes the highlight. Every call also discards checkbox filters in this
     * fragment and in the host, hides the badge and reloads page 1, so it needs a created view and
     * a ProductDetailActivity host.
     */
    public void setHighlightFilter( HighlightChartItem highlightChartItem) {
        selectedHighlight = highlightChartItem;
        page = 1;
        appendMode = false;
        selectedFilters.clear();
        ((ProductDetailActivity)getActivity()).clearReviewFilters();
        filterCount.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadReviews();

    }
}
