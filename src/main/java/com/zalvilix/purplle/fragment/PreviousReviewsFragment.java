/*
 * Lists the signed-in user's reviews, with paging, opening and deleting. loadReviews checks the
 * network and sends a "userreviews" request with the user id and page number. The reply reaches
 * onResponse, which switches on the request tag. For reviews it either builds a new adapter or,
 * when isLoadingMore is set, appends to the existing list. A trailing item with view type 1 marks
 * that more pages exist. For "deletereview" it removes the row saved in selectedPosition when the
 * delete button was clicked. Failures go to reportEvent, retries run through onMessage, and a
 * successful result from request code 100 or 10 resets paging and reloads.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.reviews.ReviewProducts;
import com.zalvilix.purplle.model.story.StoryWidgets;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.ui.ReviewsAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.helpers.AccountPage;
import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PreviousReviewsFragment extends Fragment implements ResultCallback<String>,
        MessageCallback, ItemClickListener {

    /**
     * Backing list of the adapter; when its last element has view type 1, it is a placeholder row
     * meaning another page exists.
     */
    public List<UserStoryWidgets> reviews;

    public RecyclerView reviewsRecyclerView;

    public LinearLayout progressBar;

    public TextView tipsView;

    public NestedScrollView errorScrollView;

    public LinearLayout networkErrorContainer;

    public Context context;

    public ReviewsAdapter reviewsAdapter;

    /**
     * Sent as the page parameter; onActivityResult resets it to 1.
     */
    public int pageNumber = 1;

    /**
     * Chooses in onResponse between replacing the list and adapter (false) and appending to them
     * (true).
     */
    public boolean isLoadingMore;

    /**
     * Row index saved when delete is clicked and removed when the delete response reports success.
     */
    public int selectedPosition;

    /**
     * Anchor for snackbars: the previous_reviews_root child, not the whole inflated layout.
     */
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.previous_reviews_fragment, container, false);
        progressBar = (LinearLayout) rootView.findViewById(R.id.progress_bar);
        tipsView = (TextView) rootView.findViewById(R.id.tips_textview);
        reviewsRecyclerView = (RecyclerView) rootView.findViewById(R.id.review_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        errorScrollView = (NestedScrollView) rootView.findViewById(R.id.error_container_scroll);
        reviewsRecyclerView.setLayoutManager(layoutManager);
        networkErrorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        // Assigns the field; the local rootView shadows it and is the full layout returned below.
        this.rootView = rootView.findViewById(R.id.previous_reviews_root);
        progressBar.setVisibility(View.VISIBLE);
        // The first load shows a tip while the request runs.
        loadReviews(true);
        return rootView;
    }

    /**
     * To load reviews
     */
    public void loadReviews(boolean showTipsView) {
        // When offline with nothing listed, a full-screen error with retry tag userreviews
        // replaces the list; with reviews already shown, only a toast appears so the list stays.
        if (ApiUtils.isNetworkAvailable(context)) {
            if (showTipsView) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(PurplleApplication.instance.getTip());
            } else {
                tipsView.setVisibility(View.GONE);
            }
            networkErrorContainer.setVisibility(View.GONE);
            errorScrollView.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.user_id), AppPreferences.getUserId(context));
            params.put(getString(R.string.page_key), String.valueOf(pageNumber));
            // The tag userreviews is the case onResponse switches on and the value onMessage
            // checks before reloading.
            app.api.ApiUtils.sendRequest(context, params, "userreviews", null, this);
        } else {
            progressBar.setVisibility(View.GONE);
            if (reviews == null || reviews.isEmpty()) {
                StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.network_failure_msg), "userreviews", this);
                errorScrollView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponse(JSONObject response, String screenName) {
        // Replies can arrive after the fragment is detached, when getString and the views can no
        // longer be used, so they are ignored then.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            errorScrollView.setVisibility(View.GONE);
            reviewsRecyclerView.setVisibility(View.VISIBLE);
            // A null response only hides the progress and error views.
            if (response != null) {
                switch (screenName) {
                    case "userreviews":
                        StoryWidgets storyWidgets = new Gson().fromJson(response.toString(), StoryWidgets.class);
                        if (storyWidgets != null && storyWidgets.getWidgets() != null && !storyWidgets.getWidgets().isEmpty()) {
                            int hasMore = storyWidgets.getHasMore();
                            List<UserStoryWidgets> storyWidgetsList = storyWidgets.getWidgets();
                            // Example: reviews [a, b, placeholder] and a new page [c, d] with
                            // hasMore 1 while loading more gives [a, b], then [c, d, placeholder]
                            // appended, giving [a, b, c, d, placeholder].
                            if (reviews != null && reviews.size() > 0 && reviews.get(reviews.size() - 1).getViewType() == 1) {
                                reviews.remove(reviews.size() - 1);
                            }
                            if (hasMore == 1) {
                                UserStoryWidgets userStoryWidgets = new UserStoryWidgets();
                                userStoryWidgets.setViewType(1);
                                storyWidgetsList.add(userStoryWidgets);
                            }
                            if (!isLoadingMore) {
                                // The parsed list itself becomes the backing list, so later pages
                                // are appended into it.
                                reviews = storyWidgetsList;
                                reviewsAdapter = new ReviewsAdapter(context, reviews, this);
                                reviewsRecyclerView.setAdapter(reviewsAdapter);
                            } else {
                                if (reviews != null) {
                                    reviews.addAll(storyWidgetsList);
                                }
                                // A full refresh follows, because both the removed placeholder and
                                // the appended rows change the list.
                                reviewsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page shows the no-reviews view in place of the list;
                            // an empty later page keeps the list and shows a snackbar.
                            if (!isLoadingMore) {
                                reviewsRecyclerView.setVisibility(View.GONE);
                                StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.no_reviews_found), getString(R.string.no_reviews), this);
                                errorScrollView.setVisibility(View.VISIBLE);
                            } else {
                                CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_LONG, rootView);
                                snackbar.setMessageText(getString(R.string.no_reviews_error_msg));
                                snackbar.show();
                            }
                        }
                        break;
                    case "deletereview":
                        AddItemResponse deleteResponse = new Gson().fromJson(response.toString(), AddItemResponse.class);
                        // A non-success status shows the server message and leaves the list
                        // untouched.
                        if (!deleteResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_SHORT, rootView);
                            snackbar.setMessageText(deleteResponse.getMessage());
                            snackbar.show();
                            return;
                        }
                        // selectedPosition must still point at the clicked review, so the list
                        // must not change between the click and this reply.
                        reviews.remove(selectedPosition);
                        reviewsAdapter.notifyItemRemoved(selectedPosition);
                        CustomSnackbar snackbar = CustomSnackbar.createFor(Snackbar.LENGTH_SHORT, rootView);
                        snackbar.setMessageText(deleteResponse.getMessage());
                        snackbar.show();
                        // Deleting the last review switches to the no-reviews view.
                        if (reviews.isEmpty()) {
                            StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.no_reviews_found), getString(R.string.no_reviews), this);
                            errorScrollView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void reportEvent(String event, String screenName, String message, int errorCode, String object, String eventParams) {
        // object carries the request tag, which is reused as the retry tag.
        String tag = object;
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            networkErrorContainer.setVisibility(View.GONE);
            errorScrollView.setVisibility(View.GONE);

            // Status 406 becomes a retry: the tag goes to onMessage, which reloads only for
            // userreviews.
            if (errorCode == 406) {
                onMessage(tag);
                return;
            }
            if (ApiUtils.isRetryableStatus(errorCode)) {
                // For a retryable status a full-screen error, with the server message or a generic
                // fallback, appears only when nothing is listed yet; otherwise control falls
                // through to the toast.
                if (reviews == null || reviews.isEmpty()) {
                    if (StringUtils2.isNotEmpty(message)) {
                        StringUtils2.showErrorView(context, networkErrorContainer, message, tag, this);
                    } else {
                        StringUtils2.showErrorView(context, networkErrorContainer, getString(R.string.something_went_wrong), tag, this);
                    }
                    errorScrollView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Any other failure with an empty message shows nothing beyond the hidden progress.
            if (StringUtils2.isNotEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMessage(String message) {
        if (isAdded()) {
            // The tag is compared case-insensitively; any other tag is ignored, and reloads skip
            // the tip.
            if (message.equalsIgnoreCase("userreviews")) {
                progressBar.setVisibility(View.VISIBLE);
                loadReviews(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A screen view is logged each time the fragment becomes visible, and only when hosted by
        // an AndroidBaseActivity.
        if (isVisibleToUser) {
            if (getActivity() instanceof AndroidBaseActivity) {
                AnalyticsTracker.trackScreenView(getContext(), "my_profile_reviews", "default"
                        , "page", "", "your_reviews", "default", null, 0, "");
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        int id = view.getId();
        // The row and its edit button open the same review page and differ only in the position
        // label sent to tracking.
        if (id == R.id.root) {
            openReviewAction(reviews.get(position), "root_view");
        } else if (id == R.id.edit_button) {
            openReviewAction(reviews.get(position), "edit_review");
        } else if (id == R.id.delete_button) {
            // Saved before the confirmation dialog, because the delete reply identifies the row
            // only through this field.
            selectedPosition = position;
            AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "my_profile_reviews", AppPreferences.getUserId(context), null,
                    "delete_review", reviews.get(position).getStoryId(), null, "your_reviews"), "CLICK_STREAM");
            KeyboardUtils.showAlertDialog(context, 2, null,
                    getString(R.string.delete_this_review), true, getString(R.string.delete),
                    getString(R.string.cancel_capital_first_letter), new ReviewDeleteListener(this));
        }
    }

    /**
     * To open review
     */
    public void openReviewAction(UserStoryWidgets selectedReview, String position) {
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "my_profile_reviews",
                AppPreferences.getUserId(context), null, position, selectedReview.getStoryId(), null,
                "your_reviews"), "CLICK_STREAM");
        // The review must carry its product, whose id builds the write-a-review web page deeplink.
        ReviewProducts reviewProducts = selectedReview.getReviewProducts();
        String deeplink = DeeplinkUtilsKt.buildWebviewUrl(context, AccountPage.WRITE_A_REVIEW, reviewProducts.getId());
        DeepLinkNavigator.navigate(context, deeplink);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from request code 100 or 10 triggers a reload.
        if (requestCode == 100 || requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                pageNumber = 1;
                // Clearing the list and isLoadingMore makes the next reply rebuild the adapter
                // from page 1, and lets an offline reload show the full-screen error.
                reviews = null;
                isLoadingMore = false;
                progressBar.setVisibility(View.VISIBLE);
                loadReviews(false);
            }
        }
    }
}
