/*
 * Shows one product's reviews page by page, with sorting, checkbox filters, shade (variant)
 * filters, highlight filters, review voting, translation and a bottom bar for cart, wishlist and
 * notify-me actions. Server calls other than translation go through ApiUtils with a tag, and the
 * reply comes back to onResponse or reportEvent, which switch on that tag; the handled tags are
 * the reviews path, "wishlist", "add-to-cart" and "notifyme". Sort, filter and highlight actions
 * change shared state (sortBy, filterParams, checkedFilters, highlightItem, pageNumber) and then
 * call loadReviews, which copies that state into the request. A successful reviews reply either
 * rebuilds reviewItems or appends to it, and the list is then pushed into ProductReviewAdapter.
 * selectedPosition is set on each row click and links later login results, vote replies and
 * translations back to the row that was tapped.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ReviewFilterBottomSheetDialog;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.reviews.FilterItem;
import com.zalvilix.purplle.model.reviews.HighlightChart;
import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.model.reviews.Item;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purplle.model.reviews.ReviewResponse;
import com.zalvilix.purplle.model.reviews.ReviewStats;
import com.zalvilix.purplle.model.translate.TranslateResponse;
import com.zalvilix.purplle.model.translate.TranslationStatus;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.Option;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.ui.ProductReviewAdapter;
import app.api.ApiUtils;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import com.zalvilix.analytics.utils.EventDataValue;
import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;
import language.LanguagePrefs;
import app.callbacks.ResultCallback;
import app.callbacks.MessageCallback;
import options.FilterOptionsAdapter;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.sizing.TranslateViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Activity to review list based on product id
 **/

public class ProductReviewsActivity extends InjectedBaseActivity implements View.OnClickListener, ResultCallback<Object>, MessageCallback, ItemClickListener {
    public RecyclerView reviewsList;

    /**
     * Rows handed to the adapter, built in onResponse: a stats row (view type 11) when stats are
     * present, a filter header row (type 16), one type 12 row per review, a type 3 row when the
     * server reports more pages, and a final type 5 row whenever addReviewsToList has run.
     * addReviewsToList and refreshReviewList depend on this tail order when they strip the last
     * rows.
     */
    public ArrayList<ReviewList> reviewItems;
    public TextView beFirstReviewButton;
    public LinearLayout bottomLayout;
    public LinearLayout bottomBar;
    /**
     * Next page to request. loadReviews sends the current value and then increments it, so every
     * reset to 1 makes the next call fetch page 1 and leaves 2 for the call after that.
     */
    public int pageNumber = 1;
    /**
     * Sort key sent as sortBy: "mh" from the helpful controls and "mr" from the recent controls.
     * onResponse shows the recent tick only for "mr" and the helpful tick for anything else.
     */
    public String sortBy = "mh";
    /**
     * Cleared after a successful reviews page, and after an offline load attempt made while rows
     * are already on screen.
     */
    public boolean dataLoaded;
    /**
     * Same object as this. It is assigned in onCreate just before the first loadReviews call,
     * which passes it to ApiUtils and to the error view.
     */
    public ProductReviewsActivity activity;
    public LinearLayoutManagerWithSmoothScroller layoutManager;
    /**
     * Filter values keyed by their source: "filter" from the launching intent, check_box_key from
     * the option checkboxes and filter_small from the shade sheet. loadReviews and onResponse join
     * all values with commas, in HashMap order, into one filterBy string.
     */
    public final HashMap<String, String> filterParams = new HashMap<>();
    /**
     * Adapter position of the last row clicked in onItemClick. It is read after login returns,
     * when a vote reply arrives and when a translation is applied.
     */
    public int selectedPosition;
    public String productId;
    public String productTitle;
    /**
     * Copied from the reviews payload's has_more. The value 1 makes addReviewsToList append the
     * type 3 row.
     */
    public int hasMore;
    public TextView helpfulTick;
    public TextView recentTick;
    /**
     * Text and image for the variant header row. They are set from the launching FilterItem or
     * from the shade sheet choice, and setFilterHeader fills them with defaults only while they
     * are null.
     */
    public String filterDisplayText;
    public String filterDisplayImage;
    /**
     * When true, setFilterHeader uses the stored display text and image and marks the header as
     * clearable. It is set by a launching filter or highlight, by applied filters and by shade
     * choices.
     */
    public boolean clearFilter;
    /**
     * Values of the ticked checkbox options. The set's contents, without brackets, are stored
     * under check_box_key in filterParams. Because it is a set, ticking a value that is already
     * present adds nothing.
     */
    public final HashSet<String> checkedFilters = new HashSet<>();
    public TextView filterCount;
    public AppBarLayout appBarLayout;
    public LinearLayout optionsLayout;
    public FilterOptionsAdapter optionsAdapter;
    public ImpressionRecyclerView optionsRecycler;
    public TextView applyFilterButton;
    public MaterialProgressBar progressBar;
    public LinearLayout networkErrorContainer;
    /**
     * Shade filter details from the launching intent. Every header row that is built gets a copy
     * of this reference.
     */
    public FilterDetails selectedFilterDetails;
    /**
     * Position picked in the shade sheet, kept as a string and copied onto header rows built
     * afterwards.
     */
    public String selectedShadesPosition;
    /**
     * Index in reviewItems of the last variant header added by addReviewsToList.
     */
    public int filterPosition = 1;
    /**
     * Chooses the branch in onResponse: false rebuilds reviewItems from the reply, and true
     * appends the page to the existing rows. onResponse sets it back to false in both branches.
     */
    public boolean pageReset;
    public boolean filterActive;
    public String experimentalId;
    /**
     * Set when request code 400 returns. The next successful rebuild puts the first review, the
     * stats and the highlight chart into the activity result and then clears this flag.
     */
    public boolean returnDetailsPending;
    /**
     * Button label passed in by the caller. The label on the button decides what a tap on it does
     * in onClick.
     */
    public String addToCartText;
    public Toolbar toolbar;
    public LinearLayout bottomOptionsLayout;
    public TextView addToCartButton;
    public ProductReviewAdapter adapter;
    public LinearLayout socialActionLayout;
    /**
     * Starting wishlist state from the intent. After that, the Boolean tag on socialActionLayout
     * holds the current state.
     */
    public boolean wishlisted;
    public TextView wishlistIcon;
    public TextView wishlistText;
    public TextView reviewGuideline;
    public EditText emailInput;
    /**
     * Highlight picked from the chart or passed in the intent. While it is non-null, its id is
     * sent as helpBy and the stats row marks it as selected.
     */
    public HighlightChartItem highlightItem;
    public static final int defaultIndex = 0;
    /**
     * Sent as the ratingStr value by openWriteReview. It starts as "0" and is replaced by the tag
     * of a tapped write-review view.
     */
    public String reviewActionTag = "0";
    public TranslateViewModel viewModel;
    /**
     * Language read from LanguagePrefs at creation. It is only recorded with the translate
     * analytics event.
     */
    public String userLanguage;

