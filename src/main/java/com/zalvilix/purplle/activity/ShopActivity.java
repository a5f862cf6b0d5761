/*
 * Shows a product listing in a two-column grid and handles the actions taken on its rows.
 * initFromIntent runs from both onCreate and onNewIntent: it either shows items passed in the
 * intent, or requests "filters/sortOptions" and then listing pages from "neo/merch/listing" (or a
 * recommendation URL). Each request method rebuilds the shared requestParams map, builds a request
 * and a mapper over viewModel.configRepository, and observes Transformations.switchMap of the
 * request with an observer that holds this activity. Sort, filter, pincode, login and event-bus
 * changes alter pageNumber, customFilter, sortBy or postalCode and then go through resetListing,
 * reloadListing or loadListing. Cart, wishlist and notify-me requests act on whatever selectedItem
 * holds when they are called.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ArrowFeatureListingBottomSheetDialog;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;
import com.zalvilix.purplle.fragment.SearchFragment;
import com.zalvilix.purplle.model.Item.FilterTag;
import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.Variant;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.common.DataImage;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.ListingRoot;
import com.zalvilix.purplle.model.common.Promotion;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.filter.SortItem;
import com.zalvilix.purplle.model.user.ListingABTesting;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purplle.model.fentaNor.FilterItem;
import com.zalvilix.purplle.model.fentaNor.FentaNor;
import com.zalvilix.purplle.repository.AddItemRequest;
import com.zalvilix.purplle.repository.ExecutorTaskFunction;
import com.zalvilix.purplle.repository.ItemListRequest;
import com.zalvilix.purplle.repository.ListingRequest;
import com.zalvilix.purplle.repository.ListingRootFetcher;
import com.zalvilix.purplle.repository.ResourceLiveDataMapper;
import com.zalvilix.purplle.repository.OutOfStockNotifyRequest;
import com.zalvilix.purplle.repository.NotifyMeFunction;
import com.zalvilix.purplle.repository.PromotionRequest;
import com.zalvilix.purplle.repository.ResourceSortMapper;
import com.zalvilix.purplle.repository.SortRequest;
import com.zalvilix.purplle.repository.RecommendationRequest;
import com.zalvilix.purplle.repository.RecommendationRequest2;
import com.zalvilix.purplle.repository.ListingItemMapper;
import com.zalvilix.purplle.repository.FentaNorRequest;
import com.zalvilix.purplle.repository.WishListRequest2;
import com.zalvilix.purplle.repository.CartLiveDataFunction;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.Option;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import app.callbacks.MessageCallback;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ui.ShopListingAdapter;
import app.ui.InnerProductAdapter;
import app.fentanor.ActivityContext;
import app.fentanor.BannerLayoutInfo;
import app.fentanor.OosWidgetCallbacks;
import app.conversion.EcommerceEvents;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.zalvilix.purpllebase.util.ItemClickListener;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import app.viewmodels.ConfigViewModel;
import app.core2.CartManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A <code>ShopActivity</code> class provides list of items with pagination {@link GridLayoutManager} type.
 */
