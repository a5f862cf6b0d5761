/*
 * Lists products the user can rate or review, fetched from "newuserreview" with a review type and
 * an offset, and flattens the reply's widgets into Items rows for ReviewAdapter. In "all" mode
 * each widget gets a header row (view type 1) and, when more products exist, a view-all footer
 * (type 2) that opens FragmentLauncherActivity with that widget's rows under request code 10; in
 * other modes a load-more row (type 3) ends a widget that has more. offset is shared state:
 * buildItems overwrites it from each widget, and the next fetch sends it. Clicks on a product post
 * a rating and open the write-review deep link; an OK result for code 10 resets the list and
 * refetches.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.model.myReviews.Items;
import com.zalvilix.purplle.model.myReviews.Properties;
import com.zalvilix.purplle.model.myReviews.RateAndWriteReviewResponse;
import com.zalvilix.purplle.model.myReviews.Widgets;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.ui.ReviewAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import app.api.ApiUtils;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RateAndWriteReviewsFragment extends Fragment implements ResultCallback<Object>, MessageCallback, ItemClickListener {

    public RecyclerView recyclerView;
    public LinearLayout progressBarLayout, networkErrorContainer;
    public NestedScrollView errorContainerScroll;
    public TextView tipsTextView;
    public ReviewAdapter adapter;
    public ArrayList<Items> items;
    /**
     * Any arguments bundle switches reviewType to the wl string resource; the bundle's contents
     * are not read.
     */
    public String reviewType = "all", offset = "0";
    /**
     * When true, the next reply is appended to items instead of replacing them; cleared by that
     * reply and by onActivityResult.
     */
    public boolean loadingMore;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_and_write_review_fragment, container, false);
        if (getArguments() != null) {
            // Any non-"all" value turns off the header and footer rows in buildItems and turns on
            // load-more rows.
            reviewType = getString(R.string.wl);
        }
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        errorContainerScroll = (NestedScrollView) view.findViewById(R.id.error_container_scroll);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tipsTextView = (TextView) view.findViewById(R.id.tips_textview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        progressBarLayout.setVisibility(View.VISIBLE);
        // The tip is shown under the loader only on this first fetch; refetches pass false.
        fetchReviews(true);
        AnalyticsTracker.trackScreenView(getContext(), "my_profile_reviews",
                "default", "page",
                "", "contribute", "default", null,
                0, "");
        return view;
    }

    /**
     * Tracks the same screen view as onCreateView each time the page becomes visible inside an
     * AndroidBaseActivity.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() instanceof AndroidBaseActivity) {
            AnalyticsTracker.trackScreenView(getContext(), "my_profile_reviews",
                    "default", "page",
                    "", "contribute", "default", null,
                    0, "");
        }
    }

    /**
     * Sends the current reviewType and offset; the reply arrives in onResponse with the plain tag
     * "newuserreview". When offline it sends nothing and changes no view.
     */
    public final void fetchReviews(boolean showTips) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (showTips) {
                tipsTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(PurplleApplication.instance.getTip());
            } else {
                tipsTextView.setVisibility(View.GONE);
            }
            HashMap<String, String> reviewParams = new HashMap<String, String>();
            reviewParams.put(getString(R.string.review_type), reviewType);
            reviewParams.put(getString(R.string.offset), offset);
            ApiUtils.sendRequest(getContext(), reviewParams, "newuserreview", null, this);
        }
    }

    @Override
    public final void onResponse(JSONObject response, Object other) {
        String taggedString = (String) other;
        if (isAdded()) {
            // Each reply hides the loader and both error views first; a non-success status then
            // leaves the screen with no new rows or message.
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            errorContainerScroll.setVisibility(View.GONE);
            switch (taggedString) {
                case "newuserreview":
                    RateAndWriteReviewResponse rateAndWriteReviewResponse = new Gson().fromJson(response.toString(), RateAndWriteReviewResponse.class);
                    if (rateAndWriteReviewResponse != null) {
                        if (rateAndWriteReviewResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            if (rateAndWriteReviewResponse.getWidgets() != null && !rateAndWriteReviewResponse.getWidgets().isEmpty()) {
                                // drop the trailing load-more row (view type 3) before adding the next page
                                if (items != null && !items.isEmpty() && items.get(items.size() - 1).getViewType() == 3) {
                                    items.remove(items.size() - 1);
                                }
                                if (loadingMore) {
                                    loadingMore = false;
                                    items.addAll(buildItems(rateAndWriteReviewResponse.getWidgets()));
                                } else {
                                    // A fresh list replaces the old one, so the adapter below is
                                    // pointed at it again before notifying.
                                    items = buildItems(rateAndWriteReviewResponse.getWidgets());
                                }

                                if (adapter == null) {
                                    ReviewAdapter reviewAdapter = new ReviewAdapter();
                                    reviewAdapter.ratedPosition = -1;
                                    reviewAdapter.context = getContext();
                                    reviewAdapter.items = items;
                                    reviewAdapter.rateAndWriteReviewsFragment = this;
                                    adapter = reviewAdapter;
                                    recyclerView.setAdapter(reviewAdapter);
                                } else {
                                    adapter.items = items;
                                    adapter.notifyDataSetChanged();
                                }
                                String.valueOf(rateAndWriteReviewResponse.getWidgets().size());
                            } else if (items != null && !items.isEmpty()) {
                                Toast.makeText(getContext(), getString(R.string.no_reviews), Toast.LENGTH_SHORT).show();
                            } else {
                                errorContainerScroll.setVisibility(View.VISIBLE);
                                StringUtils2.showErrorView(getContext(), networkErrorContainer, getString(R.string.no_reviews_found), getString(R.string.no_reviews), RateAndWriteReviewsFragment.this);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Flattens widgets in order and leaves offset at the last widget's current count. Example in
     * "all" mode: a widget with 3 items, total 8 and current 3 gives header at 0, items at 1 to 3,
     * start 1, end 4, a footer, and offset "3".
     */
    public final ArrayList<Items> buildItems(ArrayList<Widgets> widgets) {
        ArrayList<Items> reviewItems = new ArrayList<>();
        Properties properties;
        int startPosition, endPosition;
        for (Widgets widget : widgets) {
            if (reviewType.equalsIgnoreCase("all")) {
                Items header = new Items();
                header.setViewType(1);
                header.setTitle(widget.getProperties().getTitleText());
                reviewItems.add(header);
            }

            // Start and end bracket this widget's product rows so the footer can later copy
            // exactly that slice with subList.
            startPosition = reviewItems.size();
            reviewItems.addAll(widget.getItems());
            endPosition = reviewItems.size();
            properties = widget.getProperties();
            offset = String.valueOf(properties.getCurrentCount());
            // The footer is added only in "all" mode and only when the total exceeds what was
            // returned; its text carries the total count.
            if (properties.getTotalCount() > properties.getCurrentCount() && reviewType.equalsIgnoreCase("all")) {
                Items footer = new Items();
                footer.setViewType(2);
                footer.setReviewType(properties.getReviewType());
                footer.setFooterText(getString(R.string.view_all_count_products, properties.getTotalCount()));
                footer.setListStartPosition(startPosition);
                footer.setListEndPosition(endPosition);
                reviewItems.add(footer);
            }
            // In other modes the server's hasMore flag of 1 decides the load-more row instead of
            // the counts.
            if (properties.getHasMore() == 1 && !reviewType.equalsIgnoreCase("all")) {
                Items loadMore = new Items();
                loadMore.setViewType(3);
                reviewItems.add(loadMore);
            }
        }
        return reviewItems;
    }

    @Override
    public final void reportEvent(String eventCategory, String eventAction, String eventLabel, int errorCode, Object other, String description) {
        String taggedString = (String) other;
        if (isAdded()) {
            progressBarLayout.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            errorContainerScroll.setVisibility(View.GONE);
            switch (taggedString) {
                case "newuserreview":
                    // A 406 code triggers a refetch without the tip instead of showing an error.
                    if(errorCode == 406){
                        fetchReviews(false);
                    }else if (app.helpers.ApiUtils.isRetryableStatus(errorCode) && (items == null || items.isEmpty())) {
                        String errorMessage = !StringUtils2.isNotEmpty(eventLabel) ? getString(R.string.something_went_wrong) : eventLabel;
                        StringUtils2.showErrorView(getContext(), networkErrorContainer, errorMessage, taggedString, RateAndWriteReviewsFragment.this);
                        errorContainerScroll.setVisibility(View.VISIBLE);
                    } else if (errorCode != 0 && StringUtils2.isNotEmpty(eventLabel)) {
                        Toast.makeText(getContext(), eventLabel, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 is the request started by the footer click. Clearing items and loadingMore makes
        // the next reply replace the list, and offset "0" restarts from the first page.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            items = null;
            loadingMore = false;
            offset = "0";
            progressBarLayout.setVisibility(View.VISIBLE);
            adapter.ratedPosition = -1;
            fetchReviews(false);
            // In non-"all" mode the OK result is passed up to the hosting activity as well.
            if (!reviewType.equalsIgnoreCase("all")) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    public final void onMessage(String tag) {
        fetchReviews(false);
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        // Every click needs a network; when offline only a toast is shown, whatever was clicked.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            switch (view.getId()) {
                case R.id.add_review_button:
                    writeReview((Items)o, "add_review");
                    break;
                case R.id.footer_text:
                    Items footer = (Items) o;
                    AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "contribute_view_all", AppPreferences.getUserId(getContext()), null,
                            "view_all_products", footer.getReviewType(), null, "contribute"), "CLICK_STREAM");
                    // The launched screen gets the footer's review type, the whole list size as
                    // offset, and the footer's slice of product rows with a load-more row
                    // appended.
                    Intent intent = new Intent(getContext(), FragmentLauncherActivity.class);
                    intent.putExtra(getString(R.string.review_type), footer.getReviewType());
                    intent.putExtra(getString(R.string.offset), items.size());
                    ArrayList<Items> savedItems = new ArrayList<>(items.subList(footer.getListStartPosition(), footer.getListEndPosition()));
                    Items loadMore = new Items();
                    loadMore.setViewType(3);
                    savedItems.add(loadMore);
                    intent.putExtra(getString(R.string.list), savedItems);
                    intent.putExtra(getString(R.string.start_activity), "Rate Reviews");
                    intent.putExtra(getString(R.string.header_title), getString(R.string.rate_reviews));
                    // The result comes back to onActivityResult under the same code 10.
                    startActivityForResult(intent, 10);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    break;
                case R.id.root:
                    writeReview((Items) o, "root_view");
                    break;
                case R.id.rating_bar:
                    writeReview((Items) o, "rating");
                    break;
                case R.id.rate_it_label:
                    writeReview((Items) o, "rate_it");
                    break;
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the click, posts the item's current user rating as an add action when online, and then
     * opens the write-review page for the item in every case, even offline.
     */
    public final void writeReview(Items items, String option){
        AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "contribute_view_all", AppPreferences.getUserId(getContext()), null,
                option, items.getId(), null, null), "CLICK_STREAM");
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            HashMap<String, String> params = new HashMap();
            params.put(getString(R.string.user_id), AppPreferences.getUserId(getContext()));
            params.put(getString(R.string.action), getString(R.string.add));
            params.put(getString(R.string.ratingStr), items.getUserRating());
            params.put(getString(R.string.view_type), getString(R.string.product));
            params.put(getString(R.string.type_id), items.getId());
            ApiUtils.sendPostRequest(getContext(), params, "/api/shop/submitreview", RateAndWriteReviewsFragment.this);
        } else {
            Toast.makeText(getContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
        // The deep link is built from the item's id, so the review page opens on the same product
        // the rating was posted for.
        String url = DeeplinkUtilsKt.buildWebviewUrl(getContext(), AccountPage.WRITE_A_REVIEW, items.getId());
        DeepLinkNavigator.navigate(getContext(), url);
    }
}