    /**
     * Reads the launch extras, binds views and click listeners, builds the three checkbox filter
     * options and starts the first page load. The intent can preselect a variant filter
     * (FilterItem) or a highlight, and either one makes the first header clearable. The launching
     * cart label and wishlist flag set the starting state of the bottom bar.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_reviews);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            StringUtils2.setToolbarTitle(this, getString(R.string.reviews));
        }
        productId = getIntent().getStringExtra(getString(R.string.product_id));
        experimentalId = getIntent().getStringExtra(getString(R.string.experimental_id));
        productTitle = getIntent().getStringExtra(getString(R.string.title));
        addToCartText = getIntent().getStringExtra(getString(R.string.add_to_cart_text_untranslatable));
        wishlisted = getIntent().getBooleanExtra(getString(R.string.wishlist), false);
        highlightItem = getIntent().getParcelableExtra(getString(R.string.highlight_item));
        userLanguage = LanguagePrefs.getLanguage(this);
        // A preselected highlight reaches the request through highlightItem, which loadReviews
        // sends as helpBy.
        if (highlightItem != null) {
            clearFilter = true;
        }
        FilterItem filterItem = getIntent().getParcelableExtra(getString(R.string.filter_variant));
        selectedFilterDetails = getIntent().getParcelableExtra(getString(R.string.filter_details));
        // A preselected variant filter is put into filterParams under "filter" with its value
        // trimmed, so the very first request is already filtered. Its text and image become the
        // header label.
        if (filterItem != null) {
            clearFilter = true;
            filterActive = true;
            String widgetEntity = filterItem.getValue().trim();
            filterDisplayText = filterItem.getDisplayText();
            filterDisplayImage = filterItem.getDisplayImage();
            filterParams.put("filter", widgetEntity);

        }
        this.appBarLayout = findViewById(R.id.app_bar_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        reviewsList = findViewById(R.id.product_reviews_list);
        progressBar = findViewById(R.id.progress_bar);
        networkErrorContainer = findViewById(R.id.network_error_container);
        beFirstReviewButton = findViewById(R.id.be_the_first_one_review);
        bottomBar = findViewById(R.id.bottom_bar);
        LinearLayout mainFilterLayout = findViewById(R.id.main_filter_layout);
        mainFilterLayout.setVisibility(View.GONE);
        helpfulTick = findViewById(R.id.helpful_tick_icon);
        recentTick = findViewById(R.id.recent_tick_icon);
        filterCount = findViewById(R.id.filter_count);
        optionsLayout = findViewById(R.id.options_layout);
        optionsRecycler = findViewById(R.id.options_recycler);
        applyFilterButton = findViewById(R.id.apply_filter_button);
        applyFilterButton.setOnClickListener(this);
        applyFilterButton.setVisibility(View.VISIBLE);
        optionsLayout.setOnClickListener(this);
        addToCartButton = findViewById(R.id.add_to_cart);
        socialActionLayout = findViewById(R.id.social_action_layout);
        wishlistIcon = findViewById(R.id.bottom_wishlist_icon);
        wishlistText = findViewById(R.id.bottom_wishlist_text);
        toolbar = findViewById(R.id.tool_bar_generic);
        bottomOptionsLayout = findViewById(R.id.bottom_options_layout);
        findViewById(R.id.helpful_layout).setOnClickListener(this);
        findViewById(R.id.recent_layout).setOnClickListener(this);
        findViewById(R.id.filter_layout).setOnClickListener(this);
        layoutManager = new LinearLayoutManagerWithSmoothScroller(activity);
        reviewsList.setLayoutManager(layoutManager);
        beFirstReviewButton.setOnClickListener(this);
        reviewGuideline = findViewById(R.id.review_guideline);
        socialActionLayout.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        reviewsList.addOnScrollListener(new ProductReviewsScrollListener(this));
        emailInput = findViewById(R.id.email_id);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The email field takes half the screen width, for example 540 px on a display 1080 px
        // wide.
        emailInput.getLayoutParams().width = displayMetrics.widthPixels / 2;
        // Prepopulate email
        String savedEmail = AppPreferences.getEmail(getApplicationContext());
        // Prefill order: the account email from AppPreferences first, otherwise the last email
        // stored by a notify-me submit in onClick. Blank or whitespace-only values count as
        // missing.
        if (savedEmail == null || savedEmail.trim().isEmpty()) {
            savedEmail = KeyboardUtils.getLastEmail(getApplicationContext());
        }
        if (savedEmail != null && !savedEmail.trim().isEmpty()) {
            emailInput.setText(savedEmail);
            emailInput.setSelection(savedEmail.length());
        }
        // A go-to-cart label is replaced by item_in_cart, the exact text onClick matches to open
        // the shopping bag instead of adding the item again. An out-of-stock label also turns the
        // button grey.
        if (addToCartText != null) {
            if (addToCartText.equalsIgnoreCase(getString(R.string.go_to_cart))) {
                addToCartText = getString(R.string.item_in_cart);
            }
            addToCartButton.setText(addToCartText);
            if (addToCartText.equalsIgnoreCase(getString(R.string.out_of_stock))) {
                addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.medium_gray_color));
            }
        }
        // The Boolean tag records the current wishlist state. The social action click reads it to
        // choose between the remove and add actions, and each wishlist reply rewrites it.
        if (wishlisted) {
            socialActionLayout.setTag(true);
            wishlistIcon.setText(getString(R.string.heart_icon_id));
            wishlistText.setText(getString(R.string.saved));
        } else {
            socialActionLayout.setTag(false);
            wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
            wishlistText.setText(getString(R.string.save));
        }
        // Three checkbox filters with the fixed values "cb", "r4,r5" and "r1,r2,r3", all starting
        // unselected. onItemClick carries a ticked value into filterParams exactly as written
        // here.
        ArrayList<Option> options = new ArrayList<>();
        Option certifiedBuyerOption = new Option();
        certifiedBuyerOption.setDisplayName(getString(R.string.certified_buyer));
        certifiedBuyerOption.setValue("cb");
        certifiedBuyerOption.setSelected(false);
        options.add(certifiedBuyerOption);
        Option positiveOption = new Option();
        positiveOption.setDisplayName(getString(R.string.positive));
        positiveOption.setValue("r4,r5");
        positiveOption.setSelected(false);
        options.add(positiveOption);
        Option negativeOption = new Option();
        negativeOption.setDisplayName(getString(R.string.negative));
        negativeOption.setValue("r1,r2,r3");
        negativeOption.setSelected(false);
        options.add(negativeOption);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        optionsAdapter = new FilterOptionsAdapter(this, options, -1, true, this,0);
        optionsRecycler.setAdapter(optionsAdapter);
        // This must be set before loadReviews runs, because loadReviews passes activity to
        // ApiUtils and to the error view.
        activity = this;
        progressBar.setVisibility(View.VISIBLE);
        // Shows the spinner and requests page 1. The reply arrives in onResponse or reportEvent.
        loadReviews();
        setPageInfo("product_reviews", productId, productTitle);
        // track page
        AnalyticsTracker.trackPageView(getApplicationContext(), "product_reviews", productId, productTitle, String.valueOf(EventDataValue.PAGE).toLowerCase(), "");
        // The translation view model is created last. It is first needed when a translate control
        // is tapped.
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);
    }

    /**
     * The toolbar's up button goes through onBackPressed, so an open filter panel is closed before
     * the screen is left.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops every filter source (the highlight, filterParams, the checkbox set and each option's
     * selected flag) and reloads page 1 in rebuild mode. The header display text, image and
     * clearFilter are left unchanged. The blush_clear_filter_text click resets those itself.
     */
    public final void clearAllFilters() {
        highlightItem = null;
        pageNumber = 1;
        pageReset = false;
        filterParams.clear();
        checkedFilters.clear();
        for (Option option : optionsAdapter.options) {
            option.setSelected(false);
        }
        optionsAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        loadReviews();
    }

    /**
     * To remove show more review item from reviews list and update adapter
     */
    public final void refreshReviewList() {
        // Only the row at size-2 is checked, because addReviewsToList places the type 3 row
        // directly before the final type 5 row. Example: [stats, header, r1, r2, type3, type5] has
        // size 6, so index 4 is type 3 and is removed, leaving five rows. With a single row
        // nothing is stripped, but the adapter is still updated.
        if (reviewItems != null && reviewItems.size() > 0) {
            if (reviewItems.size() > 1) {
                ReviewList viewMoreObj = reviewItems.get(reviewItems.size() - 2);
                if (viewMoreObj.getViewType() == 3) {
                    reviewItems.remove(reviewItems.size() - 2);
                }
            }
            if (adapter != null)
                adapter.updateReviews(reviewItems);
        }
    }