public class ShopActivity extends InjectableActivity implements View.OnClickListener, MessageCallback,
        ItemClickListener, LocationPickBottomSheet.PostalCodeListener, OosWidgetCallbacks, ActivityContext,
        BannerLayoutInfo {

    //-------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------

    private static final int REQ_CODE_FILTER = 1;
    /**
     * Request codes passed to startActivityForResult; together with REQ_CODE_FILTER they must stay
     * distinct, because onActivityResult tells each result apart only by this code.
     */
    private static final int REQ_CODE_RE_LOGIN_WISHLIST = 2;
    private static final int REQ_CODE_RE_LOGIN_CART = 3;
    private static final int REQ_CODE_PLACE_ORDER_CART = 300;
    private static final int REQ_CODE_ITEM_PAGE = 877;
    /**
     * Column count of the GridLayoutManager built in initFromIntent; ShopSpanSizeLookup decides
     * how many of these columns each row takes.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Retry key handed to StringUtils2.showErrorView; onMessage matches it to load the listing
     * again. It is the same text as the listing endpoint path used in fetchListingPage.
     */
    private static final String KEY_PAGE_VALUE = "neo/merch/listing";

    //-------------------------------------------------------------
    // Members
    //-------------------------------------------------------------

    public static NotifyMeBottomSheetDialog notifyMeDialog;
    /**
     * Created each time the search icon is tapped. onBackPressed and onNewIntent check isAdded
     * before resetting it, because the field still holds the last fragment after that fragment is
     * popped.
     */
    public SearchFragment searchFragment;

    public ItemResponse itemResponse;
    //----------------
    // Objects
    //----------------
    public List<ListingItem> listingItems;
    /**
     * Items passed in the intent. When this is non-null, initFromIntent shows them without a
     * listing request. Each reset sets it back to null.
     */
    public ArrayList preloadedItems;
    /**
     * Each request builder (sort options, listing, add-to-cart, notify-me, wishlist) replaces this
     * with a new map, so it only ever holds the parameters of the most recent request.
     */
    public HashMap<String, String> requestParams;
    /**
     * Filled in initFromIntent from the stored "listing_ab_testing" JSON. It is final, so the same
     * map is reused across onNewIntent calls, and put replaces a value whose key is already there.
     * It is sent to the filter screen and merged into every listing request.
     */
    public final HashMap<String, String> abTestingParams = new HashMap<>();
    /**
     * Selected filter tags grouped by tag type. When a tag is removed, the customFilter query is
     * rebuilt from this map.
     */
    public HashMap<String, ArrayList<FilterTag>> filterTagsByType;

    //-----------------
    // Variables
    //-----------------
    public int pageNumber = 1;
    /**
     * Row position of the last tapped item, taken from onItemClick's viewType argument. It is
     * refreshed when the wishlist login screen returns without the ok answer.
     */
    public int adapterPosition;

    /**
     * Recommendation request URL from the intent. When the intent carries no is_recommendation
     * flag, a non-null url makes isRecommendation true.
     */
    public String url;
    public boolean isRecommendation, hideBottomBar;

    public String typeId;
    public String typeRef;
    public String requestType;
    public String lastRequestKey;
    /**
     * The listing's also-bought reco URL (module_id/cat_id left empty) and the A/B keys added to it;
     * the listing observers set them, and the add-to-cart observer fills in the item and sends it,
     * with lastRequestKey as the sheet's view-all deeplink.
     */
    public String pendingDialogTag;
    public String repository;
    public String isFormSearch;
    /**
     * Last known pincode, read from the "pd_postal_code" preference in onCreate. onResume compares
     * the stored value with it to decide whether the listing must be reloaded.
     */
    public String postalCode = "";
    public String experimentalId, widgetId;
    /** The listing's x id (products_x_id of the listing answer); impressions and the adapter's item clicks fall back to it. */
    public String productsXId;
    /**
     * Set by sendPageViewEvent. Later click events and the location sheet's arguments reuse them.
     */
    public String analyticsPageType, analyticsPageValue;
    @Nullable
    public String dialogTypeValue;
    /**
     * Read by onBackPressed. Together with isRecommendation it decides whether the remaining items
     * are returned to the caller.
     */
    public boolean isAddToCart;

    // Variables for the Filter
    public int lastSelectedPosition = 0;
    /**
     * customFilter holds the filter query. The remove-tag path builds it as type:id~id groups
     * joined by "|", for example "brand:12~15|price:3"; it is empty when no filter is set.
     */
    public String listType, customFilter = "", listTitle, searchTitle;
    /**
     * Default sort value. Any other value makes fetchListingPage set isTrackable to true.
     */
    public String sortBy = "rel";
    /**
     * Sent to the server as a string ("0" by default) and passed to the filter screen.
     */
    public int eliteFilter = 0;
    /**
     * Price bounds returned by the filter screen. They are 0 when the result does not carry them.
     */
    public int minPrice, maxPrice;

    // Layout views
    public View shopRootView;
    public TextView titleView, crossIcon, filterNudgeView;
    public TextView pincodeValue, eddView;
    public RecyclerView recyclerView, optionsRecycler;
    public LinearLayout bottomOptionsLayout, networkErrorContainer;
    public Toolbar toolbar;
    @Nullable
    public BottomSheetDialog currentDialog;

    public LinearLayout filterEliteLayout, optionsLayout, itemCountLayout;

    /**
     * initFromIntent also assigns this view to the inherited baseProgressBar.
     */
    public MaterialProgressBar progressBar;
    public TextView categoryNameView, scrolledItemCountView;
    public TextView totalItemsView;
    /**
     * Stays empty until applyPincode receives a pincode. The pincode header click uses its
     * emptiness to choose between the Change_Location and Choose_Location events and to decide
     * whether to prefill the sheet.
     */
    public String userPincodeValue = "";
    // MVVM
    public ConfigViewModel viewModel;

    public TextView pincodeLabel;

    // RecyclerView
    public ShopListingAdapter adapter;
    /**
     * Built in the request path of initFromIntent with ShopSpanSizeLookup.
     * scheduleImpressionTracking reads the visible range from it.
     */
    public GridLayoutManager gridLayoutManager;
    public ConstraintLayout pincodeLayout;
    public TextView filterEliteText;
    @Nullable
    public InnerProductAdapter<RecoWidgetItem> recoWidgetAdapter;
    /**
     * The item that addToCart, toggleWishlist and FetchNotifyMeApi act on. onItemClick fills it
     * before calling them, and addToCart(null) takes the product id from it.
     */
    public ListPopupMenuItem selectedItem;
    public String listTypeValue;
    public String listingType;
    public String topSpacing;

    /**
     * Passed unchanged to the add-to-cart, notify-me and wishlist mappers.
     */
    public int itemPosition = 0;

    // Filter state
    public List<FilterTag> selectedFilterTags;
    /**
     * Starts true. fetchListingPage clears it for landing pages and sets it again when a
     * non-default sort or a custom filter is active.
     */
    public boolean isTrackable = true;
    public boolean isFilterEnabled;
    /**
     * fetchListingPage sets this to true whenever it requests page 1.
     */
    public boolean isFirstPage = true;
    /** Cleared for each newly initialised listing, until its page view is sent. */
    public boolean isPageViewSent;

    /**
     * Visual-filter mode. When it is on, the initial sort-options request leaves out the custom
     * filter, and removing the last filter tag closes the activity instead of reloading.
     */
    public boolean isFentaNor = false;
    public View sortFilterLayout;
    /**
     * Position the item-count badge scrolls to when tapped. Every reset sets it back to 0.
     */
    public int scrollTargetPosition = 0;
    /**
     * Kept so that the next initFromIntent can remove the listener it added.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop);
        StringUtils2.setupToolbar(ShopActivity.this);
        StringUtils2.setupWindow(ShopActivity.this);
        StringUtils2.setupWindow(ShopActivity.this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar = findViewById(R.id.tool_bar_generic);
            toolbar.setElevation(0);
        }
        viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        Intent intent = getIntent();
        initFromIntent(intent);
        postalCode = AppPreferences2.getInstance(getApplicationContext()).prefs.getString("pd_postal_code", "");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFormSearch = intent.getStringExtra("is_form_search");
        if (searchFragment != null && searchFragment.isAdded()) {
            searchFragment.resetSearchScreen();
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Pops the "search" entry and everything above it, so the search fragment added by the
            // search click is removed.
            fm.popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        toggleOptionsPanel(true);
        scrollTargetPosition = 0;
        progressBar.setVisibility(View.VISIBLE);
        // Without an adapter nothing has been shown yet, so only the progress bar and the
        // re-initialisation are needed.
        if (adapter != null) {
            listingItems = null;
            preloadedItems = null;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.GONE);
            pageNumber = 1;
        }
        initFromIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateCartCount();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Check if the stored pincode has changed
        boolean userPincodeEmpty = AppPreferences2.getInstance(getApplicationContext()).prefs.getString("pd_postal_code", "").trim().isEmpty();
        if (!userPincodeEmpty) {
            // Case-insensitive comparison with the value read in onCreate or at the last change.
            // For example, postalCode "" and a stored "400001" count as changed, so applyPincode
            // resets and reloads the listing.
            boolean pincodeChanged = !postalCode.equalsIgnoreCase(AppPreferences2.getInstance(getApplicationContext()).prefs.getString("pd_postal_code", ""));
            if (pincodeChanged) {
                // Update postal code variable
                postalCode = AppPreferences2.getInstance(getApplicationContext()).prefs.getString("pd_postal_code", "");
            }
            // Update UI from stored response
            if (AppPreferences.getPinCodeResponse() != null) {
                // The header is only redrawn from a saved pincode response; without one, only
                // postalCode is updated.
                applyPincode(AppPreferences.getPinCodeResponse(), pincodeChanged);
            }
        } else {
            // User has no pincode set - show the tooltip once
            if (AppPreferences2.getInstance(getApplicationContext()).prefs.getBoolean("tool_tip_location", true)) {
                // Shown once: the preference flag is cleared right after, so later resumes without
                // a pincode show no tooltip.
                StringUtils2.showTooltip(this, pincodeLabel, getString(R.string.see_product_availability), (int) getResources().getDimension(R.dimen._220dp));
                AppPreferences2.getInstance(getApplicationContext()).prefs.putBoolean("tool_tip_location", false);
            }
        }
        // Shows the filter nudge whenever a custom filter is active, including one restored from
        // the intent.
        if (StringUtils2.isNotBlank(customFilter)) {
            filterNudgeView.setVisibility(View.VISIBLE);
        } else {
            filterNudgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the pincode header from a pincode response and reloads the listing when
     * hasPincodeChanged is true. The text is "city, pincode" when a city is present, for example
     * "Pune, 411001", and otherwise the pincode alone. The delivery line shows only when
     * eddVisibility is true and the message is non-empty; a non-null time text is highlighted
     * within it. With no pincode in the response the header views are left as they are, but a true
     * hasPincodeChanged still reloads.
     */
    public final void applyPincode(PostalCodeResponse postalCodeResponse, boolean hasPincodeChanged) {
        boolean pincodeAvailable = postalCodeResponse.getUserPincode() != null;
        if (pincodeAvailable) {
            String displayText = postalCodeResponse.getCity() != null && !postalCodeResponse.getCity().isEmpty()
                    ? postalCodeResponse.getCity() + ", " + postalCodeResponse.getUserPincode()
                    : String.valueOf(postalCodeResponse.getUserPincode());
            pincodeValue.setVisibility(View.VISIBLE);
            userPincodeValue = String.valueOf(postalCodeResponse.getUserPincode());
            pincodeLabel.setText(getString(R.string.delivery_to_str));
            pincodeValue.setText(displayText);

            boolean hasEddInfo = postalCodeResponse.isEddVisibility();
            if (hasEddInfo) {
                eddView.setVisibility(View.VISIBLE);
                String eddMessage = postalCodeResponse.getEddMessage();
                if (eddMessage != null && !eddMessage.isEmpty()) {
                    eddView.setVisibility(View.VISIBLE);
                    String message = postalCodeResponse.getEddMessage();
                    String highlight = postalCodeResponse.getEddMessageTimeText();
                    if (highlight != null) {
                        SpannableString deliveryStr = StringUtils2.formatHighlighted(
                                eddView,
                                message,
                                highlight,
                                this, 1);
                        eddView.setText(deliveryStr);
                    } else {
                        eddView.setText(message);
                    }
                } else {
                    eddView.setVisibility(View.GONE);
                }
            } else {
                eddView.setVisibility(View.GONE);
            }
        }
        if (hasPincodeChanged) {
            resetListing();
            loadListing();
        }
    }

    @Override
    public final void onPostalCodeResolved(PostalCodeResponse response) {
        if (response != null) {
            if (response.getUserPincode() != null) {
                postalCode = String.valueOf(response.getUserPincode());
            }
            StringUtils2.savePostalCode(response);
            applyPincode(response, true);
        }
    }

    @Override
    public final void onLocationError(String message) {
        LocationPickBottomSheet popup = new LocationPickBottomSheet();
        popup.listener = ShopActivity.this;
        Bundle bundle = new Bundle();
        if (message != null && !message.isEmpty()) {
            bundle.putString(getString(R.string.pincode_edit_txt_untranslatable), message);
        }
        bundle.putString(getString(R.string.page_type_dialog), analyticsPageType);
        bundle.putString(getString(R.string.page_type_value_dialog), analyticsPageValue);
        bundle.putString(getString(R.string.page_type), "listing");
        bundle.putBoolean(getString(R.string.call_pincode), true);
        popup.setArguments(bundle);
        popup.show(getSupportFragmentManager(), "ModalBottomSheet");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_header_pincode:
                LocationPickBottomSheet popup = new LocationPickBottomSheet();
                popup.listener = ShopActivity.this;
                Bundle bundle = new Bundle();
                // With a known pincode the sheet opens prefilled and the event is Change_Location;
                // otherwise it opens empty and the event is Choose_Location.
                if (!userPincodeValue.isEmpty()) {
                    trackClick("Change_Location");
                    bundle.putString(getString(R.string.pincode_edit_txt_untranslatable), userPincodeValue);
                } else {
                    trackClick("Choose_Location");
                }

                bundle.putString(getString(R.string.page_type_dialog), analyticsPageType);
                bundle.putString(getString(R.string.page_type_value_dialog), analyticsPageValue);
                bundle.putString(getString(R.string.page_type), "listing");
                bundle.putBoolean(getString(R.string.call_pincode), true);
                popup.setArguments(bundle);
                popup.show(getSupportFragmentManager(), "ModalBottomSheet");
                break;
            case R.id.filter_by_layout:
                //load filter options
                if (adapter != null) {
                    if (ApiUtils.isNetworkAvailable(this)) {
                        openFilterScreen();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.network_failure_msg),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.no_items_msg),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.item_count_layout:

                // Jumps the grid to scrollTargetPosition, which is 0 right after any reset.
                recyclerView.scrollToPosition(scrollTargetPosition);
                break;
            case R.id.cross_icon:
                toggleOptionsPanel(true);
                break;
            case R.id.search:
                // Sends the search feature-click event before the search fragment is shown.
                AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newRoutedPageEvent(
                        getString(R.string.search_untranslatable),
                        "default",
                        getString(R.string.search_untranslatable),
                        "symbol",
                        0,
                        analyticsPageType,
                        analyticsPageValue,
                        listTitle,
                        "",
                        "page",
                        null), "feature_click");
                searchFragment = new SearchFragment();
                searchFragment.callback = ShopActivity.this;
                pincodeLayout.setVisibility(View.GONE);
                // Scroll flags of 0 stop the toolbar from collapsing while search is on screen.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                params.setScrollFlags(0);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle args = new Bundle();
                args.putBoolean(getString(R.string.is_fragment), true);
                args.putString(getString(R.string.title), searchTitle);
                args.putString(getString(R.string.list_type), listType);
                searchFragment.setArguments(args);
                // Added under the tag and back-stack name "search", which onNewIntent pops by name
                // and back press pops as the top entry.
                fragmentTransaction.add(R.id.fragment_container, searchFragment, "search");
                fragmentTransaction.addToBackStack("search");
                // commitAllowingStateLoss lets the fragment be added even after the state has been
                // saved; an IllegalStateException is reported to analytics instead of being
                // thrown.
                try {
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    EcommerceEvents.trackException(e, getApplicationContext());
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // Hides the count badge and sort/filter bar while search covers the listing.
                itemCountLayout.setVisibility(View.GONE);
                sortFilterLayout.setVisibility(View.GONE);
                StringUtils2.setToolbarTitle(this, "");
                break;
            case R.id.sort_by_layout:
                // Sort opens the options panel; the options themselves come back through
                // onItemClick with the check_box_layout id.
                toggleOptionsPanel(false);
                break;
            default:
                super.onClick(v);
        }
    }

    //region Expandable Panel
    public final void toggleOptionsPanel(boolean hide) {
        if (!hide) {
            optionsLayout.setVisibility(View.VISIBLE);
            sortFilterLayout.setVisibility(View.GONE);
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            bottomOptionsLayout.setVisibility(View.VISIBLE);
            bottomOptionsLayout.startAnimation(slideUp);
            crossIcon.setVisibility(View.VISIBLE);
        } else {
            crossIcon.setVisibility(View.GONE);
            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            bottomOptionsLayout.startAnimation(slideDown);
            bottomOptionsLayout.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.VISIBLE);
            // Finish closing the panel once the slide-down animation has run
            new Handler(Looper.getMainLooper()).postDelayed(new ShopHideProgressTask(this), 300); // Delay in milliseconds
        }
    }

    //endregion

    //region Opening filter page
    public final void openFilterScreen() {
        // Sends a filter click-stream event, then opens FilterActivity with the current filter
        // state so the filter screen starts from it. The result comes back to onActivityResult
        // under REQ_CODE_FILTER.
        AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                null,
                null,
                "listing_" + listType,
                typeId,
                listTitle,
                "filter",
                null,
                null,
                null), "CLICK_STREAM");
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra(getString(R.string.list_type), listType);
        intent.putExtra(getString(R.string.list_type_id), typeId);
        intent.putExtra(getString(R.string.list_type_value), listTypeValue);
        intent.putExtra(getString(R.string.custom), customFilter);
        intent.putExtra(getString(R.string.title), listTitle);
        intent.putExtra(getString(R.string.last_selected_position), lastSelectedPosition);
        intent.putExtra(getString(R.string.is_elite), eliteFilter);
        intent.putExtra(getString(R.string.min_price), minPrice);
        intent.putExtra(getString(R.string.max_price), maxPrice);
        // The AB parameters travel as a Serializable HashMap extra.
        intent.putExtra(getString(R.string.ab_testing_value), abTestingParams);
        startActivityForResult(intent, REQ_CODE_FILTER);
        // Slide-up transition for the filter screen, with the current screen held in place.
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

