/*
 * Runs one search screen whose behaviour is set by an integer search type read from the launching
 * intent. Type 0 searches everything under a current-location bar. Type 1 searches areas and can
 * auto-detect the device location. Type 2 filters a given price list whose add and remove buttons
 * edit service and package id maps. Type 3 filters a given option list with checkboxes. In types 0
 * and 1, queries of up to two characters show recent searches from a local store, longer ones ask
 * the suggestion endpoint, and only the reply for the latest query is shown; a pick opens the next
 * screen or returns data through setResult.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import com.zalvilix.purpllebase.preferences.UserSession;

import app.prefs.AppPreferences2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.location.LocationResultReceiver;
import com.zalvilix.purpllebase.location.LocationUtils;
import app.http.VolleyClient;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.Search.SearchItem;
import com.zalvilix.purpllesalon.model.Search.SearchResponse;
import com.zalvilix.purpllesalon.model.VenueMenu.Price;
import com.zalvilix.purpllesalon.model.filter.Option;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.storage.RecentSearchStore;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * The activity is its own listener for row clicks, query text, location results, error retries and
 * API replies, so each callback below branches on searchType or on the endpoint string to decide
 * what to do.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SearchView.OnQueryTextListener,
        LocationResultReceiver.ResultCallback, ErrorHandler.ErrorListener,
        ApiResponseListener {

    private Toolbar toolbar;
    private LinearLayout rootLayout;
    /**
     * Reverse of the toolbar's circular reveal, built in revealToolbar and played on a type 0 back
     * press; its start listener sets this field back to null.
     */
    private SupportAnimator revealAnimator;
    private LayoutInflater inflater;

    private SearchView searchView;
    private MaterialProgressBar progressBar;
    private View searchProgress;
    private ImageView closeButton;
    private ListView listView;
    private TextView autoDetectButton;
    private SearchItemAdapter searchAdapter;
    private PriceAdapter priceAdapter;
    private FilterAdapter optionAdapter;
    /**
     * Mode taken from the intent extra, 0 when the extra is absent; nearly every method branches
     * on it.
     */
    private int searchType;

    /**
     * Name of the launching screen as sent in the intent, compared case-insensitively against
     * "ListActivity" and "NearBySearch" to choose between returning a result and opening a new
     * screen; it may be null.
     */
    private String startActivityName;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Milliseconds for the toolbar reveal; a type 0 back press also waits this long before
     * finishing so the reverse reveal can play.
     */
    private static final int REVEAL_ANIM_DURATION = 500;
    /**
     * Milliseconds between hiding the keyboard and running the back handling when the home button
     * is pressed.
     */
    private static final int BACK_PRESS_DISMISS_DURATION = 250;

    private View headerView;
    private TextView locationTextView;
    private TextView locationNameView;
    private ProgressDialog progressDialog;
    /**
     * Set when the user is sent to the system location settings; onResume clears it and calls
     * fetchLocation once on return.
     */
    private boolean pendingLocationCheck;
    private ApiClient requestManager;
    /**
     * Query of the latest request or keystroke; suggestionListener drops any reply whose query no
     * longer equals it.
     */
    private String lastQuery = "";
    private RecentSearchStore recentSearchStore;
    /**
     * Price id to charged price string for the selected services in type 2, with packageIdMap
     * doing the same for packages; both come from serializable intent extras, stay null when
     * absent, and are sent back on back press.
     */
    private HashMap<String, String> serviceIdMap;
    private HashMap<String, String> packageIdMap;
    /**
     * Loaded once in onCreate and applied by updatePriceButton to every price row's add button,
     * filled for selected and bordered for unselected.
     */
    private Drawable filledDrawable;
    private Drawable borderDrawable;
    private int primaryColor;
    /**
     * Mode ("all" or "area") and query of the last suggestion attempt, set on both the online and
     * the offline path, so onRetry can repeat exactly that call.
     */
    private String requestType;
    private String pendingQuery;
    private String title;
    /**
     * Intent string for type 2; when it is not "1" each price row hides its add button.
     */
    private String isBookOnline;
    private Option filterOption;
    /**
     * Values of the checked options in type 3, kept as a set so a value added twice is stored
     * once; returned to the caller by finishWithFilters.
     */
    private Set<String> selectedFilters;
    /**
     * Request code for the nested type 1 search opened from the type 0 location bar;
     * onActivityResult matches on it.
     */
    private final int requestCode = 203;


    /**
     * Reads the mode and its extras, builds the views, then fills the list for the mode. The order
     * is needed: title is read before setupActionBar, which uses it as the action bar title in
     * types 2 and 3, and setupActionBar runs before the type 0 branch below, which writes into the
     * location view it creates. Types 0 and 1 start on recent searches, type 2 on the given prices
     * and type 3 on the given options.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        searchType = getIntent().getIntExtra(getString(R.string.search_type), 0);
        startActivityName = getIntent().getStringExtra(getString(R.string.search_start_activity));
        // Raw casts from the serializable extras; a missing extra leaves the field null, which
        // isPriceSelected allows for.
        serviceIdMap = (HashMap) getIntent().getSerializableExtra(getString(R.string.service_id_map_key));
        packageIdMap = (HashMap) getIntent().getSerializableExtra(getString(R.string.package_id_map_key));


        if (searchType == 2 || searchType == 3) {
            title = getIntent().getStringExtra(getString(R.string.search_title_key));
        }

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);

        setupActionBar();
        initViews();
        filledDrawable = ContextCompat.getDrawable(this, R.drawable.custom_button_filled);
        borderDrawable = ContextCompat.getDrawable(this, R.drawable.venue_menu_child_border);
        primaryColor = getResources().getColor(R.color.colorPrimary);

        if (searchType == 0) {
            ((TextView) findViewById(R.id.your_location_text)).setText("CURRENTLY SEARCHING IN");
            // locationTextView exists only because setupActionBar built the custom type 0 action
            // bar view before this line.
            locationTextView.setText(UserSession.getLocationName(this));
            locationNameView.setText("All places in " + UserSession.getLocationName(this));

            autoDetectButton.setVisibility(View.GONE);
            loadLocalSuggestions();
        } else if (searchType == 2) {
            autoDetectButton.setVisibility(View.GONE);
            // The price list is taken by reference; PriceAdapter filters this same list in place
            // and keeps its own copy of the full contents.
            ArrayList<Price> priceList = getIntent().getParcelableArrayListExtra(getString(R.string.search_list));
            isBookOnline = getIntent().getStringExtra(getString(R.string.is_book_online));
            priceAdapter = new PriceAdapter(priceList);
            listView.setAdapter(priceAdapter);

        } else if (searchType == 3) {
            autoDetectButton.setVisibility(View.GONE);
            selectedFilters = new HashSet<>();
            filterOption = getIntent().getParcelableExtra(getString(R.string.search_list));
            // filterOption and its list must be non-null here; selectedFilters is created on the
            // line before because the adapter constructor adds options that are already selected
            // into it.
            optionAdapter = new FilterAdapter(filterOption.getList());
            listView.setAdapter(optionAdapter);
            listView.setFastScrollEnabled(false);
        } else {
            autoDetectButton.setVisibility(View.VISIBLE);
            loadLocalSuggestions();
        }
        listView.setOnItemClickListener(this);
        listView.setTextFilterEnabled(true);
        setupSearchView();

    }

    /**
     * Reveals the toolbar with a circle centred 28dp in from its right edge and halfway down,
     * growing from radius 0 to the larger of width and height; a 1080 by 168 pixel toolbar grows
     * to radius 1080. Measured sizes are needed, so it is called from a global layout listener.
     */
    private void revealToolbar() {
        int cx = toolbar.getRight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        int cy = toolbar.getHeight() / 2;
        float finalRadius = Math.max(toolbar.getWidth(), toolbar.getHeight());

        // create the animator for this view (the start radius is zero)
        SupportAnimator anim =
                ViewAnimationUtils.createCircularReveal(toolbar, cx, cy, 0, finalRadius);
        anim.setDuration(REVEAL_ANIM_DURATION);
        toolbar.setVisibility(View.VISIBLE);
        // The reverse is taken before start and kept, so onBackPressed can shrink the same circle
        // back to zero later.
        revealAnimator = anim.reverse();
        anim.start();
    }

    /**
     * Finds the views and puts a loading spinner inside the SearchView's internal plate. The close
     * button and the plate have no public accessors, so their platform ids are looked up by name;
     * the spinner row goes in at index 1, after the plate's first child. Type 0 also gets a list
     * header linking to nearby places, which onItemClick must offset for.
     */
    private void initViews() {

        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        searchView = (SearchView) findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.city_search_list);
        autoDetectButton = (TextView) findViewById(R.id.autodetect_loc_button);
        autoDetectButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.search_empty_text);

        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        closeButton = (ImageView) searchView.findViewById(closeButtonId);
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(searchPlateId);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View rowView = layoutInflater.inflate(R.layout.search_loading_layout, null);
        ((ViewGroup) searchPlate).addView(rowView, 1);
        // Clearing the plate background leaves the white SearchView background from
        // setupSearchView showing through.
        searchPlate.setBackgroundColor(Color.TRANSPARENT);
        searchProgress = searchPlate.findViewById(R.id.search_progress_bar);
        // After any focus change the spinner is hidden; the check is posted to the view's queue so
        // it runs after the current event has been handled.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SearchActivity.this.searchView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchProgress.getVisibility() == View.VISIBLE)
                            searchProgress.setVisibility(View.GONE);
                    }
                });
            }
        });

        if (searchType == 0) {
            // The header is kept in a field because onQueryTextChange and onSuccess remove and
            // re-add it as the list switches between recent and remote items.
            headerView = LayoutInflater.from(this).inflate(R.layout.search_list_header, null);
            ((LinearLayout) headerView.findViewById(R.id.nearby_locations)).setOnClickListener(this);
            locationNameView = (TextView) headerView.findViewById(R.id.location_name);
            locationNameView.setText("All places in " + UserSession.getLocationName(this));
            listView.addHeaderView(headerView);
        }

    }

    /**
     * Posts a request to show the keyboard 400 ms later for whatever view holds focus at that
     * point. In type 0 the toolbar is revealed on the next layout pass while the content slides
     * up, and a location check left pending by the settings dialog runs here.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(SearchActivity.this, getCurrentFocus());
            }
        }, 400);
        if (searchType == 0) {
            // The toolbar is hidden first so it is not drawn at full size before the reveal
            // begins.
            toolbar.setVisibility(View.INVISIBLE);
            ViewTreeObserver viewTreeObserver = toolbar.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealToolbar();
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                        rootLayout.startAnimation(animation);
                        // The listener removes itself so the reveal runs once per resume instead
                        // of on every later layout pass.
                        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
        if (pendingLocationCheck) {
            pendingLocationCheck = false;
            fetchLocation();
        }
    }

    /**
     * Shows the recent searches saved for the current mode, creating the store on first use. The
     * first call makes the adapter; later calls hand it the new list through setItems, which
     * clears the list it held before.
     */
    private void loadLocalSuggestions() {
        emptyText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (recentSearchStore == null)
            recentSearchStore = new RecentSearchStore(this);
        ArrayList<SearchItem> items = recentSearchStore.getRecentSearches(searchType);
        if (searchAdapter == null) {
            searchAdapter = new SearchItemAdapter(this, items);
            listView.setAdapter(searchAdapter);
        } else
            searchAdapter.setItems(items);
    }

    /**
     * With location services on, shows a blocking spinner and asks for the current location, which
     * arrives in onLocationResult; with them off, offers to open the settings.
     */
    private void fetchLocation() {
        boolean isLocationEnabled = LocationUtils.isLocationEnabled(this);
        if (isLocationEnabled) {
            showLocationProgress();
            LocationUtils.fetchCurrentLocation(this, this);
        } else {
            showGpsDialog();
        }
    }

    /**
     * Builds a new indeterminate spinner on every call and keeps it in progressDialog for
     * onLocationResult to dismiss; a touch outside it does not close it.
     */
    private void showLocationProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Fetching your location..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Yes opens the system location settings and sets pendingLocationCheck so onResume tries again
     * on return; No or cancelling changes nothing.
     */
    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.gps_dialog_title));
        builder.setMessage(getResources().getString(R.string.gps_network_not_enabled));
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent gpsOptionsIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(gpsOptionsIntent);

                        pendingLocationCheck = true;
                    }
                });
        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        KeyboardUtils.styleDialog(this, alertDialog);

    }

    /**
     * Connects the SearchView to this activity's searchable configuration, expands it at once, and
     * gives its inner text field the app font at 14sp. The hint is chosen per mode, the global
     * hint for type 0 and any other unlisted type, and a typeface span covering its whole length
     * is applied before it is set.
     */
    private void setupSearchView() {
        SearchManager searchManager = (SearchManager) this.getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));

        searchView.setIconifiedByDefault(true);
        searchView.onActionViewExpanded();
        // The inner text field, like the close button and plate, is found through its platform id
        // name.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = (TextView) searchView.findViewById(searchTextViewId);
        searchTextView.setTypeface(FontUtils.getTypeface(this));
        searchTextView.setTextSize(14);

        String hint = getString(R.string.global_search_hint);
        if (searchType == 1)
            hint = getString(R.string.area_search_hint);
        else if (searchType == 2)
            hint = getString(R.string.venue_filter_search_hint);
        else if (searchType == 3)
            hint = getString(R.string.list_filter_search_hint);
        SpannableString spannableString = new SpannableString(hint);
        PurplleTypefaceSpan typefaceSpan = new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext()));
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 0);
        searchView.setQueryHint(spannableString);
        searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(this);
        searchView.requestFocus();
    }

    /**
     * Type 0 replaces the title with a custom location bar whose click opens the nested area
     * search, and keeps its location text view for onCreate and onActivityResult. Other modes show
     * a bold title: the area title for type 1 and unlisted types, the intent title for types 2 and
     * 3. Nothing is set when there is no action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (searchType == 0) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.current_location_layout);
                View view = actionBar.getCustomView();
                LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.search_layout);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                mainLayout.setVisibility(View.VISIBLE);
                mainLayout.setOnClickListener(this);
                TextView locationText = (TextView) view.findViewById(R.id.your_location_text);
                locationText.setGravity(Gravity.CENTER_VERTICAL);
                locationText.setTextColor(getResources().getColor(R.color.toolbar_font_color));
                locationTextView = (TextView) view.findViewById(R.id.location_text);
                locationTextView.setTextColor(getResources().getColor(R.color.toolbar_font_color));
                TextView locationArrow = (TextView) view.findViewById(R.id.location_down_arrow);
                locationArrow.setTextColor(getResources().getColor(R.color.toolbar_font_color));
            } else {
                String actionBarTitle = getString(R.string.area_search_title);
                if (searchType == 2 || searchType == 3)
                    actionBarTitle = title;
                SpannableString hint = new SpannableString(actionBarTitle);
                PurplleTypefaceSpan typefaceSpan = new PurplleTypefaceSpan(FontUtils.getBoldTypeface(getBaseContext()));
                hint.setSpan(typefaceSpan, 0, hint.length(), 0);
                actionBar.setTitle(hint);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * When online, shows the spinner, hides the clear button and asks the suggestion endpoint for
     * areas matching the query; the reply reaches onSuccess or onError only if the query is still
     * current. When offline, the network error view is shown in emptyLayout with this activity as
     * the retry listener.
     */
    private void fetchAreaSuggestions(String query) {
        if (NetworkUtils.isConnected(this)) {
            if (searchProgress != null)
                searchProgress.setVisibility(View.VISIBLE);
            if (closeButton != null)
                closeButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            if (requestManager == null)
                requestManager = ApiClient.getInstance(this);

            HashMap<String, String> mParams = new HashMap<>();
            // Cancels queued Volley requests tagged with this query text; blank queries skip the
            // call.
            if (query != null && !query.trim().isEmpty())
                VolleyClient.getInstance(this).getRequestQueue().cancelAll(query);
            // Setting lastQuery before sending makes every reply to earlier queries stale in
            // suggestionListener.
            lastQuery = query;
            requestType = "area";
            pendingQuery = query;
            mParams.put("q", query);
            mParams.put(getString(R.string.type), "area");
            String endPoint = "bookings/suggestion";

            requestManager.get(endPoint, mParams, suggestionListener(query));
        } else {
            progressBar.setVisibility(View.GONE);
            // The mode and query are stored on every attempt, so onRetry can repeat the same
            // call.
            requestType = "area";
            pendingQuery = query;
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/suggestion");
        }

    }

    /**
     * Same flow as fetchAreaSuggestions, but with type "all" and the latitude and longitude stored
     * in UserSession sent as extra parameters.
     */
    private void fetchAllSuggestions(String query) {
        if (NetworkUtils.isConnected(this)) {
            if (searchProgress != null)
                searchProgress.setVisibility(View.VISIBLE);
            if (closeButton != null)
                closeButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (query != null && !query.trim().isEmpty())
                VolleyClient.getInstance(this).getRequestQueue().cancelAll(query);
            if (requestManager == null)
                requestManager = ApiClient.getInstance(this);
            lastQuery = query;
            requestType = "all";
            pendingQuery = query;
            HashMap<String, String> mParams = new HashMap<>();

            mParams.put("q", query);
            mParams.put(getString(R.string.type), "all");
            mParams.put(getString(R.string.my_lat), UserSession.getLatitude(this));
            mParams.put(getString(R.string.my_lng), UserSession.getLongitude(this));

            String endPoint = "bookings/suggestion";
            requestManager.get(endPoint, mParams, suggestionListener(query));
        } else {
            progressBar.setVisibility(View.GONE);
            requestType = "all";
            pendingQuery = query;
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/suggestion");
        }

    }

    /**
     * Wraps the reply handlers so each reply is passed on only while its query still equals
     * lastQuery. Typing "hai" then "hair" sends two requests; if the reply for "hai" arrives
     * second it is dropped because lastQuery is "hair". Short queries also update lastQuery, so
     * replies landing after the text is cut back are dropped as well.
     */
    private ApiResponseListener suggestionListener(final String query) {
        return new ApiResponseListener() {
            @Override
            public void onSuccess(String endPoint, JSONObject response) {
                if (TextUtils.equals(query, lastQuery))
                    SearchActivity.this.onSuccess(endPoint, response);
            }

            @Override
            public void onError(String error, int code, String endPoint) {
                if (TextUtils.equals(query, lastQuery))
                    SearchActivity.this.onError(error, code, endPoint);
            }
        };
    }

    /**
     * Only types 0 and 1 react to row clicks; types 2 and 3 act through their own buttons and
     * checkboxes.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (searchType) {
            case 0:
                // With the header in the list, positions from 1 upward are moved down by one to
                // index the adapter's items, so position 3 selects item 2.
                if (listView.getHeaderViewsCount() > 0) {
                    if (position > 0) {
                        position = position - 1;
                    }
                }
                // The size check ignores clicks at positions past the end of the adapter's items.
                if (searchAdapter.getItems().size() > position) {
                    SearchItem searchItem = searchAdapter.getItems().get(position);
                    // Each pick is saved as a recent search for this mode before navigating.
                    recentSearchStore.addRecentSearch(searchItem, searchType);
                    // Venues open their detail screen; otherwise a ListActivity caller gets the
                    // type and slug back as a result, and any other caller gets a new salon list.
                    // getType must be non-null here.
                    if (searchItem.getType().equalsIgnoreCase("venue")) {
                        openVenueDetail(searchItem.getTypeId());
                    } else if ("ListActivity".equalsIgnoreCase(startActivityName)) {
                        Intent intent = new Intent();
                        intent.putExtra(getString(R.string.type_key), searchItem.getType());
                        intent.putExtra(getString(R.string.typeslug), searchItem.getSlug());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        openSalonList(searchItem.getType(), searchItem.getSlug(), null);
                    }

                }
                break;
            case 1:
                if (searchAdapter.getItems().size() > position) {
                    SearchItem searchItem = searchAdapter.getItems().get(position);
                    recentSearchStore.addRecentSearch(searchItem, searchType);
                    // The picked area becomes the stored location before anything else;
                    // ListActivity or NearBySearch callers then get a salon list at its
                    // coordinates, and other callers receive RESULT_OK with no data.
                    saveLocation(searchItem.getMyLat(), searchItem.getMyLng(), searchItem.getName());
                    if (startActivityName != null && (("ListActivity".equalsIgnoreCase(startActivityName))
                            || ("NearBySearch".equalsIgnoreCase(startActivityName)))) {
                        openSalonListWithLocation(searchItem);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the three strings to the shared preference store under their PrefKeys keys, one put
     * per value.
     */
    private void saveLocation(String latitude, String longitude, String name) {
        AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.LATITUDE, latitude);
        AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.LONGITUDE, longitude);
        AppPreferences2.getInstance(getApplicationContext()).store.putString(PrefKeys.LOCATION_NAME, name);
    }

    /**
     * Starts the next screen and finishes this one, so back from that screen does not land on the
     * search; the two helpers below do the same.
     */
    private void openVenueDetail(String venueId) {
        Intent intent = new Intent(this, VenueDetailActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        startActivity(intent);
        finish();
    }

    private void openSalonList(String type, String slug, String customString) {
        Intent intent = new Intent(this, SalonListActivity.class);
        intent.putExtra(getString(R.string.type_key), type);
        intent.putExtra(getString(R.string.typeslug), slug);
        // The custom string is added only when given; the nearby header passes "sorting:relevance"
        // and other callers pass null.
        if (customString != null) {
            intent.putExtra(getString(R.string.custom_string_key), customString);
        }
        startActivity(intent);
        finish();
    }

    private void openSalonListWithLocation(SearchItem searchItem) {
        Intent intent = new Intent(this, SalonListActivity.class);
        intent.putExtra(getString(R.string.type_key), searchItem.getType());
        intent.putExtra(getString(R.string.typeslug), searchItem.getSlug());
        intent.putExtra(getString(R.string.latitude), searchItem.getMyLat());
        intent.putExtra(getString(R.string.longitude), searchItem.getMyLng());
        startActivity(intent);
        finish();
    }

    /**
     * Types 2 and 3 filter their local lists on every keystroke. For other types, text of up to
     * two characters reloads recent searches and resets the spinners, while longer text goes to
     * the network, area suggestions for type 1 and all suggestions for the rest. "ha" shows recent
     * items, "hai" sends a request. Returning false leaves the SearchView's default handling in
     * place.
     */
    @Override
    public boolean onQueryTextChange(String query) {

        if (searchType == 2) {
            if (priceAdapter != null) {
                priceAdapter.filterPrices(query);
            }
        } else if (searchType == 3) {
            if (optionAdapter != null) {
                optionAdapter.filterOptions(query);
            }
        } else if (query == null || query.isEmpty() || query.length() <= 2) {
            lastQuery = query;
            progressBar.setVisibility(View.GONE);
            if (searchAdapter != null) {
                loadLocalSuggestions();
                searchProgress.setVisibility(View.GONE);
                if (searchType == 0) {
                    // Removing before adding keeps a single copy of the header; onSuccess removes
                    // it while remote results are listed.
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);
                }
            } else
                searchProgress.setVisibility(View.GONE);
        } else {
            if (searchType == 1)
                fetchAreaSuggestions(query);
            else
                fetchAllSuggestions(query);
        }
        return false;
    }

    /**
     * Mirrors onQueryTextChange for a submitted query, except that short queries only reload
     * recent searches without updating lastQuery or the spinners.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (searchType == 2) {
            if (priceAdapter != null) {
                priceAdapter.filterPrices(query);
            }
        } else if (searchType == 3) {
            if (optionAdapter != null) {
                optionAdapter.filterOptions(query);
            }
        } else if (query == null || query.isEmpty() || query.length() <= 2) {
            if (searchAdapter != null)
                loadLocalSuggestions();
        } else {
            if (searchType == 1)
                fetchAreaSuggestions(query);
            else
                fetchAllSuggestions(query);
        }

        return false;
    }

    /**
     * Handles suggestion replies passed on by suggestionListener: hides the spinners, restores the
     * clear button, parses the JSON into a SearchResponse with Gson and lists its items. A null
     * reply or an empty or missing list hides the list and shows the empty text.
     */
    @Override
    public void onSuccess(String endPoint, JSONObject response) {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        if (searchProgress != null)
            searchProgress.setVisibility(View.GONE);
        if (closeButton != null)
            closeButton.setVisibility(View.VISIBLE);

        if (endPoint.equalsIgnoreCase("bookings/suggestion")) {
            if (response != null) {
                emptyLayout.setVisibility(View.GONE);
                SearchResponse searchResponse = new Gson().fromJson(response.toString(), SearchResponse.class);
                if (searchResponse != null && searchResponse.getSearchList() != null && !searchResponse.getSearchList().isEmpty()) {
                    listView.setVisibility(View.VISIBLE);
                    // The type 0 header is dropped while remote results are shown, and restored
                    // when the query is cut back.
                    listView.removeHeaderView(headerView);
                    if (searchAdapter == null) {
                        searchAdapter = new SearchItemAdapter(this, searchResponse.getSearchList());
                        listView.setAdapter(searchAdapter);
                    } else
                        searchAdapter.setItems(searchResponse.getSearchList());

                } else {
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }

            } else {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onError(String error, int code, String endPoint) {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if (searchProgress != null)
            searchProgress.setVisibility(View.GONE);
        if (closeButton != null)
            closeButton.setVisibility(View.VISIBLE);
        switch (endPoint) {
            case "bookings/suggestion":
                // A 406 from the suggestion endpoint is treated as a token error and retried at
                // once through onRetry; other codes show the error text as a toast.
                if (code == 406)
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, endPoint);
                else
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    /**
     * With a result code of 200 and a location, asks the API for the place name at those
     * coordinates. A non-empty name is saved together with the coordinates and the screen returns
     * RESULT_OK; an empty name, a failed request or a failed location dismisses the spinner and
     * shows a toast, leaving the screen open.
     */
    @Override
    public void onLocationResult(int resultCode, final Location location) {
        if (resultCode == 200 && location != null) {
            ApiClient.getInstance(getApplicationContext()).requestLocationName("location", new ApiResponseListener() {
                @Override
                public void onSuccess(String endPoint, JSONObject response) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    String locationName = LocationUtils.parseLocationName(response);
                    // parseLocationName must return a non-null string for this check.
                    if (!locationName.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Location Updated to " + locationName, Toast.LENGTH_SHORT).show();
                        saveLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), locationName);

                        SearchActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to get current location, please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String error, int code, String endPoint) {
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();

                }
            }, location.getLatitude(), location.getLongitude());

        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Unable to get current location, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the keyboard on every click, then dispatches by view id: auto-detect fetches the
     * location, the type 0 location bar opens the nested area search, the nearby header opens a
     * nearby salon list sorted by relevance, and the Done view returns the checked filters.
     */
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(this, getCurrentFocus());
        if (view.getId() == R.id.autodetect_loc_button)
            fetchLocation();

        else if (view.getId() == R.id.search_layout)
            openSearchForResult();

        else if (view.getId() == R.id.nearby_locations)
            openSalonList(getString(R.string.nearby), getString(R.string.nearby), "sorting:relevance");

        else if (view.getId() == R.id.filter_done_layout)
            finishWithFilters();
    }

    /**
     * Returns the checked values, a HashSet passed as Serializable, together with filterOption,
     * whose options carry the selected flags set by the checkboxes.
     */
    private void finishWithFilters() {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.filter_list_items_key), (Serializable) selectedFilters);
        intent.putExtra(getString(R.string.search_list), filterOption);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles the nested area search opened by openSearchForResult. A ListActivity caller is sent
     * a refresh flag and this screen closes; otherwise the screen stays and shows the newly stored
     * location name in the header, the toolbar and a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if ("ListActivity".equalsIgnoreCase(startActivityName)) {
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.type_refresh), true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                String locationName = UserSession.getLocationName(this);
                locationNameView.setText("All venues in " + UserSession.getLocationName(this));
                Toast.makeText(this, "Location Changed to " + locationName, Toast.LENGTH_SHORT).show();
                locationTextView.setText(locationName);
            }
        }
    }

    /**
     * Opens another instance of this activity in type 1, forwarding a ListActivity caller name,
     * which makes the nested search open a salon list on an area pick; its result comes back to
     * onActivityResult under requestCode.
     */
    private void openSearchForResult() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(getString(R.string.search_type), 1);
        if ("ListActivity".equalsIgnoreCase(startActivityName))
            intent.putExtra(getString(R.string.search_start_activity), "ListActivity");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String endPoint) {
        // This repeats the fetch remembered by the last attempt, with the same query.
        switch (endPoint) {
            case "bookings/suggestion":
                if (requestType.equalsIgnoreCase("all"))
                    fetchAllSuggestions(pendingQuery);
                else if (requestType.equalsIgnoreCase("area"))
                    fetchAreaSuggestions(pendingQuery);
                break;
            default:
                break;
        }
    }

    /**
     * Lists search items for types 0 and 1, both recent searches and remote suggestions; each row
     * shows a name and a tag and is recycled through SearchItemHolder. Every item id is 0.
     */
    private class SearchItemAdapter extends BaseAdapter {
        private List<SearchItem> items;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int i) {
            return getSearchItem(i);
        }

        public SearchItemAdapter(Context context, List<SearchItem> items) {
            this.items = items;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Clears the old list in place before switching to the new one, so any other holder of the
         * old list sees it empty; the new list is kept by reference, not copied.
         */
        public void setItems(List<SearchItem> items) {
            if (this.items != null)
                this.items.clear();
            this.items = items;
            notifyDataSetChanged();
        }

        public List<SearchItem> getItems() {
            return this.items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return (items == null) ? 0 : items.size();
        }

        public SearchItem getSearchItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            SearchItemHolder searchHolder;
            // A row is inflated only when no recycled view is given; its holder goes into the tag
            // so later binds skip findViewById.
            if (convertView == null) {
                view = inflater.inflate(R.layout.search_list_item, null);
                searchHolder = new SearchItemHolder(view);
                view.setTag(searchHolder);
            } else {
                searchHolder = (SearchItemHolder) view.getTag();
            }

            SearchItem searchItem = items.get(position);
            searchHolder.nameView.setText(searchItem.getName());
            searchHolder.tagView.setText(searchItem.getTag());
            return view;
        }

    }

    private class SearchItemHolder {
        TextView nameView;
        TextView tagView;

        public SearchItemHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.search_item_name);
            tagView = (TextView) convertView.findViewById(R.id.search_item_tag);
        }
    }

    /**
     * Lists type 2 prices. prices is the list from the intent and is filtered in place; allPrices
     * is a separate copy of its starting contents that every filter pass reads from.
     */
    private class PriceAdapter extends BaseAdapter {
        private int grayColor;
        private ArrayList<Price> prices;
        private ArrayList<Price> allPrices = new ArrayList<>();

        @Override
        public Object getItem(int i) {
            return getPrice(i);
        }

        public PriceAdapter(ArrayList<Price> prices) {
            this.prices = prices;
            // The copy needs a non-null list and lets filterPrices clear prices without losing
            // items.
            this.allPrices.addAll(prices);
            grayColor = getResources().getColor(R.color.gray);
        }


        @Override
        public int getCount() {
            return (prices == null) ? 0 : prices.size();
        }

        public Price getPrice(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final MenuItemHolder menuItemHolder;
            if (convertView == null) {
                view = inflater.inflate(R.layout.salon_venue_menu_child_item, null);

                menuItemHolder = new MenuItemHolder(view);
                view.setTag(menuItemHolder);
            } else {
                menuItemHolder = (MenuItemHolder) view.getTag();
            }


            final Price menuPrice = prices.get(position);
            menuItemHolder.name.setText(menuPrice.getSearchTerm());
            // The clean forms are compared: when equal only the price is shown; otherwise the
            // original and the offer price are shown side by side with two spaces between.
            if (menuPrice.getCleanPrice().equalsIgnoreCase(menuPrice.getCleanOfferPrice()))
                menuItemHolder.cost.setText(getString(R.string.rupee_symbol) + menuPrice.getPrice());
            else {
                String priceText = getString(R.string.rupee_symbol) + menuPrice.getPrice() +
                        "  " + getString(R.string.rupee_symbol) + menuPrice.getOfferPrice();
                SpannableString spannableString = new SpannableString(priceText);
                // Strike-through and gray span the price length plus one, counting the symbol as a
                // single character, so with price "500" the first four characters, the symbol and
                // 500, are marked and the offer part stays plain.
                spannableString.setSpan(new StrikethroughSpan(), 0,
                        menuPrice.getPrice().length() + 1, 0);
                spannableString.setSpan(new ForegroundColorSpan(grayColor), 0,
                        menuPrice.getPrice().length() + 1, 0);

                menuItemHolder.cost.setText(spannableString);
            }
            menuItemHolder.type.setVisibility(View.GONE);

            String offerLabelText = menuPrice.getOfferLabel();
            if (offerLabelText!= null && !offerLabelText.trim().isEmpty()) {
                menuItemHolder.offerLabel.setVisibility(View.VISIBLE);
                menuItemHolder.offerLabel.setText(offerLabelText);
            } else
                menuItemHolder.offerLabel.setVisibility(View.GONE);

            String expiryText = menuPrice.getExpiryDays();
            if (expiryText!= null && !expiryText.trim().isEmpty()) {
                menuItemHolder.expiry.setVisibility(View.VISIBLE);
                menuItemHolder.expiry.setText(expiryText);
            } else
                menuItemHolder.expiry.setVisibility(View.GONE);

            // The button state is taken from the two id maps on every bind, so a recycled row
            // always shows the selection of its current price.
            if (isPriceSelected(menuPrice.getId())) {
                updatePriceButton(menuItemHolder.addButton, true, menuPrice);
            } else {
                updatePriceButton(menuItemHolder.addButton, false, menuPrice);
            }

            // On tap the Price is read from the button tag that updatePriceButton sets. The button
            // is toggled, then the id is toggled in packageIdMap when the type name matches the
            // packages header, otherwise in serviceIdMap. The stored value is the clean price, or
            // the clean offer price when the two differ; e.g. a clean price of 500 with offer 400
            // stores "400". The map being toggled must be non-null.
            menuItemHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Price price = (Price) v.getTag();
                    String id = price.getId();
                    if (isPriceSelected(id)) {
                        updatePriceButton(menuItemHolder.addButton, false, price);
                    } else {
                        updatePriceButton(menuItemHolder.addButton, true, price);
                    }
                    if (price.getTypeName() != null && price.getTypeName().equalsIgnoreCase(getString(R.string.packages_header))) {
                        if (packageIdMap.containsKey(id)) {
                            packageIdMap.remove(id);
                        } else {
                            if (price.getCleanPrice().equalsIgnoreCase(price.getCleanOfferPrice()))
                                packageIdMap.put(id, price.getCleanPrice());
                            else
                                packageIdMap.put(id, price.getCleanOfferPrice());
                        }
                    } else {
                        if (serviceIdMap.containsKey(id)) {
                            serviceIdMap.remove(id);
                        } else {
                            if (price.getCleanPrice().equalsIgnoreCase(price.getCleanOfferPrice()))
                                serviceIdMap.put(id, price.getCleanPrice());
                            else
                                serviceIdMap.put(id, price.getCleanOfferPrice());
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Rebuilds prices from allPrices in place: an empty query restores every row, otherwise
         * rows whose search term contains the query are kept, ignoring case in the default locale.
         * "HAIR" keeps "Hair Spa" and "Haircut" but not "Facial". The query must be non-null.
         */
        public void filterPrices(String query) {
            query = query.toLowerCase(Locale.getDefault());
            prices.clear();
            if (query.length() == 0)
                prices.addAll(allPrices);
            else {
                for (Price price : allPrices) {
                    if (price.getSearchTerm().toLowerCase(Locale.getDefault()).contains(query)) {
                        prices.add(price);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Lists type 3 options as checkboxes and keeps selectedFilters in step with each option's
     * selected flag. The adapter is the checkbox listener for every row, and each checkbox carries
     * its option in the tag.
     */
    private class FilterAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        private List<Option> options;
        private List<Option> allOptions = new ArrayList<>();

        public FilterAdapter(List<Option> options) {
            this.options = options;
            // Options already selected on arrival are put into selectedFilters at once, so
            // finishing without any change returns them.
            allOptions.addAll(options);
            for (Option option : allOptions) {
                if (option.isSelected())
                    updateSelection(option, true);
            }
        }

        @Override
        public Object getItem(int i) {
            return getOption(i);
        }

        @Override
        public int getCount() {
            return (options == null) ? 0 : options.size();
        }

        public Option getOption(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            FilterItemHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.filter_list_item_layout, null);

                holder = new FilterItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (FilterItemHolder) view.getTag();
            }

            final Option option = options.get(position);
            holder.title.setText(option.getDisplayName());
            holder.checkBox.setTag(option);
            // The tag and listener are set before setChecked, so binding a recycled row fires
            // onCheckedChanged for the new option; the state passed then equals that option's own
            // flag, so it only reapplies the current selection.
            holder.checkBox.setOnCheckedChangeListener(this);
            holder.checkBox.setChecked(option.isSelected());
            // Adding an already present value again has no effect because selectedFilters is a
            // set.
            if (option.isSelected())
                updateSelection(option, option.isSelected());
            return view;
        }

        /**
         * Same in-place filtering as filterPrices, matching on display names and reading from
         * allOptions; the list filtered is the one taken from filterOption.
         */
        public void filterOptions(String query) {
            query = query.toLowerCase(Locale.getDefault());
            options.clear();
            if (query.length() == 0)
                options.addAll(allOptions);
            else {
                for (Option option : allOptions) {
                    if (option.getDisplayName().toLowerCase(Locale.getDefault()).contains(query)) {
                        options.add(option);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Option option = (Option) compoundButton.getTag();
            option.setSelected(compoundButton.isChecked());
            updateSelection(option, b);
        }

        /**
         * The set holds option values, not display names, and removing a value that is absent does
         * nothing.
         */
        private void updateSelection(Option option, boolean isSelected) {
            if (isSelected) {
                selectedFilters.add(option.getValue());
            } else {
                selectedFilters.remove(option.getValue());
            }
        }
    }

    /**
     * Holds the views of one price row. Holders are created once per inflated row, so the add
     * button's visibility is decided from isBookOnline when the row is first inflated.
     */
    private class MenuItemHolder {
        TextView name;
        TextView type;
        TextView cost;
        TextView addButton;
        TextView expiry;
        TextView offerLabel;

        public MenuItemHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.menu_child_item_name);
            type = (TextView) convertView.findViewById(R.id.menu_child_item_type);
            cost = (TextView) convertView.findViewById(R.id.menu_item_cost);
            addButton = (TextView) convertView.findViewById(R.id.menu_item_add_btn);
            expiry = (TextView) convertView.findViewById(R.id.menu_item_expiry);
            offerLabel = (TextView) convertView.findViewById(R.id.offer_label);
            if (!isBookOnline.equalsIgnoreCase("1")) {
                addButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holds the title and checkbox of one filter row, looked up once per inflated row.
     */
    private class FilterItemHolder {
        TextView title;
        CheckBox checkBox;

        public FilterItemHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.title_view);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_view);
        }
    }

    /**
     * Gives the button the filled look with white "remove" text when active, or the bordered look
     * with primary-colored "add" text otherwise, and stores the price in its tag for the click
     * listener.
     */
    private void updatePriceButton(TextView button, boolean isActive, Price price) {
        if (isActive) {
            button.setBackground(filledDrawable);
            button.setTextColor(Color.WHITE);
            button.setText(getString(R.string.button_text_remove).toUpperCase());
        } else {
            button.setBackground(borderDrawable);
            button.setTextColor(primaryColor);
            button.setText(getString(R.string.button_text_add).toUpperCase());
        }
        button.setTag(price);
    }

    /**
     * True when the id is in either map; a null map counts as not containing it.
     */
    private boolean isPriceSelected(String id) {
        return (serviceIdMap != null && serviceIdMap.containsKey(id))
                || (packageIdMap != null && packageIdMap.containsKey(id));
    }

    /**
     * The home button hides the keyboard and runs onBackPressed 250 ms later, so up navigation
     * returns the same results per mode as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            KeyboardUtils.hideKeyboard(this, getCurrentFocus());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, BACK_PRESS_DISMISS_DURATION);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns results per mode: type 2 sends both id maps back with RESULT_OK, type 3 returns the
     * filters, and type 1 and unlisted types cancel. Type 0 plays the reverse reveal with a
     * slide-down, then finishes with RESULT_CANCELED after REVEAL_ANIM_DURATION with no window
     * transition.
     */
    @Override
    public void onBackPressed() {
        if (searchType == 2) {
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.service_id_map_key), serviceIdMap);
            intent.putExtra(getString(R.string.package_id_map_key), packageIdMap);
            setResult(RESULT_OK, intent);
            finish();
        } else if (searchType == 3) {
            finishWithFilters();
        } else if (searchType == 0) {

            // The reverse reveal runs only if it exists and has not started; its start listener
            // clears the field, so a second back press during the delay does not start it again.
            if (revealAnimator != null && !revealAnimator.isStarted()) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                rootLayout.startAnimation(animation);
                revealAnimator.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                        revealAnimator = null;
                    }

                    @Override
                    public void onAnimationEnd() {
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel() {

                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
                revealAnimator.start();
            }
            // The finish is scheduled whether or not the reveal ran, so every type 0 back press
            // closes the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootLayout.setVisibility(View.INVISIBLE);
                    SearchActivity.this.setResult(RESULT_CANCELED);
                    SearchActivity.this.finish();
                    SearchActivity.this.overridePendingTransition(R.anim.no_change, R.anim.no_change);
                }
            }, REVEAL_ANIM_DURATION);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(getBaseContext());
        inflater.inflate(R.menu.activity_search_menu, menu);
        setupDoneButton(menu);
        return true;
    }

    /**
     * The Done item's action view sends its clicks to onClick, and the item is hidden in every
     * mode except type 3.
     */
    private void setupDoneButton(Menu menu) {
        MenuItem doneMenuItem = menu.findItem(R.id.done_button);
        RelativeLayout relativeLayout = (RelativeLayout) doneMenuItem.getActionView();
        relativeLayout.setOnClickListener(this);
        if (searchType != 3) {
            doneMenuItem.setVisible(false);
        }
    }
}