    /**
     * Builds the reviews request from current state: product id, page, sort, the A/B value from
     * AppPreferences, the comma-joined filterParams values and, when a highlight is set, its id as
     * helpBy. When offline, it shows the full error view if no rows exist. If rows are already on
     * screen, it only toasts and clears dataLoaded.
     */
    public final void loadReviews(){
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> data = new HashMap<>();
            data.put(getString(R.string.productId), productId);
            // Post-increment: with pageNumber at 1, the request carries "1" and the field becomes
            // 2, ready for the next page.
            data.put(getString(R.string.page), "" + pageNumber++);
            data.put(getString(R.string.sortBy), sortBy);
            data.put(getString(R.string.pdpReviewsABexperiment), AppPreferences.getPdpReviewsAb());
            // Values are joined in HashMap iteration order. For example, the values "a" and "cb,
            // r4,r5" become one string such as "a,cb, r4,r5". An empty map gives an empty string.
            String filterValue = StringUtils.join(new ArrayList(filterParams.values()).iterator(), ",");
            data.put(getString(R.string.filterBy), filterValue);
            if (highlightItem != null) {
                data.put(getString(R.string.helpBy), highlightItem.getId());
            }
            // The path also serves as the response tag that onResponse and reportEvent switch on.
            ApiUtils.sendRequest(activity, data, "neo/catalog/reviews", null, this);
        } else {
            progressBar.setVisibility(View.GONE);
            if (reviewItems == null || reviewItems.isEmpty()) {
                StringUtils2.showErrorView(activity, networkErrorContainer, getString(R.string.network_failure_msg), "newreviews", this);
            } else {
                dataLoaded = false;
                Toast.makeText(activity, getString(R.string.network_failure_msg), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Parses each reply with Gson according to its tag. A non-success status leads to a toast with
     * the server's message or a generic one. The progress bar and network error view are hidden
     * first for every tag, including tags without a case, such as the submit-review path sent by
     * openWriteReview.
     */
    @Override
    public final void onResponse(final JSONObject result, Object type) {
        String apiTag = (String) type;
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (apiTag) {
            case "neo/catalog/reviews":
                ReviewResponse reviewResponse = new Gson().fromJson(result.toString(), ReviewResponse.class);
                if (reviewResponse != null && reviewResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    int reviewCnt = 0;
                    int ratingCnt = 0;
                    // The ticks follow the sort that produced this page. They stay in step even
                    // when sortBy was changed outside the sort bar, for example by recent_button
                    // or request code 400.
                    if (sortBy.equalsIgnoreCase("mr")) {
                        helpfulTick.setVisibility(View.INVISIBLE);
                        recentTick.setVisibility(View.VISIBLE);
                    } else {
                        helpfulTick.setVisibility(View.VISIBLE);
                        recentTick.setVisibility(View.INVISIBLE);
                    }
                    Item item = reviewResponse.getItem();
                    // Bottom bar by item flags: with neither cart nor wishlist, it is hidden. Cart
                    // only widens the cart button to full width. Wishlist only hides the cart
                    // button and widens the wishlist block. Both flags, or no item at all, show it
                    // as laid out.
                    if (item != null) {
                        // Hide bottom and socialActionLayout view
                        if (!item.isShowAddToCart() && !item.isShowAddToWishlist()) {
                            // Hide bottom layout
                            bottomLayout.setVisibility(View.GONE);
                        } else if (!item.isShowAddToWishlist() && item.isShowAddToCart()) {
                            // Only show add to cart layout
                            bottomLayout.setVisibility(View.VISIBLE);
                            // Show AddToCart layout
                            socialActionLayout.setVisibility(View.GONE);
                            addToCartButton.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addToCartButton.getLayoutParams();
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            addToCartButton.setLayoutParams(layoutParams);
                        } else if (item.isShowAddToWishlist() && !item.isShowAddToCart()) {
                            // Show socialActionLayout layout
                            bottomLayout.setVisibility(View.VISIBLE);
                            socialActionLayout.setVisibility(View.VISIBLE);
                            // Hide add to cart view because can't purchase this product
                            addToCartButton.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) socialActionLayout.getLayoutParams();
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            socialActionLayout.setLayoutParams(layoutParams);
                        } else {
                            // Show all views
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    // Counts arrive as strings and are parsed with Integer.valueOf, so they must
                    // be numeric. Missing stats leave both counts at 0.
                    if (reviewResponse.getReviewStats() != null && reviewResponse.getReviewStats().getCountRating() != null) {
                        ratingCnt = Integer.valueOf(reviewResponse.getReviewStats().getCountRating());
                    }
                    if (reviewResponse.getReviewStats() != null && reviewResponse.getReviewStats().getCountReviews() != null) {
                        reviewCnt = Integer.valueOf(reviewResponse.getReviewStats().getCountReviews());
                    }
                    // With no ratings and no reviews, the list is replaced by the
                    // be-the-first-review button and the guideline, and the method returns early.
                    // reviewItems, the adapter and dataLoaded are left untouched.
                    if (ratingCnt <= 0 && reviewCnt <= 0) {
                        //no rating and review
                        reviewsList.setVisibility(View.GONE);
                        beFirstReviewButton.setVisibility(View.VISIBLE);
                        reviewGuideline.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        beFirstReviewButton.setVisibility(View.GONE);
                        reviewsList.setVisibility(View.VISIBLE);
                        reviewGuideline.setVisibility(View.GONE);
                    }
                    dataLoaded = false;
                    // The sort and filter bar stays visible whenever a filter is applied, even
                    // when the filtered result has zero reviews.
                    if (reviewCnt > 0 || filterParams.size() > 0) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        bottomBar.setVisibility(View.GONE);
                    }
                    ReviewDetails resultReviewItem = null;
                    ReviewStats resultReviewStat = null;
                    // Rebuild path: a fresh list starting with the stats row (type 11). That row
                    // carries the rate slots, the highlight chart with its pros copied into the
                    // list items, the selected highlight, any review images, and a no-reviews flag
                    // when the review array is empty or missing.
                    if (!pageReset) {
                        pageReset = false;
                        reviewItems = new ArrayList<>();
                        if (reviewResponse.getReviewStats() != null) {
                            resultReviewStat = reviewResponse.getReviewStats();
                            ReviewList reviewStats = new ReviewList();
                            reviewStats.setViewType(11);
                            ReviewStats reviewStat = reviewResponse.getReviewStats();
                            reviewStat.setSelectedHelpByItem(highlightItem);
                            reviewStats.setRateSlots(reviewResponse.getRateSlots());
                            reviewStats.setReviewStats(reviewResponse.getReviewStats());
                            HighlightChart highlightChart = reviewResponse.getHighlightChart();
                            if (highlightChart != null && highlightChart.getPros() != null) {
                                // Set pros into prosListItems
                                highlightChart.setProsListItems(highlightChart.getPros());
                            }
                            reviewStats.setHighlightChart(highlightChart);
                            if (reviewResponse.getReviews() == null || reviewResponse.getReviews().getReview() == null || reviewResponse.getReviews().getReview().size() <= 0) {
                                reviewStats.setShowNoReviewsText(true);
                            }
                            if (reviewResponse.getReviewImages() != null && reviewResponse.getReviewImages().getReviewImage() != null && !reviewResponse.getReviewImages().getReviewImage().isEmpty()) {
                                reviewStats.setReviewImages(reviewResponse.getReviewImages());
                            }
                            reviewItems.add(reviewStats);
                        }
                        // With reviews present, hasMore and the first review are captured, and
                        // addReviewsToList adds the header, rows and tail. The header becomes a
                        // variant header only when findVariantFilter finds a match in the
                        // response's filter details.
                        if (reviewResponse.getReviews() != null && reviewResponse.getReviews().getReview() != null && reviewResponse.getReviews().getReview().size() > 0) {
                            hasMore = reviewResponse.getReviews().getHas_more();
                            resultReviewItem = reviewResponse.getReviews().getReview().get(0);
                            FilterDetails filterDetails = findVariantFilter(reviewResponse.getFilterDetails());
                            addReviewsToList(reviewResponse, filterDetails);
                        } else {
                            // Empty result: only a header row is added, and only when the response
                            // offers a variant filter. The total count passed is 0 when the
                            // reviews object is missing. No type 5 row is added on this path.
                            filterActive = true;
                            FilterDetails filterDetails = findVariantFilter(reviewResponse.getFilterDetails());
                            ReviewList clearFilterLayout = new ReviewList();
                            clearFilterLayout.setViewType(16);
                            clearFilterLayout.setFilterDetailsSelectedShades(selectedFilterDetails);
                            if (selectedShadesPosition != null) {
                                clearFilterLayout.setSelectedShadesPosition(selectedShadesPosition);
                            }
                            if (filterDetails != null) {
                                setFilterHeader(clearFilterLayout, filterDetails, reviewResponse.getReviews() != null ? reviewResponse.getReviews().getTotalCount() : 0);
                                reviewItems.add(clearFilterLayout);
                            }
                        }
                        // Result for the caller after request code 400: the first review (null
                        // when the page was empty), the stats, the highlight chart and a reviewed
                        // flag.
                        if (returnDetailsPending) {
                            returnDetailsPending = false;
                            Intent intent = new Intent();
                            intent.putExtra(getString(R.string.review_item), resultReviewItem);
                            intent.putExtra(getString(R.string.review_stat), resultReviewStat);
                            intent.putExtra(getString(R.string.product_highlights), reviewResponse.getHighlightChart());
                            intent.putExtra(getString(R.string.is_reviewd), true);
                            setResult(RESULT_OK, intent);
                        }
                    } else {
                        // Append path: the new page goes after the existing rows, and
                        // addReviewsToList strips the old tail first. A null review array leaves
                        // hasMore and the rows unchanged.
                        pageReset = false;
                        if (reviewResponse.getReviews() != null && reviewResponse.getReviews().getReview() != null) {
                            hasMore = reviewResponse.getReviews().getHas_more();
                            addReviewsToList(reviewResponse, null);
                        }
                    }
                    // The first success creates the adapter with reviewItems and the reply's text
                    // widget. Later successes pass the rebuilt or extended list to updateReviews.
                    if (adapter != null) {
                        adapter.updateReviews(reviewItems);
                    } else {
                        adapter = new ProductReviewAdapter(this, reviewItems, reviewResponse.getTextWidget(), this, "product_reviews", productId, productTitle, getSupportFragmentManager(),experimentalId);
                        reviewsList.setAdapter(adapter);
                    }

                    if (adapter != null) {
                        // The adapter receives the same sort, joined filter string and highlight
                        // id that produced this page.
                        String filterValue = StringUtils.join(new ArrayList(filterParams.values()).iterator(), ",");
                        adapter.sortBy = sortBy;
                        adapter.filterBy = filterValue;
                        if (highlightItem != null) {
                            adapter.helpBy = highlightItem.getId();
                        }
                    }

                    // Runs ScrollToPositionRunnable on the main thread 200 ms after the adapter
                    // update.
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new ScrollToPositionRunnable(this),
                            200);
                } else {
                    // Both failure toasts are followed by refreshReviewList, which removes a
                    // trailing type 3 row and pushes the list to the adapter.
                    if (reviewResponse != null && reviewResponse.getMessage() != null) {
                        Toast.makeText(activity, reviewResponse.getMessage(), Toast.LENGTH_LONG).show();
                        refreshReviewList();
                    } else {
                        Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        refreshReviewList();
                    }
                }
                break;
            // The "wishlist" tag carries two kinds of reply: product wishlist toggles sent from
            // the social action click, and review votes sent by submitReviewFeedback. A reply
            // whose type equals the product string is a wishlist toggle; any other type updates
            // the voted row. Review rows are enabled again first, because submitReviewFeedback
            // disabled them.
            case "wishlist":
                WishListResponse wishListResponse = new Gson().fromJson(result.toString(), WishListResponse.class);
                setChildrenEnabled(reviewsList, true);
                if (wishListResponse != null && wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    if (wishListResponse.getType().equalsIgnoreCase(getString(R.string.product))) {
                        // Add or remove product from wishlist and display message
                        if (wishListResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            // The flag is returned to the caller as 1 after an add and 0 after a
                            // remove. is_wish_list_modified is set in both cases.
                            int wishListFlag = 0;
                            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.add))) {
                                CartManager.getInstance().saveForLater(productId);
                                Toast.makeText(this, getString(R.string.added_wish_list), Toast.LENGTH_SHORT).show();
                                socialActionLayout.setTag(true);
                                wishlistIcon.setText(getString(R.string.heart_icon_id));
                                wishlistText.setText(getString(R.string.saved));
                                wishListFlag = 1;
                                ProductDetails2 productDetails = AnalyticsTracker.newPricedItemEventFromPricing("product_reviews", productId, productTitle, productId, getString(R.string.default_str), getString(R.string.default_str), "0", "",0, getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase(), wishListResponse.getDataPricing());
                                EventDataBuilder.trackEvent(getApplicationContext(), "add_to_wishlist", productDetails);
                            } else {
                                CartManager.getInstance().removeSaved(productId);
                                socialActionLayout.setTag(false);
                                wishlistIcon.setText(getString(R.string.heart_unfilled_icon_id));
                                wishlistText.setText(getString(R.string.save));
                                Toast.makeText(this, getString(R.string.remove_wish_list), Toast.LENGTH_SHORT).show();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(getString(R.string.wishlist), wishListFlag);
                            intent.putExtra(getString(R.string.is_wish_list_modified), true);
                            setResult(RESULT_OK, intent);
                        } else if (wishListResponse.getMessage() != null) {
                            Toast.makeText(this, wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (adapter != null) {
                        // Vote reply: the row at selectedPosition gets isLiked 1 for like or 2 for
                        // dislike, the server's like and dislike counts, and the voted flag. A
                        // position beyond the adapter list is ignored.
                        List<ReviewList> reviewListVal = adapter.reviewList;
                        if (selectedPosition < reviewListVal.size()) {
                            if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.like))) {
                                reviewListVal.get(selectedPosition).getReview().setIsLiked(1);
                            } else if (wishListResponse.getAction().equalsIgnoreCase(getString(R.string.dislike))) {
                                reviewListVal.get(selectedPosition).getReview().setIsLiked(2);
                            }
                            reviewListVal.get(selectedPosition).getReview().setCountLike(wishListResponse.getCountLike());
                            reviewListVal.get(selectedPosition).getReview().setCountDislike(wishListResponse.getCountDislike());
                            reviewItems.get(selectedPosition).getReview().setVoted(true);
                            adapter.updateReviews(reviewListVal);
                        }
                    }
                } else if (wishListResponse != null && wishListResponse.getMessage() != null) {
                    Toast.makeText(activity, wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "add-to-cart":
                AddItemResponse addItemResponse = new Gson().fromJson(result.toString(), AddItemResponse.class);

                // On success, the product is recorded in CartManager, the reply's count is stored
                // as "cart_count", and the caller is told the cart changed. The button switches to
                // item_in_cart, so a second tap opens the shopping bag.
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                    CartManager.getInstance().addToCart(productId);
                    Toast.makeText(activity, getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                    AppPreferences2.get(activity.getApplicationContext()).preferences.putString("cart_count", String.valueOf(addItemResponse.getCount()));
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(getString(R.string.is_add_to_cart_modified), true);
                    resultIntent.putExtra(getString(R.string.is_add_to_cart), true);
                    setResult(RESULT_OK, resultIntent);
                    ProductDetails2 productDetails = AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "product_reviews", productId, productTitle, productId, getString(R.string.default_str), getString(R.string.default_str), "0", "", getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase(), addItemResponse.getCartId());
                    EventDataBuilder.trackEvent(getApplicationContext(), "add_to_cart", productDetails);
                    addToCartButton.setText(getString(R.string.item_in_cart));
                } else if (addItemResponse != null && addItemResponse.getMessage() != null) {
                    Toast.makeText(activity, addItemResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            case "notifyme":
                // The button disabled by the notify-me submit in onClick is enabled again here,
                // whatever the outcome. The email still in the field is recorded with the
                // analytics event.
                addToCartButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                OutOfStockNotify outOfStockNotify = new Gson().fromJson(result.toString(), OutOfStockNotify.class);
                if (outOfStockNotify != null && outOfStockNotify.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    ProductDetails2 productDetails = AnalyticsTracker.newPricedItemEventWithX(0, outOfStockNotify.getDataPricing(), "product_reviews", productId, productTitle, productId, getString(R.string.default_str), getString(R.string.default_str), "0", "", getString(R.string.default_str), emailInput.getText().toString(), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "notify_me", productDetails);
                    Toast.makeText(getApplicationContext(), getString(R.string.product_notify_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Failure callback. The reviews path is renamed to "newreviews", the tag also passed to
     * showErrorView and handled by onMessage. For reviews: a 406 reloads at once; a retryable
     * status with no rows on screen shows the full error view; any other non-zero code with a body
     * toasts the message and strips a trailing type 3 row. Other tags enable the review rows again
     * and toast any message.
     */
    @Override
    public final void reportEvent(String url, String errorResponse, String message, int errorCode, Object tag, String extra) {
        String type = "neo/catalog/reviews".equals(tag) ? "newreviews" : (String) tag;
        progressBar.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (type) {
            case "newreviews":
                // A 406 goes straight to onMessage, which resets pageNumber to 1 and calls
                // loadReviews again.
                if (errorCode == 406) {
                    onMessage(type);
                    break;
                }
                // A blank message falls back to the generic error text before the full-screen
                // error view is shown.
                if (app.helpers.ApiUtils.isRetryableStatus(errorCode) && (reviewItems == null || reviewItems.isEmpty())) {
                    if (!StringUtils2.isNotEmpty(message)) {
                        message = getString(R.string.something_went_wrong);
                    }
                    StringUtils2.showErrorView(activity, networkErrorContainer, message, type, this);
                    break;
                }
                // With rows already on screen, the failure is reported as a toast and the list
                // keeps its rows, except for a trailing type 3 row.
                if (errorCode != 0 && errorResponse != null && !errorResponse.trim().isEmpty()) {
                    if (StringUtils2.isNotEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                    refreshReviewList();
                }
                break;
            default:
                // Undoes the row disabling done by submitReviewFeedback, whose requests use the
                // "wishlist" tag.
                setChildrenEnabled(reviewsList, true);
                if (StringUtils2.isNotEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Appends one page of reviews to reviewItems. The old tail goes first: the type 3 row at
     * size-2, then the type 5 row now at size-1. In the reverse order, the type 3 row would move
     * to size-1 and stay. Then comes a type 16 header unless an equal one exists, one type 12 row
     * per review, a type 3 row when hasMore is 1, and a final type 5 row. Callers must have
     * created reviewItems and checked that getReviews() is not null.
     */
    public final void addReviewsToList(ReviewResponse pReviewResponse, FilterDetails filterDetails) {
        // Example: [stats, header, r1, type3, type5] (size 5) loses index 3, then index 3 again,
        // ending as [stats, header, r1].
        if (reviewItems != null && reviewItems.size() > 1 && reviewItems.get(reviewItems.size() - 2).getViewType() == 3) {
            reviewItems.remove(reviewItems.size() - 2);
        }
        if (reviewItems != null && reviewItems.size() > 0 && reviewItems.get(reviewItems.size() - 1).getViewType() == 5) {
            reviewItems.remove(reviewItems.size() - 1);
        }
        ReviewList clearFilterLayout = new ReviewList();
        clearFilterLayout.setViewType(16);
        clearFilterLayout.setFilterDetailsSelectedShades(selectedFilterDetails);
        if (selectedShadesPosition != null) {
            clearFilterLayout.setSelectedShadesPosition(selectedShadesPosition);
        }
        // contains uses ReviewList.equals. Whether a header from an earlier page counts as present
        // therefore depends on how ReviewList compares rows.
        if (!reviewItems.contains(clearFilterLayout)) {
            // With a variant filter, the header shows the text from setFilterHeader and its index
            // is stored in filterPosition. Without one, it carries only the total review count and
            // the clearFilter flag.
            if (filterDetails != null) {
                setFilterHeader(clearFilterLayout, filterDetails, pReviewResponse.getReviews().getTotalCount());
                reviewItems.add(clearFilterLayout);
                filterPosition = reviewItems.size() - 1;
            } else {
                clearFilterLayout.setFilterDetails(null);
                clearFilterLayout.setReviewCount(pReviewResponse.getReviews().getTotalCount());
                clearFilterLayout.setClearFilter(clearFilter);
                reviewItems.add(clearFilterLayout);
            }
        }
        for (ReviewDetails reviewDetails : pReviewResponse.getReviews().getReview()) {
            ReviewList reviewList = new ReviewList();
            reviewList.setViewType(12);
            reviewList.setReview(reviewDetails);
            reviewItems.add(reviewList);
        }
        // hasMore was copied from the current reply before this call, so the type 3 row reflects
        // the page just added.
        if (hasMore == 1 && reviewItems != null) {
            ReviewList viewMore = new ReviewList();
            viewMore.setViewType(3);
            reviewItems.add(viewMore);
        }
        ReviewList backToTop = new ReviewList();
        backToTop.setViewType(5);
        reviewItems.add(backToTop);
    }

    /**
     * Returns the list element equal to a probe FilterDetails whose only set field is the variant
     * type string. It returns null for a null or empty list or when nothing matches. What counts
     * as equal is decided by FilterDetails.equals.
     */
    public final FilterDetails findVariantFilter(ArrayList<FilterDetails> filterDetailsList) {
        if (filterDetailsList != null && filterDetailsList.size() > 0) {
            FilterDetails variants = new FilterDetails();
            variants.setType(getString(R.string.filter_variant));
            if (filterDetailsList.contains(variants))
                return filterDetailsList.get(filterDetailsList.indexOf(variants));
        }
        return null;
    }

    /**
     * Fills a header row from the variant filter. With clearFilter true, the stored text and image
     * are used, and any missing one is first filled with its default and kept in the field. With
     * clearFilter false, the defaults are used and the fields stay untouched. The default text is
     * tap_to_filter_reviews, a space and the filter's display text in lower case, so "Shade"
     * becomes "… shade". filterBy gets the display text followed by " :".
     */
    public final void setFilterHeader(ReviewList clearFilterLayout, FilterDetails filterDetails, int reviewCount) {
        if (clearFilter) {
            filterDisplayText = filterDisplayText != null ? filterDisplayText : getString(R.string.tap_to_filter_reviews) + " " + filterDetails.getDisplayText().toLowerCase();
            filterDisplayImage = filterDisplayImage != null ? filterDisplayImage : filterDetails.getDisplayImage();
        }
        String defaultText = getString(R.string.tap_to_filter_reviews) + " " + filterDetails.getDisplayText().toLowerCase();
        clearFilterLayout.setDisplayText(clearFilter ? filterDisplayText : defaultText);
        clearFilterLayout.setFilterBy(filterDetails.getDisplayText() + " :");
        clearFilterLayout.setDisplayImage(clearFilter ? filterDisplayImage : filterDetails.getDisplayImage());
        clearFilterLayout.setClearFilter(clearFilter);
        clearFilterLayout.setFilterDetails(filterDetails);
        clearFilterLayout.setReviewCount(reviewCount);
    }

    /**
     * Continues actions that waited for login or another screen; only RESULT_OK results act. Codes
     * 200 and 300 come from thumb up and thumb down while logged out, and cast the vote on the
     * review at selectedPosition. Code 500 comes from openWriteReview and reopens it. Code 700
     * comes from the shopping bag and relabels the cart button. Code 400 switches to most recent,
     * drops the highlight, filterParams and option selection, and asks the next load to return
     * review details.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            boolean userLoggedIn = false;
            // Any login extra other than the cancel string counts as logged in. The extra must be
            // present, because equalsIgnoreCase is called on it directly.
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel)))
                userLoggedIn = true;
            if (userLoggedIn) {
                // Like the selected review
                String likeStr = getString(R.string.like);
                ReviewDetails reviewDetailsVal = reviewItems.get(selectedPosition).getReview();
                submitReviewFeedback(reviewDetailsVal, likeStr);
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            boolean userLoggedIn = false;
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel)))
                userLoggedIn = true;
            if (userLoggedIn) {
                // Dislike the selected review
                String dislikeStr = getString(R.string.dislike);
                ReviewDetails reviewDetailsVal = reviewItems.get(selectedPosition).getReview();
                submitReviewFeedback(reviewDetailsVal, dislikeStr);
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            boolean userLoggedIn = false;
            if (!data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.cancel)))
                userLoggedIn = true;
            if (userLoggedIn) {
                // Write Reviews actions
                openWriteReview(reviewActionTag);
            }
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            sortBy = "mr";
            pageNumber = 1;
            returnDetailsPending = true;
            pageReset = false;
            highlightItem = null;
            filterParams.clear();
            for (Option option : optionsAdapter.options) {
                option.setSelected(false);
            }
            optionsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            filterCount.setVisibility(View.GONE);
            loadReviews();
        } else if (resultCode == RESULT_OK && requestCode == 700) {
            // Only an isInCart result of exactly 1 gives the in-cart label; any other value
            // restores the add-to-cart label.
            if (CartManager.getInstance().isInCart(productId) == 1) {
                addToCartButton.setText(getString(R.string.item_in_cart));
            } else {
                addToCartButton.setText(getString(R.string.add_to_cart));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the filter panel is open, back unselects every option and hides the panel instead of
     * leaving the screen. filterParams and checkedFilters are not changed here.
     */
    @Override
    public final void onBackPressed() {
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            for (Option option : optionsAdapter.options) {
                option.setSelected(false);
            }
            toggleFilterPanel(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the sort bar, the filter panel, write-review, the wishlist block and the bottom cart
     * button. When offline, everything is skipped with a toast. Sort clicks reset pageNumber to 1
     * and reload, so onResponse rebuilds the list in the new order. Each branch sends its own
     * click-stream event.
     */
    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
            String eventValue = "";
            switch (view.getId()) {
                case R.id.helpful_layout:
                    sortBy = "mh";
                    pageNumber = 1;
                    helpfulTick.setVisibility(View.VISIBLE);
                    recentTick.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, "sort_click", getString(R.string.most_helpful_key), null, "product_reviews"), "CLICK_STREAM");
                    break;
                case R.id.recent_layout:
                    helpfulTick.setVisibility(View.INVISIBLE);
                    recentTick.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    sortBy = "mr";
                    pageNumber = 1;
                    loadReviews();
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null,"product_detail", productId, productTitle, "sort_click", getString(R.string.most_recent_key), null, "product_reviews"), "CLICK_STREAM");
                    break;
                case R.id.be_the_first_one_review:
                    openWriteReview(reviewActionTag);
                    break;
                case R.id.options_layout:
                    onBackPressed();
                    break;
                case R.id.apply_filter_button:
                    toggleFilterPanel(true);
                    // The badge shows how many checkbox values are ticked, for example "2" for
                    // certified buyer plus positive; zero hides it. The values were already
                    // written into filterParams in onItemClick as the boxes were ticked.
                    if (checkedFilters.size() > 0) {
                        filterCount.setVisibility(View.VISIBLE);
                        filterCount.setText(String.valueOf(checkedFilters.size()));
                    } else {
                        filterCount.setVisibility(View.GONE);
                    }
                    pageNumber = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    clearFilter = true;
                    loadReviews();
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, "apply_filter", filterParams.toString(), null, "product_reviews"), "CLICK_STREAM");
                    break;
                case R.id.filter_button:
                case R.id.filter_layout:
                    toggleFilterPanel(false);
                    break;
                case R.id.social_action_layout:
                    // Check if user is loggedin
                    if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
                        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
                            progressBar.setVisibility(View.VISIBLE);
                            HashMap<String, String> data = new HashMap<>();
                            data.put(getString(R.string.type), getString(R.string.product));
                            data.put(getString(R.string.type_id), productId);
                            // A true tag sends the remove action; a false or missing tag sends
                            // add. The reply under "wishlist" then flips the tag and labels.
                            if (socialActionLayout.getTag() != null && ((Boolean) socialActionLayout.getTag())) {
                                data.put(getString(R.string.action), getString(R.string.remove_untranslatable));
                            } else {
                                data.put(getString(R.string.action), getString(R.string.add));
                            }
                            ApiUtils.sendPostRequest(this, data, "wishlist", this);
                        } else {
                            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Logged-out users are sent to AuthenticationActivity with request code
                        // 600.
                        Intent intent = new Intent(this, AuthenticationActivity.class);
                        intent.putExtra(getString(R.string.screen_type), 2);
                        intent.putExtra(getString(R.string.page_type), getString(R.string.product_reivew_key));
                        startActivityForResult(intent, 600);
                    }
                    break;
                // The button text decides the action. out_of_stock slides the email field to
                // translationY 0. item_in_cart opens the shopping bag with request code 700.
                // notify_me validates and submits the email. Any other text adds one unit to the
                // cart. eventValue records which path ran, for the click-stream event sent after
                // the branches.
                case R.id.add_to_cart:
                    eventValue = "add_to_cart";
                    if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.out_of_stock))) {
                        final View emailInputVal = emailInput;
                        emailInputVal.animate()
                                .translationY(0)
                                .setDuration(200)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new NotifyMeAnimationListener(this, emailInputVal));
                        eventValue = "out_of_stock";
                    } else if (addToCartButton != null && addToCartButton.getText().equals(getString(R.string.item_in_cart))) {
                        Intent intent = new Intent(activity, ShopBagActivity.class);
                        startActivityForResult(intent, 700);
                        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        eventValue = "item_in_cart";
                    } else if (addToCartButton.getText().toString().equalsIgnoreCase(getString(R.string.notify_me))) {
                        // An empty field and a value that does not match Patterns.EMAIL_ADDRESS
                        // each get their own toast, and nothing is sent.
                        String email = emailInput.getText().toString();
                        eventValue = "submit_notify_me";
                        if (TextUtils.isEmpty(email)) {
                            // show empty email error
                            Toast.makeText(this, getString(R.string.email_field_error_msg), Toast.LENGTH_SHORT).show();
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            // show invalid email error
                            Toast.makeText(this, getString(R.string.invalid_email_msg), Toast.LENGTH_SHORT).show();
                        } else {
                            // Submit notify-me request
                            KeyboardUtils.hideKeyboard(this, emailInput);
                            // The button stays disabled until the "notifyme" reply enables it
                            // again, which blocks repeated submits. The email is saved so onCreate
                            // can prefill it next time.
                            addToCartButton.setEnabled(false);
                            String productIdVal = productId;
                            String emailVal = emailInput.getText().toString();
                            KeyboardUtils.saveLastEmail(getApplicationContext(), emailVal);
                            HashMap<String, String> data = new HashMap<>();
                            progressBar.setVisibility(View.VISIBLE);
                            data.put(getString(R.string.product_id), productIdVal);
                            data.put(getString(R.string.email), emailVal);
                            ApiUtils.sendPostRequest(this, data, "notifyme", this);
                            // Slide the email field out
                            final View emailInputVal = emailInput;
                            // Slides the field down by its own height, for example 48 px for a
                            // field 48 px tall, using the same listener type as the reveal
                            // animation.
                            emailInputVal.animate()
                                    .translationY(emailInputVal.getHeight())
                                    .setDuration(200)
                                    .setListener(new NotifyMeAnimationListener(this, emailInputVal));
                        }
                    } else {
                        // Send add to cart request
                        String productIdStr = productId;
                        // The request carries quantity "1", the product id and the v3 version
                        // string, under the "add-to-cart" tag.
                        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
                            progressBar.setVisibility(View.VISIBLE);
                            HashMap<String, String> request = new HashMap<>();
                            request.put(activity.getString(R.string.quantity), "1");
                            request.put(activity.getString(R.string.product_id), productIdStr);
                            request.put(getString(R.string.version), getString(R.string.v3));
                            ApiUtils.sendRequest(activity, request, "add-to-cart", null, this);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, eventValue, null, null, getString(R.string.product_reivew_key)), "CLICK_STREAM");
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Submit review feedback
     */
    public final void submitReviewFeedback(ReviewDetails pReviewDetails, String type) {
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
            progressBar.setVisibility(View.VISIBLE);
            setChildrenEnabled(reviewsList, false);
            HashMap<String, String> data = new HashMap<>();
            data.put(getString(R.string.user_id), AppPreferences.getUserId(PurplleApplication.T));
            data.put(getString(R.string.type_id), pReviewDetails.getReviewId());
            data.put(getString(R.string.type), activity.getString(R.string.review));
            data.put(getString(R.string.action), type);
            String isLiked = getString(R.string.no);
            String eventValue = "review_feedback_no";
            if (type.equals(getString(R.string.like))) {
                eventValue = "review_feedback_yes";
                isLiked = getString(R.string.yes_untranslatable);
            }
            ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.helpful_small), getString(R.string.review), isLiked, getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
            EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails);
            ApiUtils.sendPostRequest(activity, data, "wishlist", this);
            ProductDetails2 params = AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle,eventValue, pReviewDetails.getReviewId(), null, "product_reviews");
            AnalyticsTracker.dispatchEvent(PurplleApplication.T, params, "CLICK_STREAM");
        } else {
            Toast.makeText(activity, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When logged in: posts the add-review action with the given value as ratingStr to the
     * submit-review path, opens the write-review web page through DeepLinkNavigator and logs a
     * feature click. When logged out: starts login with request code 500, and onActivityResult
     * calls this again with reviewActionTag.
     */
    public final void openWriteReview(String fiveStars) {
        if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
            HashMap<String, String> data = new HashMap<>();
            data.put(getString(R.string.user_id), AppPreferences.getUserId(activity));
            data.put(getString(R.string.action), getString(R.string.add));
            data.put(getString(R.string.ratingStr), fiveStars);
            data.put(getString(R.string.view_type), getString(R.string.product));
            data.put(getString(R.string.type_id), productId);
            ApiUtils.sendPostRequest(activity, data, "/api/shop/submitreview", this);
            DeepLinkNavigator.navigate(this, DeeplinkUtilsKt.buildWebviewUrl(this, AccountPage.WRITE_A_REVIEW, productId));
            AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newRoutedPageEvent(getString(R.string.write_review_key), productId, "", "", 1, "product_detail", productId, getString(R.string.reviews_untranslatable), experimentalId, null, null), "feature_click");
        } else {
            Intent intent = new Intent(activity, AuthenticationActivity.class);
            intent.putExtra(getString(R.string.screen_type), 2);
            intent.putExtra(getString(R.string.page_type), "product_reviews");
            startActivityForResult(intent, 500);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    /**
     * hide false opens the panel: toolbar elevation 0, the adapter re-attached so the options
     * rebind with their current selection, and a slide-up animation. hide true plays the
     * slide-down animation, then after 300 ms hides the layout and restores elevation 5, so the
     * panel stays visible while it slides.
     */
    public final void toggleFilterPanel(boolean hide) {
        Animation anim;
        if (!hide) {
            toolbar.setElevation(0);
            optionsRecycler.setAdapter(optionsAdapter);
            optionsLayout.setVisibility(View.VISIBLE);
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            bottomOptionsLayout.startAnimation(anim);
            bottomOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            bottomOptionsLayout.startAnimation(anim);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    optionsLayout.setVisibility(View.GONE);
                    toolbar.setElevation(5);
                }
            }, 300);
        }
    }

    /**
     * Handles the "newreviews" tag, the same tag passed to showErrorView and sent by reportEvent
     * on a 406. It reloads from page 1; other tags do nothing.
     */
    @Override
    public final void onMessage(String type) {
        switch (type) {
            case "newreviews":
                pageNumber = 1;
                progressBar.setVisibility(View.VISIBLE);
                loadReviews();
                break;
        }
    }

    /**
     * Depth-first: every descendant is set before its parent, and the parent itself is set last.
     * For a RecyclerView this reaches only the row views currently attached as children.
     */
    public static void setChildrenEnabled(ViewGroup parent, boolean enabled) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
            child.setEnabled(enabled);
        }
        parent.setEnabled(enabled);
    }

    /**
     * Receives clicks from the adapters this activity was given. When online, it stores the
     * position and dispatches on the view id. data holds the clicked model, and its type depends
     * on the view: ReviewDetails for votes and translation, Option for checkboxes, ReviewList for
     * shades, HighlightChartItem for highlights and String for the recent sort. When offline, it
     * only toasts, and selectedPosition is left unchanged.
     */
    @Override
    public final void onItemClick(View view, int position, Object data) {
        if (NetworkUtils.isNetworkAvailable(PurplleApplication.T)) {
            selectedPosition = position;
            switch (view.getId()) {
                case R.id.write_review:
                case R.id.blush_review_footer_layout:
                    // A tag on the tapped view replaces reviewActionTag, which openWriteReview
                    // sends as the rating. Without a tag, the previous value is reused.
                    if (view.getTag() != null) {
                        reviewActionTag = view.getTag().toString();
                    }
                    openWriteReview(reviewActionTag);
                    break;
                case R.id.thumb_up_layout:
                    if (data != null) {
                        if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
                            submitReviewFeedback((ReviewDetails) data, getString(R.string.like));
                            // The thank-you toast appears as soon as the request is sent, before
                            // the server replies.
                            Toast.makeText(this, getString(R.string.thank_you_for_your_feedack), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(activity, AuthenticationActivity.class);
                            intent.putExtra(getString(R.string.screen_type), 2);
                            intent.putExtra(getString(R.string.page_type), "product_reviews");
                            startActivityForResult(intent, 200);
                            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        }
                    }
                    break;
                case R.id.thumb_down_layout:
                    if (data != null) {
                        if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
                            submitReviewFeedback((ReviewDetails) data, getString(R.string.dislike));
                            Toast.makeText(this, getString(R.string.thank_you_for_your_feedack), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(activity, AuthenticationActivity.class);
                            intent.putExtra(getString(R.string.screen_type), 2);
                            intent.putExtra(getString(R.string.page_type), "product_reviews");
                            startActivityForResult(intent, 300);
                            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                        }
                    }
                    break;
                case R.id.clear_filter_button:
                case R.id.blush_clear_filter:
                    clearAllFilters();
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, "clear_filter",getString(R.string.clear_highlight_filter_key) , null, "product_reviews"), "CLICK_STREAM");
                    break;
                case R.id.blush_clear_filter_text:
                    // Unlike the other clear buttons, this one also drops the stored header text
                    // and image and resets clearFilter, so later headers use the defaults from
                    // setFilterHeader. These resets happen after clearAllFilters has already
                    // issued its request.
                    filterDisplayText = null;
                    filterDisplayImage = null;
                    clearAllFilters();
                    filterActive = false;
                    clearFilter = false;
                    break;
                case R.id.positive_filter_layout:
                case R.id.negative_filter_layout:
                case R.id.certified_buyer_filter_layout:
                case R.id.check_box_layout:
                    // A selected option adds its value; an unselected one removes it if present.
                    // The set is written back as one string without brackets: {"cb"} gives "cb",
                    // and {"cb", "r4,r5"} gives "cb, r4,r5" or "r4,r5, cb" depending on HashSet
                    // order. Unticking the last value stores an empty string rather than removing
                    // the key. Nothing is loaded until an apply button is tapped.
                    Option selectedOption = (Option) data;
                    if (selectedOption.isSelected()) {
                        checkedFilters.add(selectedOption.getValue());
                        filterParams.put(getString(R.string.check_box_key), checkedFilters.toString().trim().replace("[", "").replace("]", ""));
                    } else if (checkedFilters.contains(selectedOption.getValue())) {
                        checkedFilters.remove(selectedOption.getValue());
                        filterParams.put(getString(R.string.check_box_key), checkedFilters.toString().trim().replace("[", "").replace("]", ""));
                    }
                    break;
                case R.id.shades_filter_layout:
                    ReviewList selectedClearFilter = (ReviewList) data;
                    // The sheet receives the page type, product id and the header's filter
                    // details. Its listener either applies the chosen FilterItem or clears
                    // everything when it reports null.
                    ReviewFilterBottomSheetDialog reviewFilterBottomSheetDialog = new ReviewFilterBottomSheetDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.page_type), "product_reviews");
                    bundle.putString(getString(R.string.page_value), productId);
                    bundle.putParcelable(getString(R.string.filter_details), selectedClearFilter.getFilterDetails());
                    reviewFilterBottomSheetDialog.helper = new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object data) {
                            if (data != null) {
                                clearFilter = true;
                                progressBar.setVisibility(View.VISIBLE);
                                FilterItem filterItem = (FilterItem) data;
                                filterDisplayText = filterItem.getDisplayText();
                                filterDisplayImage = filterItem.getDisplayImage();
                                // The chosen position is kept both in the field and on the
                                // header's filter details, so headers built later carry it.
                                selectedShadesPosition = position + "";
                                selectedClearFilter.getFilterDetails().setSelectedPosition(selectedShadesPosition);
                                pageNumber = 1;
                                filterActive = true;
                                // Stored under filter_small as parameter:value, so parameter p and
                                // value v give "p:v". loadReviews joins it with any checkbox
                                // filters.
                                filterParams.put(getString(R.string.filter_small), filterItem.getParameter() + ":" +
                                        filterItem.getValue());
                                loadReviews();
                            } else {
                                // Clear Filter
                                clearAllFilters();
                                AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, "clear_filter",getString(R.string.clear_highlight_filter_key) , null, "product_reviews"), "CLICK_STREAM");
                            }
                        }
                    };
                    reviewFilterBottomSheetDialog.setArguments(bundle);
                    reviewFilterBottomSheetDialog.show(getSupportFragmentManager(), null);
                    break;
                case R.id.recent_button:
                    // Only "mh", in any case, keeps most helpful; null, empty or any other value
                    // sorts by "mr". Unlike the sort bar in onClick, no spinner is shown.
                    String sortByVal = (String) data;
                    if (sortByVal != null && !sortByVal.isEmpty() && sortByVal.equalsIgnoreCase("mh")) {
                        sortBy = sortByVal;
                    } else {
                        sortBy = "mr";
                    }
                    pageNumber = 1;
                    loadReviews();
                    ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.review), "sort_click", getString(R.string.most_recent_key), getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails);
                    break;
                case R.id.helpful_button:
                    sortBy = "mh";
                    pageNumber = 1;
                    loadReviews();
                    ProductDetails2 productDetails2 = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.review), "sort_click", getString(R.string.most_helpful_key), getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails2);
                    break;
                case R.id.view_more_layout:
                    boolean isToBottom = (boolean) data;
                    break;
                case R.id.highlight_root:
                case R.id.highlight_review_root:
                    // A new highlight replaces any previous one. loadReviews sends its id as
                    // helpBy, and the rebuilt stats row marks it as selected. filterParams are
                    // kept, so the highlight combines with active filters.
                    clearFilter = true;
                    HighlightChartItem chartItem = (HighlightChartItem) data;
                    filterActive = false;
                    highlightItem = chartItem;
                    pageNumber = 1;
                    pageReset = false;
                    progressBar.setVisibility(View.VISIBLE);
                    loadReviews();
                    AnalyticsTracker.dispatchEvent(PurplleApplication.T, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", productId, productTitle, "highlight_entity_click",chartItem.getId() , null, "product_reviews"), "CLICK_STREAM");
                    ProductDetails2 productDetails3 = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.review), chartItem.getText(), chartItem.getId(), getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails3);
                    break;
                case R.id.apply_button:
                    // Reloads page 1 with whatever filterParams currently hold, such as the
                    // checkbox values gathered in this method.
                    pageNumber = 1;
                    clearFilter = true;
                    loadReviews();
                    ProductDetails2 productDetails4 = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.review), "apply_filter", filterParams.toString(), getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails4);
                    break;
                case R.id.cl_translate:
                    // Starts translation in the view model, marks the row at selectedPosition as
                    // TRANSLATING and pushes that state to the adapter. The view model's
                    // translation result is then observed with ReviewTranslateObserver.
                    ReviewDetails reviewDetails = (ReviewDetails) data;
                    viewModel.translateReview(reviewDetails, this);
                    if (adapter != null) {
                        List<ReviewList> reviewListVal = adapter.reviewList;
                        if (selectedPosition < reviewListVal.size()) {
                            ReviewDetails reviewDetail = reviewListVal.get(selectedPosition).getReview();
                            reviewDetail.setTranslationStatus(TranslationStatus.TRANSLATING);
                            reviewListVal.get(selectedPosition).setReview(reviewDetail);
                            adapter.updateReviews(reviewListVal);
                        }
                    }
                    viewModel.getTranslation().observe(this, new ReviewTranslateObserver(this));
                    ProductDetails2 productDetails5 = AnalyticsTracker.newShopHomeEvent("product_reviews", productId, productTitle, experimentalId, String.valueOf(EventDataValue.CLICK).toLowerCase(), getString(R.string.translate_review), "", userLanguage, getString(R.string.default_str), String.valueOf(EventDataValue.PAGE).toLowerCase());
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productDetails5);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Merges a translation result into the review at selectedPosition through the view model and
     * refreshes the adapter. The result goes to whichever row selectedPosition names when it
     * arrives. A position past the end of the adapter list is ignored.
     */
    public final void applyTranslation(TranslateResponse item) {
        if (adapter != null) {
            List<ReviewList> reviewListVal = adapter.reviewList;
            if (selectedPosition < reviewListVal.size()) {
                ReviewDetails reviewDetails = reviewListVal.get(selectedPosition).getReview();
                viewModel.applyTranslation(item, reviewDetails);
                reviewListVal.get(selectedPosition).setReview(reviewDetails);
                adapter.updateReviews(reviewListVal);
            }
        }
    }
}
