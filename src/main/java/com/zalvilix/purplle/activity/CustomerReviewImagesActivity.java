/*
 * Shows a three-column grid of customer review images for one product, using a review list passed
 * in through the launching Intent rather than fetched here. onCreate reads the list, product id,
 * paging flag and sort, filter and help options from Intent extras, builds the adapter and then
 * records a page view. Tapping an image hands the list to ReviewImageSliderActivity through its
 * static field and starts it for a result with request code 300. onActivityResult takes back the
 * list and page key the slider returns and puts them into the same adapter instead of making a new
 * one.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdapterRefreshRunnable;
import app.ui.ReviewAdapter2;
import app.notification.SpacingDecoration;
import com.zalvilix.analytics.utils.EventDataValue;
import app.helpers.StringUtils2;
import app.viewmodels.PromoViewModel;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purplle.R;

import java.util.ArrayList;

public class CustomerReviewImagesActivity extends AndroidBaseActivity implements ItemClickListener {

    /**
     * Paging flag from the Intent or the slider's result, 0 when the extra is absent, and passed
     * on unchanged to the slider.
     */
    public int hasMore;
    public String productId;
    public MaterialProgressBar progressBar;
    public RecyclerView reviewGrid;
    /**
     * Starts at 1, so the page view sent from onCreate carries 1. It is replaced by the slider's
     * returned page key, which becomes 0 if that extra is missing.
     */
    public int pageKey = 1;
    public int viewType;

    public ReviewAdapter2 reviewAdapter;
    public PromoViewModel viewModel;
    /**
     * These three defaults stay in place unless the Intent carries a non-null value under the
     * matching key.
     */
    public String sortBy = "mh";

    public String filterBy = "";

    public String helpBy = "";
    /**
     * Raw list shared by reference with the adapter and, on click, with the slider. It is null if
     * the Intent has no such extra.
     */
    public ArrayList reviewList;
    public String experimentalId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_review_img);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.customer_images));
        StringUtils2.setupToolbar(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
        }
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        viewModel = new ViewModelProvider(this, factory).get(PromoViewModel.class);
        reviewGrid = findViewById(R.id.rv_product_review);
        GridLayoutManager reviewsLayoutManager = new GridLayoutManager(this, 3);
        reviewGrid.setLayoutManager(reviewsLayoutManager);
        int margin = getResources().getDimensionPixelSize(R.dimen._9dp);
        reviewGrid.addItemDecoration(new SpacingDecoration(margin, margin));
        progressBar = findViewById(R.id.progress_bar);

        hasMore = getIntent().getIntExtra(getString(R.string.has_more), 0);
        experimentalId = getIntent().getStringExtra(getString(R.string.experimental_id));
        reviewList = getIntent().getParcelableArrayListExtra(getString(R.string.review_list));
        productId = getIntent().getStringExtra(getString(R.string.productId));
        viewType = 22;
        // Passing this activity as the click listener is what routes grid taps to onItemClick.
        reviewAdapter = new ReviewAdapter2<>(this, reviewList, 22, this, productId, null, experimentalId);
        reviewGrid.setAdapter(reviewAdapter);

        // Each option is overwritten only when the extra is non-null, so a missing extra keeps the
        // default above.
        if (getIntent().getStringExtra(getString(R.string.sortBy)) != null) {
            sortBy = getIntent().getStringExtra(getString(R.string.sortBy));
        }
        if (getIntent().getStringExtra(getString(R.string.filterBy)) != null) {
            filterBy = getIntent().getStringExtra(getString(R.string.filterBy));
        }
        if (getIntent().getStringExtra(getString(R.string.helpBy)) != null) {
            helpBy = getIntent().getStringExtra(getString(R.string.helpBy));
        }
        trackScreenView();
    }

    /**
     * Sets the page info, then dispatches a PAGE_SCREEN_VIEW event that carries the current
     * productId and pageKey.
     */
    public final void trackScreenView() {
        setPageInfo("customer_image_gallery", productId, getString(R.string.customer_images_untranslatable));
        AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newPageEventWithScreen("customer_image_gallery", productId, getString(R.string.customer_images_untranslatable), String.valueOf(EventDataValue.PAGE).toLowerCase(), "", pageKey), "PAGE_SCREEN_VIEW");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used in onItemClick, so only results coming back from the slider
        // are handled here.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                hasMore = data.getIntExtra(getString(R.string.has_more), 0);
                reviewList = data.getParcelableArrayListExtra(getString(R.string.review_list));
                productId = data.getStringExtra(getString(R.string.productId));
                pageKey = data.getIntExtra(getString(R.string.page_key), 0);
                // With a null or empty list the adapter keeps its old items, but hasMore,
                // productId and pageKey have already been overwritten above.
                if (reviewList != null && reviewList.size() > 0) {
                    viewType = 22;
                    ReviewAdapter2 adapter = reviewAdapter;
                    // The adapter's fields are reset directly. reviewDetails is cleared, and the
                    // type goes back to the same 22 used in onCreate.
                    adapter.reviewDetails = null;
                    adapter.items = reviewList;
                    adapter.reviewType = 22;
                    // Refreshing during a layout pass is not allowed, so defer it
                    if (adapter.recyclerView.isComputingLayout()) {
                        adapter.recyclerView.post(new AdapterRefreshRunnable(adapter));
                        return;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int actualPosition, Object object) {
        if (view.getId() == R.id.grid_image) {
            // The list travels through a static field rather than an Intent extra, so it must be
            // assigned before the slider starts.
            ReviewImageSliderActivity.cachedReviews = (ArrayList) object;
            Intent intent = new Intent(this, ReviewImageSliderActivity.class);
            intent.putExtra(getString(R.string.has_more), hasMore);
            intent.putExtra(getString(R.string.position), actualPosition);
            intent.putExtra(getString(R.string.productId), productId);
            intent.putExtra(getString(R.string.page_key), pageKey);
            // viewType changes to 20 before it is sent as the type extra; onActivityResult sets it
            // back to 22.
            viewType = 20;
            intent.putExtra(getString(R.string.type), viewType);
            startActivityForResult(intent, 300);
        }
    }
}
