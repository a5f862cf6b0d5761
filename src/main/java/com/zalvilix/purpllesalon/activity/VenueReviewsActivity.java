/*
 * Shows the paged list of reviews for one venue and lets the user write a review or open the
 * venue's menu. onCreate wires the views and requests page 1. The scroll listener requests the
 * next page when the last row comes into view. onSuccess either replaces the list (first load or
 * reload) or appends to it, keeping a placeholder row at the end while the server reports more
 * pages. The page, hasMore and loadingMore fields are shared between the scroll listener,
 * loadReviews and onSuccess. Writing a review goes through login (request 203) and the review
 * screen (request 205), after which the list reloads from page 1 and a back press returns the
 * loaded review count.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import app.prefs.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.adapter.ReviewAdapter;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.model.VenueReviews.UserAllReview;
import com.zalvilix.purpllesalon.model.VenueReviews.VenueReviews;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VenueReviewsActivity extends BaseActivity implements View.OnClickListener, ErrorHandler.ErrorListener, ApiResponseListener {
    private LinearLayoutManager layoutManager;
    private LinearLayout progressBar;
    private RecyclerView reviewsRecycler;
    private Context context;
    private List<UserAllReview> reviews;
    private ReviewAdapter adapter;
    private String venueId;
    private ApiClient loader = null;
    private LinearLayout emptyLayout;
    /**
     * Page number sent with each request. It starts at 1, is incremented by the scroll listener
     * before each next-page request, and is reset to 1 after a review is written.
     */
    private int page = 1;
    /**
     * Set once a review has been written, which makes onBackPressed return the review count to the
     * caller.
     */
    private boolean reviewAdded = false;
    /**
     * Copied from the last successful response, where 1 means another page exists. The scroll
     * listener zeroes it before requesting a page, so further scroll events send no duplicate
     * requests until a response sets it again.
     */
    private int hasMore;
    private int visibleItemCount, totalItemCount;
    /**
     * When true, onSuccess appends the response to the existing list and adapter instead of
     * replacing them. It is set by the scroll listener and cleared only by the reload after a
     * written review.
     */
    private boolean loadingMore;
    private int firstVisibleItem;
    private LinearLayout firstToReviewLayout;
    private String isBookOnline;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        setContentView(R.layout.salon_venue_reviews);
        progressBar = (LinearLayout) findViewById(R.id.all_reviews_progress_bar);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        isBookOnline = getIntent().getStringExtra(getString(R.string.is_book_online));

        // initViews must run first because it creates layoutManager, which is null until then, and
        // it reads isBookOnline, which is set just above.
        initViews();
        reviewsRecycler.setLayoutManager(layoutManager);

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        setupScrollListener();

        // The spinner stays up until onSuccess or onError hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadReviews();
    }

    private void setupScrollListener() {
        reviewsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (hasMore != 0) {
                    // Worked example: with 10 rows loaded and 4 visible starting at position 6, 4
                    // + 6 >= 10, so the next page is requested.
                    if ((visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        hasMore = 0;
                        loadingMore = true;
                        page++;
                        loadReviews();
                    }
                }
            }
        });
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString s = new SpannableString("Reviews");
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTitleTypeface(context)), 0, s.length(), 0);
            actionBar.setTitle(s);
        }
    }

    private void initViews() {
        Button writeReview = (Button) findViewById(R.id.write_review);
        writeReview.setOnClickListener(this);
        progressBar = (LinearLayout) findViewById(R.id.all_reviews_progress_bar);
        reviewsRecycler = (RecyclerView) findViewById(R.id.rv_reviews);
        layoutManager = new LinearLayoutManager(VenueReviewsActivity.this);
        firstToReviewLayout = (LinearLayout) findViewById(R.id.first_to_review_layout);
        Button bookAppointment = (Button) findViewById(R.id.book_appointment_button);
        TextView noReviewText = (TextView) findViewById(R.id.no_review_text);
        noReviewText.setOnClickListener(this);
        // A null extra keeps the default label; only an explicit value other than "1" (compared
        // ignoring case) switches the button to the menu text.
        if (isBookOnline != null && !isBookOnline.equalsIgnoreCase("1")) {
            bookAppointment.setText(getString(R.string.go_to_menu_text));
        }
        bookAppointment.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Nothing is returned unless a review was added and a list has loaded.
        if (reviewAdded && reviews != null) {
            Intent intent = new Intent();
            // The trailing placeholder is not a review, so it is subtracted: 11 rows ending in a
            // placeholder report 10, and 10 rows without one also report 10.
            intent.putExtra("review_count", !reviews.isEmpty() && reviews.get(reviews.size() - 1).getDisplayType() == 1 ? reviews.size() - 1 : reviews.size());
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    private void loadReviews() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBar.setBackgroundColor(Color.TRANSPARENT);
            // The client is fetched once and reused for every page.
            if (loader == null)
                loader = ApiClient.getInstance(this);
            String url = "bookings/venue/reviews";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(getString(R.string.id), venueId);
            params.put(getString(R.string.page_key), String.valueOf(page));
            // The reply arrives in onSuccess or onError with this endpoint string, which those
            // methods match on.
            loader.get(url, params, this);
        } else {
            progressBar.setVisibility(View.GONE);
            // Offline, the network error view is shown in emptyLayout with this activity as its
            // retry listener, so a retry goes through onRetry.
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR,
                    emptyLayout, this, "bookings/venue/reviews");
        }
    }

    @Override
    public void onSuccess(String endPoint, JSONObject responseJson) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (endPoint.equalsIgnoreCase("bookings/venue/reviews")) {
            if (responseJson != null) {
                emptyLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Gson maps the whole response onto VenueReviews, and the review list it holds is
                // the one shown or appended.
                VenueReviews venueReviews = gson.fromJson(responseJson.toString(), VenueReviews.class);
                if (venueReviews != null && venueReviews.getUserAllReviews() != null && !venueReviews.getUserAllReviews().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    firstToReviewLayout.setVisibility(View.GONE);
                    reviewsRecycler.setVisibility(View.VISIBLE);
                    // a display type of 1 marks the placeholder row appended while more pages exist
                    if (reviews != null && reviews.get(reviews.size() - 1).getDisplayType() == 1) {
                        // Removing the old placeholder first keeps at most one placeholder, at the
                        // end of the combined list, after this page is appended.
                        reviews.remove(reviews.size() - 1);
                    }
                    hasMore = venueReviews.getHasMore();
                    // Example: with hasMore 1 and a page of 10 reviews, the page becomes 11 rows,
                    // the last being a placeholder.
                    if (hasMore == 1 && venueReviews.getUserAllReviews() != null) {
                        UserAllReview review = new UserAllReview();
                        review.setDisplayType(1);
                        venueReviews.getUserAllReviews().add(review);
                    }
                    // A first load, or a reload after a written review, replaces the list and
                    // creates a fresh adapter. A next-page load appends to the list the adapter
                    // already holds and refreshes it.
                    if (!loadingMore) {
                        reviews = venueReviews.getUserAllReviews();
                        if (reviews == null || reviews.isEmpty()) {
                            reviewsRecycler.setVisibility(View.GONE);
                            firstToReviewLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new ReviewAdapter(context, reviews);
                            reviewsRecycler.setAdapter(adapter);
                        }
                    } else {
                        reviews.addAll(venueReviews.getUserAllReviews());
                        adapter.notifyDataSetChanged();
                    }
                } else if (loadingMore && reviews != null && !reviews.isEmpty()) {
                    if (reviews.get(reviews.size() - 1).getDisplayType() == 1) {
                        reviews.remove(reviews.size() - 1);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    reviewsRecycler.setVisibility(View.GONE);
                    firstToReviewLayout.setVisibility(View.VISIBLE);
                }
            } else {
                reviewsRecycler.setVisibility(View.GONE);
                firstToReviewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String status, int errorCode, String endPoint) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        switch (endPoint) {
            case "bookings/venue/reviews":
                // HTTP 406 is treated as a token error and goes straight back through onRetry,
                // which requests the same page again. Other codes show the server error view with
                // the status text.
                if (errorCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, endPoint);
                } else {
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR,
                            emptyLayout, this, endPoint, status);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every action here needs the network; offline, only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            int id = view.getId();
            // Both the write button and the empty-state text lead to writing a review, passing
            // through login first when no user is logged in.
            if (id == R.id.write_review || id == R.id.no_review_text) {
                if (AppPreferences.isUserLoggedIn(this.getApplicationContext())) {
                    openWriteReview();
                } else {
                    openLogin();
                }
            } else if (id == R.id.book_appointment_button) {
                openVenueMenu();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void openVenueMenu() {
        Intent intent = new Intent(VenueReviewsActivity.this, VenueMenuActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        startActivity(intent);
    }

    private void openLogin() {
        Intent intent = new Intent();
        // The login screen is started by its action string, and its result comes back under
        // request code 203.
        intent.setAction("com.zalvilix.purplle.activity.AuthenticationActivity");
        startActivityForResult(intent, 203);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203 && resultCode == Activity.RESULT_OK && data != null) {
            // Only a login extra equal to the ok string continues to the review screen; any other
            // value does nothing.
            if (data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok))) {
                openWriteReview();
            }
        }
        else if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            // After a review is written, the list is fetched again from page 1 as a fresh load,
            // and reviewAdded makes the back press report the new count.
            page = 1;
            loadingMore = false;
            progressBar.setVisibility(View.VISIBLE);
            loadReviews();
            reviewAdded = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openWriteReview() {
        Intent intent = new Intent(VenueReviewsActivity.this, com.zalvilix.purpllesalon.activity.SalonReviewActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        // Request code 205 routes the result to the reload in onActivityResult.
        startActivityForResult(intent, 205);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String endPoint) {
        switch (endPoint) {
            case "bookings/venue/reviews":
                // An empty-result retry closes the screen; every other error type reloads the
                // current page with the spinner shown.
                if (errorType == ErrorHandler.ErrorType.EMPTY_RESULT) {
                    finish();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                }
                break;
        }
    }
}