//endregion

    //region General Setup

    public final void initFromIntent(Intent intent) {

        // Page numbering always restarts at 1 for a new intent.
        this.pageNumber = 1;
        preloadedItems = intent.getParcelableArrayListExtra(getString(R.string.items_untranslatable));
        listType = intent.getStringExtra(getString(R.string.list_type));
        typeId = intent.getStringExtra(getString(R.string.type_id));
        listTypeValue = intent.getStringExtra(getString(R.string.list_type_value));
        listTitle = intent.getStringExtra(getString(R.string.list_title));
        hideBottomBar = intent.getBooleanExtra(getString(R.string.is_hide_bottom_bar), false);
        requestType = intent.getStringExtra(getString(R.string.request_type));
        url = intent.getStringExtra(getString(R.string.url));
        // Example: an intent with a url and no is_recommendation extra gives isRecommendation
        // true; without a url it defaults to false.
        isRecommendation = intent.getBooleanExtra(getString(R.string.is_recommendation), url != null);
        // Pincode Views
        pincodeLabel = findViewById(R.id.tv_header_pincode);
        pincodeValue = findViewById(R.id.tv_header_pincode_value);
        eddView = findViewById(R.id.tv_header_edd);
        pincodeLayout = findViewById(R.id.cl_header_pincode);
        // The header starts hidden; this method only attaches its click listener.
        pincodeLayout.setOnClickListener(this);
        pincodeLayout.setVisibility(View.GONE);
        shopRootView = findViewById(R.id.shop_root);
        titleView = findViewById(R.id.title);
        crossIcon = findViewById(R.id.cross_icon);
        StringUtils2.setToolbarTitle(this, listTitle);
        itemCountLayout = findViewById(R.id.item_count_layout);
        categoryNameView = findViewById(R.id.category_name);
        scrolledItemCountView = findViewById(R.id.scrolled_item_count);
        totalItemsView = findViewById(R.id.total_items);
        recyclerView = findViewById(R.id.shop_recycler);
        progressBar = findViewById(R.id.progress_bar);
        sortFilterLayout = findViewById(R.id.sort_filter_layout);
        networkErrorContainer = findViewById(R.id.network_error_container);
        // Initialize all views
        optionsLayout = findViewById(R.id.options_layout);
        optionsRecycler = findViewById(R.id.options_recycler);
        bottomOptionsLayout = findViewById(R.id.bottom_options_layout);
        // Filter/sort layout
        LinearLayout filterByLayout = findViewById(R.id.filter_by_layout);
        LinearLayout sortByLayout = findViewById(R.id.sort_by_layout);
        filterEliteLayout = findViewById(R.id.filter_elite_layout);
        filterEliteText = findViewById(R.id.filter_elite);
        filterNudgeView = findViewById(R.id.filter_nudge);
        SwitchCompat eliteSwitch = findViewById(R.id.filter_elite_switch);
        eliteSwitch.setOnCheckedChangeListener(new ShopEliteFilterListener(this));
        filterByLayout.setOnClickListener(this);
        sortByLayout.setOnClickListener(this);
        filterEliteLayout.setOnClickListener(this);
        optionsLayout.setOnClickListener(this);
        itemCountLayout.setOnClickListener(this);

        // Set initial states
        sortFilterLayout.setVisibility(View.GONE);
        crossIcon.setOnClickListener(this);
        baseProgressBar = progressBar;
        crossIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // AB parameters are stored as a JSON list. A missing or empty string, a null parse result
        // or malformed JSON all leave the list empty, so no parameters are added.
        String jsonString = AppPreferences2.getInstance(PurplleApplication.instance).prefs.getString("listing_ab_testing", "");

        List<ListingABTesting> listingAbTestingList = Collections.emptyList();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                listingAbTestingList = new Gson().fromJson(jsonString, new ListingAbTestingTypeToken().getType());
                if (listingAbTestingList == null) listingAbTestingList = Collections.emptyList();
            } catch (JsonSyntaxException e) {
                e.toString();
            }
        }

        // Only entries with both key and value are used, and only when their comma-separated types
        // contain the lower-cased list type. For example, types "category,brand" with listType
        // "Brand" match on "brand" and add that key/value to abTestingParams.
        for (ListingABTesting item : listingAbTestingList) {
            if (item.getKey() != null && item.getValue() != null) {
                boolean hasListType = false;
                String types = item.getTypes();
                if (types != null && !types.isEmpty()) {
                    List<String> typeList = Arrays.asList(types.split(","));
                    if (typeList.size() > 0) {
                        if (listType != null)
                            hasListType = typeList.contains(listType.toLowerCase());
                    }
                }
                if (hasListType) {
                    String finalKey = item.getKey();
                    String finalValue = item.getValue();
                    abTestingParams.put(finalKey, finalValue);
                }
            }
        }
        // Preloaded path: the passed items are shown as they are, with no listing request. The
        // bottom bar is hidden and the count badge shows the wishlist_count extra, which defaults
        // to the number of passed items.
        if (preloadedItems != null) {
            listingItems = new ArrayList<>();
            listingItems.addAll(preloadedItems);
            hideBottomBar = true;
            experimentalId = intent.getStringExtra(getString(R.string.experimental_id));
            widgetId = intent.getStringExtra(getString(R.string.widget_id));

            int wishListCount = intent.getIntExtra(getString(R.string.wishlist_count), preloadedItems.size());
            totalItemsView.setText(wishListCount + "/ ");

            progressBar.setVisibility(View.GONE);
            categoryNameView.setText(listTitle);
            // Setup animation for the recycler view
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation);
            recyclerView.setLayoutAnimation(controller);

            // The grid animation is scheduled 300 ms later rather than run at once.
            recyclerView.postDelayed(recyclerView::scheduleLayoutAnimation, 300);
            String pageType;
            String pageValue;
            // A normal listing reports typeId (or "default" when absent) as the page value, with
            // "listing_" prefixed to the type when isListingTrackable is true. A recommendation
            // list reports "listing_recommendation" with the widget id, and overwrites listType
            // and typeId with those values for later events.
            if (!isRecommendation) {
                pageValue = typeId != null ? typeId : "default";
                pageType = isListingTrackable() ? "listing_" + listType : listType;
            } else {
                pageType = "listing_recommendation";
                listType = pageType;
                pageValue = widgetId;
                typeId = pageValue;
            }

            trackListingView(pageType, pageValue, listTitle);
            sendPageViewEvent(pageType, pageValue, null);
        } else {
            // Request path: both lists are cleared so the observers start from an empty listing.
            listingItems = null;
            preloadedItems = null;
            // For a recos request, an adapter over sixteen empty ListingItems of display type 1 is
            // set on the grid before the request is sent.
            if (requestType != null && requestType.equalsIgnoreCase(getString(R.string.recos))) {
                ArrayList<ListingItem> items = new ArrayList<>();
                for (int i = 0; i < 16; i++) {
                    ListingItem listingItem = new ListingItem();
                    listingItem.setDisplayType(1);
                    items.add(listingItem);
                }
                adapter = new ShopListingAdapter(
                        this,
                        this,
                        items,
                        false,
                        this,
                        this, this);
                recyclerView.setAdapter(adapter);

            }
            // The custom filter comes from the intent and may be null; fetchListingPage sends it
            // as it is.
            customFilter = intent.getStringExtra(getResources().getString(R.string.custom));
            //added to check if sort-by value present in intent
            if (intent.getStringExtra(getString(R.string.sort_by)) != null) {
                sortBy = intent.getStringExtra(getString(R.string.sort_by));
            }
            try {
                // Only the string "1" turns visual-filter mode on. If the extra is absent, the
                // previous value of isFentaNor is kept.
                if (intent.hasExtra("is_visual_filter")) {
                    if (Objects.equals(intent.getStringExtra("is_visual_filter"), "1")) {
                        isFentaNor = true;
                    } else {
                        isFentaNor = false;
                    }
                }
            } catch (Exception e) {
                isFentaNor = false;
            }
            gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
            gridLayoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);

            // Parameters of the sort-options request. The page is always "1" here, because
            // pageNumber was reset at the start of this method.
            this.requestParams = new HashMap<>();
            this.requestParams.put(getString(R.string.list_type), listType);
            this.requestParams.put(getString(R.string.list_type_value), listTypeValue);
            this.requestParams.put(getString(R.string.page), "" + pageNumber);
            if (!isFentaNor) {
                this.requestParams.put(getString(R.string.custom), customFilter);
            }
            this.requestParams.put(getString(R.string.sort_by), sortBy);
            this.requestParams.put(getString(R.string.elite_untranslatable), String.valueOf(eliteFilter));
            this.requestParams.put(getString(R.string.mode_device), getString(R.string.android_app));
            TaggedString requestUrl = new TaggedString("filters/sortOptions");
            ListingItemMapper repository = viewModel.configRepository;
            SortRequest request = new SortRequest("get",
                    repository.application.getApplicationContext(), this.requestParams, requestUrl, SortItem.class);
            ResourceSortMapper mapper = new ResourceSortMapper(repository, request, pageNumber);
            // The sort options are requested here and the listing separately through
            // refreshListing; the two answers are handled by different observers.
            Transformations.switchMap(request.liveData, mapper).observe(this, new ShopSortObserver(this));
            refreshListing();
            setPageInfo("listing_" + listType, typeId, listTitle);
            // Marks the new listing's page view as not yet sent.
            isPageViewSent = false;
        }
        // onNewIntent calls this method again on the same RecyclerView, so the listener added by
        // an earlier call is removed first.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new ShopScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        setupScreen(true, true, true, false);
    }

    /**
     * Clears the shown listing (only if an adapter exists) and requests page 1 again with the
     * current sort, filter and pincode. It is used after sort, pincode and login changes.
     */
    public final void resetListing() {
        toggleOptionsPanel(true);
        scrollTargetPosition = 0;
        if (adapter != null) {
            listingItems = null;
            preloadedItems = null;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.GONE);
            pageNumber = 1;
        }
        progressBar.setVisibility(View.VISIBLE);
        refreshListing();
    }

    /**
     * Like resetListing but it also empties the adapter's list, scrolls to the top and resets the
     * chosen filter position. The adapter must already exist.
     */
    public final void reloadListing() {
        recyclerView.scrollToPosition(0);
        lastSelectedPosition = 0;
        listingItems = null;
        preloadedItems = null;
        adapter.items.clear();
        recyclerView.setVisibility(View.GONE);
        sortFilterLayout.setVisibility(View.GONE);
        pageNumber = 1;
        progressBar.setVisibility(View.VISIBLE);
        refreshListing();
    }

    @Override
    public final void onBackPressed() {
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            // Close the options panel instead of handling back press
            toggleOptionsPanel(true);
            return;
        }
        if (searchFragment != null && searchFragment.isAdded()) {
            searchFragment.resetSearchScreen();
            // After leaving search the bottom bar is shown again, except for recommendation lists.
            hideBottomBar = isRecommendation;
            super.onBackPressed();
        } else {
            // After an add-to-cart on a recommendation list, the caller gets back every item after
            // the first two. For example, five items return the last three.
            if (isAddToCart && isRecommendation && listingItems.size() > 2) {
                Intent intent = new Intent();
                ArrayList remainingItems = new ArrayList<>(listingItems.subList(2, listingItems.size()));
                intent.putParcelableArrayListExtra(getString(R.string.items_untranslatable), remainingItems);
                intent.putExtra(getString(R.string.is_add_to_cart), isAddToCart);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
            // Uses the slide-out transition only when the opener asked for one.
            if (getIntent().getBooleanExtra(getString(R.string.is_transition_required), false))
                overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_CODE_FILTER && resultCode == RESULT_OK && intent != null) {
            customFilter = intent.getStringExtra(getString(R.string.custom));
            minPrice = intent.getIntExtra(getString(R.string.min_price), 0);
            maxPrice = intent.getIntExtra(getString(R.string.max_price), 0);
            // A result without the "filter" flag counts as changed, so the listing reloads.
            boolean isFilterChanged = intent.getBooleanExtra("filter", true);
            lastSelectedPosition = intent.getIntExtra(getString(R.string.last_selected_position), 0);
            scrollTargetPosition = 0;
            // Old tags are cleared before reloading, so the tag row rebuilt from the new response
            // does not keep removed filters.
            if (isFilterChanged && adapter != null) {
                if (selectedFilterTags != null) {
                    selectedFilterTags.clear();
                }
                reloadListing();
                adapter.lastShopPosition = -1;

            }
        } else if (requestCode == REQ_CODE_RE_LOGIN_WISHLIST && resultCode == RESULT_OK) {
            // After a login for the wishlist, the toggle runs only when the login answer is ok;
            // otherwise the tapped row is redrawn.
            if (intent.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok)))
                toggleWishlist();
            else if (adapter != null) adapter.notifyItemChanged(adapterPosition);
        } else if (requestCode == REQ_CODE_RE_LOGIN_CART && resultCode == RESULT_OK) {
            // After a login for the cart, the add runs again with selectedItem's id.
            if (intent.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok)))
                addToCart(null);
        } else if (requestCode == REQ_CODE_PLACE_ORDER_CART && resultCode == RESULT_OK) {
            adapter.notifyItemChanged(0);
        } else if (requestCode == REQ_CODE_ITEM_PAGE && resultCode == RESULT_OK && intent != null) {
            // Ids marked on the product page replace the adapter's checked ids and every row is
            // redrawn.
            ArrayList<String> idsChecked = intent.getStringArrayListExtra(getString(R.string.item_id_key));
            if (idsChecked != null && adapter != null) {
                adapter.idsChecked = idsChecked;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds one unit of a product to the cart. The given productId is used, or selectedItem's id
     * when it is null. While currentDialog is showing, dialogTypeValue is sent as the widget id
     * instead of widgetId. AddToCartObserver receives that same dialog flag when the answer
     * arrives.
     */
    public final void addToCart(@Nullable String productId) {
        this.requestParams = new HashMap<>();
        progressBar.setVisibility(View.VISIBLE);
        this.requestParams.put(getString(R.string.quantity), "1");
        this.requestParams.put(getString(R.string.version), getString(R.string.v3));
        this.requestParams.put(getString(R.string.product_id), productId != null ? productId : selectedItem.getItemId());
        Dialog dialog = currentDialog;
        boolean isDialogShowing = dialog != null && dialog.isShowing();
        String widgetId = isDialogShowing ? dialogTypeValue : this.widgetId;
        TaggedString requestUrl = new TaggedString("add-to-cart");
        ListingItemMapper repository = viewModel.configRepository;
        AddItemRequest request = new AddItemRequest("get",
                repository.application.getApplicationContext(), this.requestParams, requestUrl, AddItemResponse.class);
        ExecutorTaskFunction mapper = new ExecutorTaskFunction(repository, request, isDialogShowing,
                selectedItem, isRecommendation, widgetId, experimentalId, pageNumber, itemPosition);
        Transformations.switchMap(request.liveData, mapper).observe(this, new AddToCartObserver(this, isDialogShowing));
    }

    /** Out-of-stock widget: "view all" opens the widget's similar-products link. */
    @Override
    public void onFindSimilar(ListingItem item) {
        // Opens the widget item's deep link.
        DeepLinkNavigator.open(this, item.getDeepLinkUrl());
    }

    /** Out-of-stock widget: a card opens that product's page. */
    @Override
    public void onBoosterDetail(Items item, int position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra(getString(R.string.item_type), item.getItemType());
        intent.putExtra(getString(R.string.item_id), item.getId());
        intent.putExtra(getString(R.string.title), item.getName());
        startActivity(intent);
    }

    /** Out-of-stock widget: a card is counted as seen once. */
    @Override
    public void viewImpression(Items item, int position) {
        // Only marks the card; no event is sent here.
        item.setImpressionFired(true);
    }

    @Override
    public final void onMessage(String eventBusKey) {
        switch (eventBusKey) {
            case KEY_PAGE_VALUE:
                // The full-screen progress bar shows only when the first page is being retried.
                if (pageNumber == 1) progressBar.setVisibility(View.VISIBLE);
                loadListing();
                break;
            case "filter_no_result":
                openFilterScreen();
                break;
        }
    }

    /**
     * Loads the listing when online. When offline it shows the error view if nothing is listed
     * yet, or just a toast if items are already on screen.
     */
    public final void refreshListing() {
        if (ApiUtils.isNetworkAvailable(getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            loadListing();
        } else if (listingItems == null || listingItems.isEmpty()) {
            // Remove progressbar only if listing is empty
            progressBar.setVisibility(View.GONE);
            StringUtils2.showErrorView(this,
                    networkErrorContainer,
                    getString(R.string.network_failure_msg),
                    KEY_PAGE_VALUE,
                    this);
        } else {
            Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadListing() {
        // Recos intents request the intent's url once through ShopItemsObserver and return without
        // paging; every other listing goes through fetchListingPage for the current pageNumber.
        if (ApiUtils.isNetworkAvailable(getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (requestType != null && requestType.equalsIgnoreCase(getString(R.string.recos))) {
                TaggedString requestUrl = new TaggedString(url);
                ListingItemMapper repository = viewModel.configRepository;
                ItemListRequest request = new ItemListRequest("get",
                        repository.application.getApplicationContext(), null, requestUrl, ItemResponse.class);
                ResourceLiveDataMapper mapper = new ResourceLiveDataMapper(repository, request);
                Transformations.switchMap(request.liveData, mapper).observe(this, new ShopItemsObserver(this));
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            fetchListingPage();
        } else {
            if (listingItems == null || listingItems.isEmpty()) {
                progressBar.setVisibility(View.GONE);
                StringUtils2.showErrorView(this,
                        networkErrorContainer,
                        getString(R.string.network_failure_msg),
                        KEY_PAGE_VALUE,
                        this);
            } else {
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        EventBusMessage.MessageType messageType = eventBusMessage.getType();
        switch (messageType) {
            case LOGIN_SUCCESS:
            case LOGOUT: {
                if (!isRecommendation) {
                    resetListing();
                    loadListing();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Requests the current pageNumber of the listing. The parameters are list type and value,
     * page, custom filter, sort, elite flag, device mode and, when set, the media-order AB
     * variant.
     */
    public final void fetchListingPage() {
        this.requestParams = new HashMap<>();
        this.requestParams.put(getString(R.string.list_type), listType);
        this.requestParams.put(getString(R.string.list_type_value), listTypeValue);
        this.requestParams.put(getString(R.string.page), "" + pageNumber);
        this.requestParams.put(getString(R.string.custom), customFilter);
        this.requestParams.put(getString(R.string.sort_by), sortBy);
        this.requestParams.put(getString(R.string.elite_untranslatable), String.valueOf(eliteFilter));
        this.requestParams.put(getString(R.string.mode_device), "AndroidApp");
        String abVariant = AppPreferences.getPdpVideoAb(this);
        if (abVariant != null && !abVariant.isEmpty()) {
            this.requestParams.put(getString(R.string.pdp_media_order_ab_experiment), abVariant);
        }
        if (pageNumber == 1)
            isFirstPage = true;
        // Later pages also send every non-null entry held in viewModel.gson: a primitive as its
        // plain string, anything else as JSON text; JsonNull entries and entries that throw are
        // skipped. For example, {"k":"abc","m":{"a":1},"n":null} adds k=abc and m={"a":1}.
        if (pageNumber != 1) { //check for pages other than 1
            JsonObject gson = viewModel.gson;
            if (gson != null) {
                Iterator<String> objectIterator = gson.keySet().iterator();
                while (objectIterator.hasNext()) {
                    String key = objectIterator.next();
                    JsonElement object = viewModel.gson.get(key);
                    if (object != null) {
                        try {
                            if (object instanceof JsonNull) continue;
                            else if (object instanceof JsonPrimitive)
                                this.requestParams.put(key, object.getAsString());
                            else
                                this.requestParams.put(key, object.toString());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // AB parameters are merged last, so they replace any earlier value under the same key.
        if (abTestingParams != null && !abTestingParams.isEmpty()) {
            this.requestParams.putAll(abTestingParams);
        }
        // isTrackable = false if the list_type is landing page
        if (listType != null && listType.equalsIgnoreCase("landingpages")) {
            isTrackable = false;
        }
        if (sortBy != null && !sortBy.equalsIgnoreCase("rel")) {
            isTrackable = true;
        }
        if (customFilter != null && !customFilter.isEmpty()) {
            isTrackable = true;
        }
        TaggedString requestUrl = new TaggedString("neo/merch/listing");
        ListingItemMapper repository = viewModel.configRepository;
        ListingRequest request = new ListingRequest("get",
                repository.application.getApplicationContext(), this.requestParams, requestUrl, ListingRoot.class);
        // pageNumber and this activity go to the mapper, and ShopListingObserver3 receives the
        // answer.
        ListingRootFetcher mapper = new ListingRootFetcher(repository, request, pageNumber, this);
        Transformations.switchMap(request.liveData, mapper).observe(this, new ShopListingObserver3(this));
    }

    //region Impression Tracking

    public final void trackClick(String keyName) {
        // Builds a click interaction event for the current page type and value with the given key
        // name.
        ProductDetails2 evar = AnalyticsTracker.newShopHomeEvent(analyticsPageType, analyticsPageValue, "", "",
                getString(R.string.click_str), keyName, getString(R.string.default_str),
                getString(R.string.default_str), getString(R.string.default_str), "");
        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", evar);
    }

    /**
     * The listing-view event of the ad network: a "listing_category" or "listing_brand" page type
     * sends its value as the category or brand, every page type sends pageName.
     */
    public final void trackListingView(String pageType, String pageValue, String pageName) {
        AnalyticsTracker.logListingViewFacebook(getApplicationContext(), pageType, pageValue, pageName);
    }

    public final void sendPageViewEvent(String pageType, String pageValue, String pageSource) {
        // Stores the page type and value for later click events before sending the screen-view
        // event and a separate listing_view event.
        analyticsPageType = pageType;
        analyticsPageValue = pageValue;
        // The page number rides in the screen-view event's position; the experimental id in its
        // textJ, as the other page builders carry it.
        AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newPageEventWithScreen(pageType,
                pageValue, listTitle, pageSource, experimentalId, pageNumber), "PAGE_SCREEN_VIEW");
        ProductDetails2 event = new ProductDetails2();
        event.pageType = pageType;
        event.pageTypeValue = pageValue;
        event.pageTitle = listTitle;
        AnalyticsTracker.dispatchEvent(getApplicationContext(), event, "listing_view");
    }

    @Override
    public final void onItemClick(View view, int viewType, Object object) {
        String pageType = isListingTrackable() ? "listing_" + listType : listType;
        int id = view.getId();
        if (id == R.id.check_box_layout) {
            // Picking a new sort reloads page 1; picking the current one just closes the panel.
            // The sort event is sent in both cases.
            Option option = (Option) object;
            if (!sortBy.equalsIgnoreCase(option.getValue())) {
                sortBy = option.getValue();
                resetListing();
            } else {
                toggleOptionsPanel(true);
            }
            String[] entities = {"sort"};
            String[][] values = {new String[]{sortBy}};
            ProductDetails2 evars = AnalyticsTracker.newOptionedEvent(listTitle, "default", "default"
                    , listType, typeId, "listing_" + listType, typeId, entities, values, experimentalId, pageNumber);
            AnalyticsTracker.dispatchEvent(getApplicationContext(), evars, "SORT");
        } else if (id == R.id.arrow_button) {
            Items items = (Items) object;
            FragmentManager fm = getSupportFragmentManager();
            // The product id goes to the arrow bottom sheet, which looks up its own content.
            String pId = items.getId();
            ArrowFeatureListingBottomSheetDialog dialogFragment = new ArrowFeatureListingBottomSheetDialog();
            Bundle dialogBundle = new Bundle();
            dialogBundle.putString(PurplleApplication.instance.getString(R.string.product_id), pId);
            dialogFragment.setArguments(dialogBundle);
            dialogFragment.show(fm, "arrow_button");
        } else if (id == R.id.widget_title || id == R.id.view_all_button) {
            // View-all opens another ShopActivity with the widget's items preloaded and the
            // recommendation flag set, so that screen takes the preloaded path of initFromIntent.
            RecommendationResponse response = (RecommendationResponse) object;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(getString(R.string.items_untranslatable), (ArrayList) response.getItems());
            bundle.putString(getString(R.string.view_type), "item");
            bundle.putString(getString(R.string.list_type), listType);
            bundle.putString(getString(R.string.type_id), typeId);
            bundle.putString(getString(R.string.list_title), response.getTitle());
            bundle.putString(getString(R.string.experimental_id), response.getExperimentalId());
            bundle.putString(getString(R.string.widget_id), response.getWidgetId());
            bundle.putBoolean(getString(R.string.is_recommendation), true);
            Intent intent = new Intent(ShopActivity.this, ShopActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                    null,
                    null,
                    listType,
                    typeId,
                    listTitle,
                    "reco_view_all",
                    response.getWidgetId(),
                    null,
                    null), "CLICK_STREAM");
        }
        // Remove filter
        else if (id == R.id.remove_tag) {
            // Removes the tag from the selected list and its type group; a type left with no tags
            // is dropped from the map.
            FilterTag tag = (FilterTag) object;
            String key = tag.getType();
            selectedFilterTags.remove(tag);
            if (filterTagsByType.containsKey(key)) {
                filterTagsByType.get(key).remove(tag);
                if (filterTagsByType.get(key).isEmpty())
                    filterTagsByType.remove(key);
                // In visual-filter mode, removing the last tag sends the event and closes the
                // screen instead of showing an unfiltered listing.
                if (isFentaNor && (filterTagsByType == null || filterTagsByType.isEmpty())) {
                    AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                            null,
                            null,
                            pageType,
                            typeId,
                            listTitle,
                            "remove_filter",
                            tag.getId(),
                            null,
                            null), "CLICK_STREAM");
                    finish();
                } else {
                    // Rebuilds customFilter from the remaining groups. For example,
                    // {brand:[12,15], price:[3]} gives "brand:12~15|price:3": the last "~" of each
                    // group and the final "|" are deleted. Group order follows HashMap iteration.
                    StringBuilder customFilterQuery = new StringBuilder();
                    for (String type : filterTagsByType.keySet()) {
                        customFilterQuery.append(type);
                        customFilterQuery.append(":");
                        for (FilterTag filterTag : filterTagsByType.get(type)) {
                            customFilterQuery.append(filterTag.getId());
                            customFilterQuery.append("~");
                        }
                        customFilterQuery.deleteCharAt(customFilterQuery.length() - 1);
                        customFilterQuery.append("|");
                    }
                    if (customFilterQuery.length() > 0)
                        customFilterQuery.deleteCharAt(customFilterQuery.length() - 1);
                    customFilter = customFilterQuery.toString();
                    reloadListing();
                    AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                            null,
                            null,
                            pageType,
                            typeId,
                            listTitle,
                            "remove_filter",
                            tag.getId(),
                            null,
                            null), "CLICK_STREAM");
                }
            }
            // The filter nudge shows while any tag remains.
            if (filterTagsByType.isEmpty()) {
                filterNudgeView.setVisibility(View.GONE);
            } else {
                filterNudgeView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.add_to_cart || id == R.id.add_to_cart_rounded) {
            // Recommendation widget items are recognised by type and a non-null id. Their button
            // text decides the action: "adding" is ignored, "go to cart" opens the bag, and "add
            // to cart" builds selectedItem from the widget item and adds it.
            boolean isRecoWidgetItem = false;
            if (object instanceof RecoWidgetItem && ((RecoWidgetItem) object).getId() != null) {
                isRecoWidgetItem = true;
            }
            String buttonText = ((TextView) view).getText().toString();
            // A recommendation item that is already being added is ignored
            if (isRecoWidgetItem && buttonText.equalsIgnoreCase(getString(R.string.adding))) {
                return;
            }
            if (isRecoWidgetItem && buttonText.equalsIgnoreCase(getString(R.string.go_to_cart))) {
                Intent intent = new Intent(ShopActivity.this, ShopBagActivity.class);
                startActivityForResult(intent, REQ_CODE_PLACE_ORDER_CART);
                return;
            } else if (isRecoWidgetItem && buttonText.equalsIgnoreCase(getString(R.string.add_to_cart))) {
                RecoWidgetItem recoWidgetItem = (RecoWidgetItem) object;
                if (recoWidgetItem.getId() != null) {
                    adapterPosition = viewType;
                    selectedItem = new ListPopupMenuItem();
                    selectedItem.setItemId(recoWidgetItem.getId());
                    selectedItem.setName(recoWidgetItem.getName());
                    selectedItem.setItemCategory(recoWidgetItem.getCategoryName());
                    selectedItem.setRecoXId(recoWidgetItem.getxId());
                    selectedItem.setItemposition(viewType);
                    addToCart(recoWidgetItem.getId());
                    return;
                }
            }
            // Grid items: selectedItem is filled from the row's pricing, stock and id, plus the
            // widget data when the row is a recommendation. The button text then chooses between
            // adding, notify-me or opening the bag.
            adapterPosition = viewType;
            selectedItem = new ListPopupMenuItem();
            Items items = (Items) object;
            selectedItem.setItemCategory(items.getCategory_name());
            selectedItem.setMrp(items.getDataPricing().getPrice());
            selectedItem.setOurPrice(items.getDataPricing().getOurPrice());
            selectedItem.setSpacialOfferPrice(items.getDataPricing().getOfferPrice());
            selectedItem.setStockStatus(items.getStockStatus());
            selectedItem.setItemId(items.getId());
            selectedItem.setItemposition(viewType);
            if (items.isRecommendation()) {
                selectedItem.setFeatureType(getString(R.string.recommendation));
                selectedItem.setRecoWidgetId(items.getWidgetId());
                selectedItem.setRecoXId(items.getxId());
            }
            TextView add2cart = (TextView) view;
            if (add2cart.getText().toString().equalsIgnoreCase(getString(R.string.add_to_cart))) {
                selectedItem.setItemId(items.getId());
                selectedItem.setCategoryId(items.getCategory_id());
                addToCart(null);
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, AnalyticsTracker.newMetaTrackingEvent(
                        selectedItem.getItemId(),
                        items.getName(),
                        pageType,
                        typeId,
                        listTitle,
                        "dropdown_item_click",
                        "add_to_cart", !isRecommendation ? null : "listing", null), "CLICK_STREAM");
            } else if (add2cart.getText().toString().equalsIgnoreCase(getString(R.string.notify_me_text))) {
                // Show dialog to ask to enter details for notify me
                FragmentManager fm = getSupportFragmentManager();
                // The notify-me sheet gets the item and its row position and reports back through
                // this activity's widget callbacks.
                notifyMeDialog = new NotifyMeBottomSheetDialog();
                notifyMeDialog.oosWidgetCallbacks = this;
                Bundle dialogBundle = new Bundle();
                dialogBundle.putParcelable("items", items);
                dialogBundle.putInt("position", viewType);
                notifyMeDialog.setArguments(dialogBundle);
                notifyMeDialog.show(fm, "bottom_fragment");
            } else {
                Intent intent = new Intent(ShopActivity.this, ShopBagActivity.class);
                startActivityForResult(intent, REQ_CODE_PLACE_ORDER_CART);
            }
        } else if (id == R.id.view_more) {
            Items items = (Items) object;
            // The variant sheet takes ProductImages, so the row's images are converted first. The
            // first variant's URL is used, and its display type "text" chooses the text variant
            // sheet.
            items.setProductImages(toProductImages(items.getDataImage()));
            showVariantBottomSheet(items, "listing_" + listType, listTypeValue, items.getName(), pageNumber, items.getVariants().get(0).getVariantsUrl2(), items.getVariants().get(0).getGroupDisplayType().equalsIgnoreCase("text"), getSupportFragmentManager());
        } else if (id == R.id.color_layout || id == R.id.size_quantity_layout) {
            Variant variant = (Variant) object;
            boolean isTextVariant = true;

            // A tapped variant opens the sheet for its item: the colour layout uses the colour
            // sheet and the size/quantity layout uses the text sheet.
            Items items = variant.getItem();
            items.setProductImages(toProductImages(items.getDataImage()));
            // If color variant type use color variant bottom sheet else use text variant bottom sheet
            if (id == R.id.color_layout) {
                isTextVariant = false;
            }
            showVariantBottomSheet(items, "listing_" + listType, listTypeValue, items.getName(), pageNumber, variant.getVariantsUrl2(), isTextVariant, getSupportFragmentManager());

        } else if (id == R.id.visual_filter_image_view || id == R.id.visual_filter_text_view) {
            // A visual filter replaces the custom filter with its single "type:ids" query and
            // requests page 1 again. The event reports viewType + 1 as a 1-based position.
            FilterItem item = (FilterItem) object;
            pageNumber = 1;
            customFilter = item.getFilterType() + ":" + item.getFilterIds();
            progressBar.setVisibility(View.VISIBLE);
            loadListing();
            adapter.lastShopPosition = -1;
            preloadedItems = null;
            scrollTargetPosition = 0;
            AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newRoutedPageEvent("default", "default", "visual_filter", item.getFilterIds(), viewType + 1, pageType, typeId, listTitle, experimentalId, null, null), "feature_click");
        } else if (id == R.id.quick_link) {
            // A quick link applies its filter the same way but leaves the adapter position,
            // preloaded items and scroll target as they are.
            FilterItem item = (FilterItem) object;
            pageNumber = 1;
            customFilter = item.getFilterType() + ":" + item.getFilterIds();
            progressBar.setVisibility(View.VISIBLE);
            loadListing();
            AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newRoutedPageEvent("default", "default", "smart_filter", item.getFilterIds(), viewType + 1, pageType, typeId, listTitle, experimentalId, null, null), "feature_click");
        } else if (id == R.id.rl_try_on) {
            Items items = (Items) object;
            // Try-on runs only when the item has a non-blank deep link; it sends a feature-click
            // and a click-stream event before opening the link.
            if (StringUtils2.isNotBlank(items.getIsTryOnDeepLink())) {
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, AnalyticsTracker.newRoutedPageEvent(getString(R.string.product),
                        items.getId(), getString(R.string.try_on_lowercase), null, 0, pageType, typeId, items.getName(),
                        "", null, null), "feature_click");
                AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newMetaTrackingEvent(null, // ProductID
                        null,       // ProductName
                        "listing_click",
                        items.getId(),
                        items.getName(),
                        "try_on_v5",
                        null,
                        null, getString(R.string.product_overview_key)), "CLICK_STREAM");
                DeepLinkNavigator.open(ShopActivity.this, items.getIsTryOnDeepLink());
            }
        } else if (id == R.id.add_to_wishlist) {
            Items items = (Items) object;
            // selectedItem for the wishlist carries the item type and id that toggleWishlist
            // sends.
            adapterPosition = viewType;
            selectedItem = new ListPopupMenuItem();
            selectedItem.setMrp(items.getDataPricing().getOurPrice());
            selectedItem.setSpacialOfferPrice(items.getDataPricing().getOfferPrice());
            selectedItem.setStockStatus(items.getStockStatus());
            selectedItem.setItemId(items.getId());
            selectedItem.setItemType(items.getItemType());
            selectedItem.setItemposition(viewType);
            // The liked state comes from CartManager's saved ids, not from the row. toggleWishlist removes
            // when it is 1 and adds otherwise.
            selectedItem.setIsLiked(CartManager.getInstance().isSaved(items.getId()));
            if (AppPreferences.isUserLoggedIn(getBaseContext())) {
                toggleWishlist();
                // toggleWishlist does not change isLiked, so this still reflects the state before
                // the toggle: 0 reports an add, anything else a removal.
                String featureVal = selectedItem.getIsLiked() == 0 ? "add_to_wish_list" : "remove_from_wish_list";
                AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                        selectedItem.getItemId(),
                        items.getName(),
                        pageType,
                        typeId,
                        listTitle,
                        "dropdown_item_click",
                        featureVal, !isRecommendation ? null : "listing", null), "CLICK_STREAM");
            } else {
                // Logged-out users sign in first; a successful login reaches toggleWishlist
                // through onActivityResult.
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.putExtra(getString(R.string.screen_type), 2);
                intent.putExtra(getString(R.string.page_type), pageType);
                startActivityForResult(intent, REQ_CODE_RE_LOGIN_WISHLIST);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        } else {
            // Menu items replace selectedItem. The recommendation widget data and row position of
            // the previous selection are carried over, so notify-me events keep the recommendation
            // context.
            ListPopupMenuItem menuItem = selectedItem;
            selectedItem = (ListPopupMenuItem) object;
            selectedItem.setItemposition(viewType);
            adapterPosition = viewType - 1;
            if (menuItem.getFeatureType() != null && menuItem.getFeatureType().equalsIgnoreCase(getString(R.string.recommendation))) {
                selectedItem.setFeatureType(menuItem.getFeatureType());
                selectedItem.setRecoWidgetId(menuItem.getRecoWidgetId());
                selectedItem.setRecoXId(menuItem.getRecoXId());
                selectedItem.setItemposition(menuItem.getItemposition());
            }
            // Icon type 600 is the notify-me action
            if (selectedItem.getIconType() == 600) {
                FetchNotifyMeApi();
                AnalyticsTracker.dispatchEvent(ShopActivity.this, AnalyticsTracker.newMetaTrackingEvent(
                        selectedItem.getItemId(),
                        selectedItem.getName(),
                        pageType,
                        typeId,
                        listTitle,
                        "notify_me",
                        null,
                        !isRecommendation ? null : "listing",
                        null), "CLICK_STREAM");
            }
        }
    }

    /**
     * Posts to "notifyme" with selectedItem's product id, email and phone, all taken as they are;
     * NotifyMeObserver gets the answer.
     */
    private void FetchNotifyMeApi() {
        String productId = selectedItem.getItemId();
        String email = selectedItem.getEmailId();
        String mobile = selectedItem.getPhone();
        this.requestParams = new HashMap<>();
        progressBar.setVisibility(View.VISIBLE);
        this.requestParams.put(getString(R.string.product_id), productId);
        this.requestParams.put(getString(R.string.email), email);
        this.requestParams.put(getString(R.string.phone), mobile);
        TaggedString requestUrl = new TaggedString("notifyme");
        ListingItemMapper repository = viewModel.configRepository;
        OutOfStockNotifyRequest request = new OutOfStockNotifyRequest("post",
                repository.application.getApplicationContext(), this.requestParams, requestUrl, OutOfStockNotify.class);
        NotifyMeFunction mapper = new NotifyMeFunction(repository, request, this.selectedItem,
                isRecommendation, this.widgetId, this.experimentalId, this.pageNumber, this.itemPosition);
        Transformations.switchMap(request.liveData, mapper).observe(this, new NotifyMeObserver(this));
    }

    /**
     * Posts to "wishlist" for selectedItem: the action is remove when isLiked is 1 and add in
     * every other case. The mapper also receives this activity, and WishListObserver2 gets the
     * answer.
     */
    public final void toggleWishlist() {
        this.requestParams = new HashMap<>();
        progressBar.setVisibility(View.VISIBLE);
        this.requestParams.put(getString(R.string.type), selectedItem.getItemType());
        this.requestParams.put(getString(R.string.type_id), selectedItem.getItemId());
        if (selectedItem.getIsLiked() != 1) {
            this.requestParams.put(getString(R.string.action), getString(R.string.add));
        } else {
            this.requestParams.put(getString(R.string.action), getString(R.string.remove_untranslatable));
        }
        TaggedString requestUrl = new TaggedString("wishlist");
        ListingItemMapper repository = viewModel.configRepository;
        WishListRequest2 request = new WishListRequest2("post",
                repository.application.getApplicationContext(), this.requestParams, requestUrl, WishListResponse.class);
        CartLiveDataFunction mapper = new CartLiveDataFunction(repository, request, this.selectedItem,
                isRecommendation, this.widgetId, this.experimentalId, this.pageNumber, this.itemPosition, this);
        Transformations.switchMap(request.liveData, mapper).observe(this, new WishListObserver2(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it closes the panel or search
        // first, like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    /**
     * Adds a loader item to the end of the list to indicate that more items are being loaded.
     */
    public final void addLoaderItem() {
        // Display type 15 marks the appended row as the loader. Only the new last position is
        // notified, so the rows already shown are not redrawn.
        ListingItem loaderItem = new ListingItem();
        loaderItem.setDisplayType(15);
        adapter.items.add(loaderItem);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }

    /**
     * Collects the filter impressions that have not been fired yet for the visible range.
     *
     * @param firstPosition  The first visible position.
     * @param lastPosition   The last visible position.
     * @param visibleFilters The list of filter items.
     * @param list1          Receives the entity type of each impression.
     * @param list2          Receives the entity value of each impression.
     * @param list3          Receives the feature type of each impression.
     * @param list4          Receives the filter ids of each impression.
     * @param list5          Receives the 1-based position of each impression.
     */
    public static void collectFilterImpressions(int firstPosition, int lastPosition, List visibleFilters,
                                                ArrayList list1, ArrayList list2, ArrayList list3, ArrayList list4, ArrayList list5) {
        // Clear the lists before collecting new impressions
        list1.clear();
        list2.clear();
        list3.clear();
        list4.clear();
        list5.clear();

        // Collect filter impressions for the visible range
        for (int i = firstPosition; i <= lastPosition; i++) {
            // Positions of -1 or beyond the list are skipped, and each filter is marked fired so
            // it is reported once. For example, a range of 0 to 2 with filter 1 already fired adds
            // entries for filters 0 and 2 with positions 1 and 3; the five lists stay parallel by
            // index.
            if (i != -1 && i < visibleFilters.size() && !((FilterItem) visibleFilters.get(i)).isImpressionFired()) {
                ((FilterItem) visibleFilters.get(i)).setImpressionFired(true);
                list1.add("filter");
                list2.add("default");
                list3.add("smart_filter");
                list4.add(((FilterItem) visibleFilters.get(i)).getFilterIds());
                list5.add(i + 1); // 1-based position
            }
        }
    }

    /**
     * Removes an item from the list at the specified position.
     *
     * @param position The position of the item to remove.
     */
    public final void removeItemAt(int position) {
        // A position of -1 or past the end is ignored, so a stale position does nothing.
        if (position == -1 || position >= adapter.items.size())
            return;
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Converts a list of {@link DataImage} objects to a list of {@link ProductImages}
     *
     * @param dataImages The list of {@link DataImage} objects to be converted.
     * @return The list of {@link ProductImages} converted from the input list. Returns an empty list if the input is null.
     */
    public static ArrayList toProductImages(ArrayList dataImages) {
        ArrayList productImages = new ArrayList();
        if (dataImages != null) {
            for (int i = 0; i < dataImages.size(); i++) {
                ProductImages productImage = new ProductImages();
                // Only the primary image URL of each DataImage is copied; the order is kept.
                productImage.setPrimaryImage(((DataImage) dataImages.get(i)).getPrimaryImageUrl());
                productImages.add(productImage);
            }
        }
        return productImages;
    }

    /**
     * Static, so strings come from PurplleApplication.instance rather than an activity. A null
     * item opens nothing.
     */
    public static void showVariantBottomSheet(Items items, String itemType, String itemTypeId, String title,
                                              int pageNumber, String url, boolean isTextVariant,
                                              FragmentManager manager) {
        if (items != null) {
            VariantBottomSheetDialogNew dialog = new VariantBottomSheetDialogNew();
            Bundle bundle = new Bundle();
            bundle.putParcelable(PurplleApplication.instance.getString(R.string.items_untranslatable), items);
            bundle.putString(PurplleApplication.instance.getString(R.string.item_type), itemType);
            bundle.putString(PurplleApplication.instance.getString(R.string.item_type_id), itemTypeId);
            bundle.putString(PurplleApplication.instance.getString(R.string.title), title);
            bundle.putInt(PurplleApplication.instance.getString(R.string.page_number), pageNumber);
            bundle.putString(PurplleApplication.instance.getString(R.string.url), url);
            bundle.putBoolean(PurplleApplication.instance.getString(R.string.is_text_variant), isTextVariant);
            dialog.setArguments(bundle);
            dialog.show(manager, "bottom_fragment");
        }
    }

    /**
     * Requests the visual filters at the given path; ShopFilterObserver receives the answer with
     * the row position.
     */
    public final void fetchVisualFilters(int position, String path) {
        TaggedString requestUrl = new TaggedString(path);
        ListingItemMapper repository = viewModel.configRepository;
        FentaNorRequest request = new FentaNorRequest("get",
                repository.application.getApplicationContext(), null, requestUrl, FentaNor.class);
        ResourceLiveDataMapper mapper = new ResourceLiveDataMapper(repository, request);
        Transformations.switchMap(request.liveData, mapper).observe(this, new ShopFilterObserver(this, position));
    }

    /**
     * Requests a recommendation widget. RecommendationObserver receives the row position, item
     * position and widget position along with the answer.
     */
    public final void fetchRecommendations(int position, int itemPosition, int widgetPosition, String path) {
        TaggedString requestUrl = new TaggedString(path);
        ListingItemMapper repository = viewModel.configRepository;
        RecommendationRequest2 request = new RecommendationRequest2("get",
                repository.application.getApplicationContext(), null, requestUrl, RecommendationResponse.class);
        ResourceLiveDataMapper mapper = new ResourceLiveDataMapper(repository, request);
        Transformations.switchMap(request.liveData, mapper)
                .observe(this, new RecommendationObserver(this, position, itemPosition, widgetPosition));
    }

    /**
     * Requests a promotion at the given path; ShopListingObserver receives it with the row
     * position.
     */
    public final void fetchPromotion(int position, String path) {
        TaggedString requestUrl = new TaggedString(path);
        ListingItemMapper repository = viewModel.configRepository;
        PromotionRequest request = new PromotionRequest("get",
                repository.application.getApplicationContext(), null, requestUrl, Promotion.class);
        ResourceLiveDataMapper mapper = new ResourceLiveDataMapper(repository, request);
        Transformations.switchMap(request.liveData, mapper).observe(this, new ShopListingObserver(this, position));
    }

    /**
     * Requests items at the given path; ShopItemObserver receives them with the row and item
     * positions.
     */
    public final void fetchItems(int position, int itemPosition, String path) {
        TaggedString requestUrl = new TaggedString(path);
        ListingItemMapper repository = viewModel.configRepository;
        ItemListRequest request = new ItemListRequest("get",
                repository.application.getApplicationContext(), null, requestUrl, ItemResponse.class);
        ResourceLiveDataMapper mapper = new ResourceLiveDataMapper(repository, request);
        Transformations.switchMap(request.liveData, mapper).observe(this, new ShopItemObserver(this, position, itemPosition));
    }

    /**
     * Appends each selected tag to the list for its type, creating the list on first use. For
     * example, tags brand:12, price:3, brand:15 give {brand:[12,15], price:[3]}. Both
     * selectedFilterTags and filterTagsByType must be non-null.
     */
    public final void groupFilterTagsByType() {
        for (FilterTag tag : selectedFilterTags) {
            String type = tag.getType();
            if (filterTagsByType.containsKey(type)) {
                filterTagsByType.get(type).add(tag);
                continue;
            }
            ArrayList<FilterTag> tags = new ArrayList<>();
            tags.add(tag);
            filterTagsByType.put(type, tags);
        }
    }

    public final void scheduleImpressionTracking(boolean isImmediate) {
        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        // No rows visible gives -1, so nothing is scheduled. Otherwise ImpressionTask runs with
        // the current range after 500 ms, or at once when isImmediate is true.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            int delay = !isImmediate ? 500 : 0;
            new Handler(Looper.getMainLooper())
                    .postDelayed(new ImpressionTask(this, firstVisiblePosition, lastVisiblePosition), delay);
        }
    }

    /**
     * True for any non-recommendation listing except the list type "listing_fav_product"
     * (case-insensitive). Callers add the "listing_" prefix to the page type only when this is
     * true.
     */
    public final boolean isListingTrackable() {
        if (!isRecommendation) {
            if (listType == null || !listType.equalsIgnoreCase("listing_fav_product")) {
                return true;
            }
        }
        return false;
    }
}
