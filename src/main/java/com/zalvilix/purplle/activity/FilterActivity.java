/*
 * Shows a two-pane filter screen, with filter groups on one list and the options of the selected
 * group on the other, and returns the chosen filters to the caller as one query string. onCreate
 * binds the views, reads the intent extras and calls loadFilters. That method sends a "filters/v2"
 * request built from the current selection. onResponse then rebuilds parentItems, childItemLists
 * and selectedChildren from the server's echo and refreshes the adapters. onFilterSelected edits
 * selectedChildren and reloads, so every change makes a server round trip. The flags
 * hasPendingChange, isFilterChanged, isCleared and shouldScrollToSelection decide how much of the
 * UI each response rebuilds.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.filter.FilterChildItem;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.filter.FilterOptions;
import com.zalvilix.purplle.model.filter.FilterParentItem;
import com.zalvilix.purplle.model.filter.FilterResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.FilterChildAdapter;
import app.ui.FilterParentAdapter;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.ui.binding.ListViewBinding;
import app.model2.ProductDetails2;
import app.core2.FontUtils;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FilterActivity extends AndroidBaseActivity implements View.OnClickListener, ResultCallback<Object>,
        MessageCallback {

    public static final int UNSET_VALUE = 0;
    /**
     * Index of the focused filter group, used for both parentItems and childItemLists; it can come
     * from the intent and is clamped in onResponse.
     */
    public int selectedPosition = 0;
    public EditText searchEditText;
    public ListViewBinding binding;
    public FilterParentAdapter parentAdapter;
    public FilterChildAdapter childAdapter;
    public ArrayList<FilterParentItem> parentItems;
    /**
     * One option list per filter group, in server order; a list can start with header rows such as
     * the top-picks or more-options labels.
     */
    public ArrayList<ArrayList<FilterChildItem>> childItemLists;
    public View searchBottomLine;
    /**
     * Set after an option is toggled; the next tap on a group reloads from the server instead of
     * only swapping the child list.
     */
    public boolean hasPendingChange;
    /**
     * When true and not cleared, onResponse refreshes only the parent adapter's counts and leaves
     * the child list as it is.
     */
    public boolean isFilterChanged;
    public boolean shouldScrollToSelection;
    /**
     * Set by the clear button so onResponse rebuilds fully and leaves the apply button disabled
     * when nothing is selected.
     */
    public boolean isCleared;
    public FilterActivity activityInstance;
    /**
     * Maps each filter group to its checked options; buildFilterQuery turns it into the query
     * string, and onResponse rebuilds it from the options the server marks as selected.
     */
    public HashMap<FilterParentItem, ArrayList<FilterChildItem>> selectedChildren;
    public ArrayList<FilterChildItem> currentChildList;
    public String selectedDisplayType;
    public boolean isRangeFilterActive;
    public int minPrice;
    public int maxPrice;
    public int defaultMinPrice;
    public int defaultMaxPrice;

    public ArrayList<FilterDetails> filterDetails;
    /**
     * Filled by buildFilterQuery with one group parameter per slot, and sent with analytics events
     * alongside appliedValues.
     */
    public String[] appliedParameters;
    public String[][] appliedValues;
    public String listType;
    public int isElite;
    public String listTypeId = "";
    public String filterQuery;
    /**
     * The query the caller passed in; it seeds the first request and is the baseline for detecting
     * unsaved changes on back and apply.
     */
    public String initialCustomParams;
    public HashMap<String, String> abTestingValues = new HashMap<>();
    public ConstraintLayout searchContainer;
    public String responseXId;
    public Drawable activeButtonDrawable;
    public String listTitle;
    /**
     * Stays true unless applyFilters finds the built query equal to initialCustomParams.
     */
    public boolean isCustomChanged = true;
    public FilterActivity activityRef;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each required view is looked up in turn, and missingId is set before every lookup. If
        // any lookup returns null, control falls out of the nesting to the throw below, which
        // names that view; for example, a missing lv_parent gives "Missing required view with ID:
        // …lv_parent".
        View rootView = getLayoutInflater().inflate(R.layout.activity_new_filter, null, false);
        int missingId = R.id.apply_button;
        PurplleButton applyButton = (PurplleButton) ViewBindings.findChildViewById(rootView, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.bottom_bar;
            ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
            if (bottomBar != null) {
                missingId = R.id.clear_button;
                PurplleTextView clearButton = (PurplleTextView) ViewBindings.findChildViewById(rootView,
                        R.id.clear_button);
                if (clearButton != null) {
                    missingId = R.id.guideline;
                    if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline) != null) {
                        missingId = R.id.lv_child;
                        ListView childListView = (ListView) ViewBindings.findChildViewById(rootView, R.id.lv_child);
                        if (childListView != null) {
                            missingId = R.id.lv_parent;
                            ListView parentListView = (ListView) ViewBindings.findChildViewById(rootView,
                                    R.id.lv_parent);
                            if (parentListView != null) {
                                missingId = R.id.network_error_container;
                                LinearLayout networkErrorContainer = (LinearLayout) ViewBindings.findChildViewById(
                                        rootView, R.id.network_error_container);
                                if (networkErrorContainer != null) {
                                    missingId = R.id.progress_bar;
                                    if ((MaterialProgressBar) ViewBindings.findChildViewById(rootView,
                                            R.id.progress_bar) != null) {
                                        missingId = R.id.rl_progress_bar;
                                        LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(
                                                rootView, R.id.rl_progress_bar);
                                        if (progressContainer != null) {
                                            missingId = R.id.tool_bar_generic;
                                            View toolBar = ViewBindings.findChildViewById(rootView,
                                                    R.id.tool_bar_generic);
                                            if (toolBar != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                binding = new ListViewBinding(rootLayout, applyButton, bottomBar,
                                                        clearButton, childListView, parentListView,
                                                        networkErrorContainer, progressContainer, toolBar);
                                                // Both references point to this activity and are
                                                // handed to adapters, delayed tasks and dialog
                                                // listeners.
                                                activityInstance = this;
                                                activityRef = this;
                                                setContentView(rootLayout);
                                                StringUtils2.setupWindow(this);
                                                StringUtils2.setupToolbar(this);

                                                ActionBar actionBar = getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setHomeAsUpIndicator(R.drawable.cross_vector);
                                                    actionBar.setHomeButtonEnabled(true);
                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                    StringUtils2.setToolbarTitle(this,
                                                            getString(R.string.filters_uppercase));
                                                }

                                                // The search box is inflated as a list header, so it
                                                // scrolls with the options. It stays hidden until a
                                                // group with more than ten non-colour options is
                                                // shown.
                                                LayoutInflater inflater = LayoutInflater.from(this);
                                                View searchViewLayout = inflater.inflate(
                                                        R.layout.new_filter_search_layout, binding.firstvalue, false);
                                                searchEditText = searchViewLayout.findViewById(R.id.child_search_view);
                                                searchBottomLine = searchViewLayout.findViewById(
                                                        R.id.child_search_bottom_line);
                                                searchContainer = searchViewLayout.findViewById(R.id.root);
                                                searchEditText.setTypeface(FontUtils.getTypeface(getBaseContext()));
                                                searchEditText.addTextChangedListener(new FilterTextWatcher(this));
                                                searchEditText.setTypeface(FontUtils.getTypeface(getBaseContext()));
                                                searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                        getResources().getDimensionPixelSize(R.dimen._10ssp));

                                                // Both bottom click targets start disabled;
                                                // onResponse enables them through
                                                // setApplyButtonEnabled once a selection or a
                                                // narrowed price exists.
                                                binding.elitesConfirmBuyText.setEnabled(false);
                                                binding.buttonLlConfirmBuy.setEnabled(false);
                                                binding.elitesConfirmBuyText.setOnClickListener(this);
                                                binding.buttonLlConfirmBuy.setOnClickListener(this);

                                                activeButtonDrawable = ContextCompat.getDrawable(this,
                                                        R.drawable.violet_border_filled_8dp);
                                                ContextCompat.getColor(this, R.color.button_disabled_color);

                                                binding.firstvalue.addHeaderView(searchViewLayout);

                                                binding.firstvalue.setOnScrollListener(new FilterScrollListener(this));

                                                // The caller supplies the list type and id, the
                                                // starting query, the group to focus, the elite
                                                // flag, A/B values and the current price bounds;
                                                // missing ints default to 0.
                                                listType = getIntent().getStringExtra(getString(R.string.list_type));
                                                listTypeId = getIntent().getStringExtra(
                                                        getString(R.string.list_type_id));
                                                initialCustomParams = getIntent().getStringExtra(
                                                        getString(R.string.custom));
                                                selectedPosition = getIntent().getIntExtra(
                                                        getString(R.string.last_selected_position), 0);
                                                listTitle = getIntent().getStringExtra(getString(R.string.title));
                                                isElite = getIntent().getIntExtra(getString(R.string.is_elite), 0);
                                                // This can be null when the extra is absent;
                                                // loadFilters checks for that before merging the
                                                // values into the request.
                                                abTestingValues = (HashMap<String, String>) getIntent()
                                                        .getSerializableExtra(getString(R.string.ab_testing_value));
                                                minPrice = getIntent().getIntExtra(getString(R.string.min_price), 0);
                                                maxPrice = getIntent().getIntExtra(getString(R.string.max_price), 0);
                                                // Starts empty so that the first buildFilterQuery
                                                // call falls back to the stored query.
                                                selectedChildren = new HashMap<>();
                                                // loadFilters must run after the extras are read,
                                                // because the request uses listType, listTypeId and
                                                // initialCustomParams.
                                                loadFilters();
                                                setPageInfo("FILTER", listTypeId, listTitle);

                                                AnalyticsTracker.trackPageView(PurplleApplication.instance,
                                                        "FILTER",
                                                        listTypeId,
                                                        listTitle, getString(R.string.page), responseXId);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required view of the layout is missing
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Reached only when one of the layout lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (a cross icon) goes through onBackPressed, so it gets the same
        // unsaved-changes dialog.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Load filters for particular category
     */
    public final void loadFilters() {
        // When online, it shows the progress container, hides the error container and sends the
        // request; when offline, it shows an error view tagged "filters/v2", whose retry arrives
        // in onMessage.
        if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
            binding.lvSliderLinearLayoutConfirmBuy.setVisibility(View.GONE);
            binding.lvViewLinearLayoutConfirmBuy.setVisibility(View.VISIBLE);
            binding.clConfirmBuy.setVisibility(View.VISIBLE);
            String url = "filters/v2";
            HashMap<String, String> hm = new HashMap<>();
            hm.put(getString(R.string.type), listType);
            hm.put(getString(R.string.type_id), "" + listTypeId);
            // The query comes from the live selection. When nothing is selected, buildFilterQuery
            // returns the stored filterQuery, which is null on the first load, so
            // initialCustomParams is sent. After a clear it is "", so an empty query is sent
            // instead.
            filterQuery = buildFilterQuery(false);
            if (filterQuery == null){
                filterQuery = initialCustomParams;
            }
            hm.put(getString(R.string.custom), filterQuery);
            hm.put(getString(R.string.is_elite), String.valueOf(isElite));
            // A/B values go in last and can overwrite the fixed keys if they share a name.
            if (abTestingValues != null && !abTestingValues.isEmpty()) {
                hm.putAll(abTestingValues);
            }
            // The activity is both the result and the error callback, and "filters/v2" is the
            // identifier seen in onResponse and reportEvent.
            app.api.ApiUtils.sendRequest(this, hm, url, null, this);
        } else {
            binding.lvViewLinearLayoutConfirmBuy.setVisibility(View.GONE);
            binding.clConfirmBuy.setVisibility(View.GONE);
            StringUtils2.showErrorView(this, binding.lvSliderLinearLayoutConfirmBuy, getString(R.string.network_failure_msg), "filters/v2", this);
        }
    }

    @Override
    public final void onResponse(JSONObject response, final Object identifier) {
        String identity = (String) identifier;
        // Both loading and error containers are hidden first, whatever the outcome.
        binding.lvViewLinearLayoutConfirmBuy.setVisibility(View.GONE);
        binding.lvSliderLinearLayoutConfirmBuy.setVisibility(View.GONE);
        if (response != null) {
            Gson gson = new Gson();
            FilterResponse item = gson.fromJson(response.toString(), FilterResponse.class);
            if (item != null && item.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                responseXId = item.getxId();
                if (item.getFilters() != null && item.getFilters().length > 0) {
                    // Every successful response with filters replaces all four collections. The
                    // selection therefore always reflects what the server reports as selected, not
                    // local state.
                    parentItems = new ArrayList<>();
                    childItemLists = new ArrayList<>();
                    filterDetails = new ArrayList<>();
                    selectedChildren = new HashMap<>();
                    for (int i = 0; i < item.getFilters().length; i++) {
                        ArrayList<FilterChildItem> childItems = new ArrayList<>();
                        // Options get a "more options" header only when a top-picks section came
                        // first in the same group.
                        boolean hasTopPicks = false;
                        FilterParentItem parentItem = new FilterParentItem();
                        int selectedCount = 0;
                        // Top picks come first, under their own header row; a header row has no
                        // value and is never counted as selected.
                        if (StringUtils2.isNotEmpty(item.getFilters()[i].getTopPicks())) {
                            hasTopPicks = true;
                            parentItem.setParentName(item.getFilters()[i].getName());
                            parentItem.setParameter(item.getFilters()[i].getParameter());
                            parentItem.setSlug(item.getFilters()[i].getSlug());
                            FilterChildItem childIem = new FilterChildItem();
                            childIem.setHeader(true);
                            childIem.setHeaderText(getString(R.string.top_picks));
                            childIem.setDisplayTYpe(getString(R.string.text));
                            childItems.add(childIem);
                            for (int j = 0; j < item.getFilters()[i].getTopPicks().size(); j++) {
                                ArrayList<FilterOptions> topPicks = item.getFilters()[i].getTopPicks();
                                FilterChildItem childIem1 = new FilterChildItem();
                                childIem1.setChildName(topPicks.get(j).getName());
                                childIem1.setDisplayValue(topPicks.get(j).getDisplayValue());
                                childIem1.setShowCount(topPicks.get(j).getShowCount());
                                childIem1.setValue(topPicks.get(j).getValue());
                                childIem1.setParent(parentItem.getParameter());
                                childIem1.setIsCountHide(topPicks.get(j).getIsCountHide());
                                childIem1.setDisplayTYpe(item.getFilters()[i].getDisplayType());
                                // For a range filter, the default bounds are overwritten by each
                                // range option, so the last one parsed wins.
                                if (item.getFilters()[i].getDisplayType().equalsIgnoreCase("range")) {
                                    defaultMaxPrice = topPicks.get(j).getMaxPrice();
                                    defaultMinPrice = topPicks.get(j).getMinPrice();
                                    childIem1.setMaxPrice(topPicks.get(j).getMaxPrice());
                                    childIem1.setMinPrice(topPicks.get(j).getMinPrice());
                                    childIem1.setSelectedMaximum(topPicks.get(j).getSelectedMaximum());
                                    childIem1.setSelectedMininum(topPicks.get(j).getSelectedMininum());
                                    childIem1.setCount(topPicks.get(j).getProductsCount());
                                    // The value becomes "min-max", and an unset side (-1) falls
                                    // back to the option's bound. For example, selected min 100
                                    // with selected max -1 and bounds 0 to 2000 gives "100-2000";
                                    // both unset gives "0-2000".
                                    String selectedMinimum = topPicks.get(j).getSelectedMininum() != -1 && topPicks.get(j).getSelectedMaximum() != -1 ? String.valueOf(topPicks.get(j).getSelectedMininum()) : topPicks.get(j).getSelectedMininum() != -1 ? String.valueOf(topPicks.get(j).getSelectedMininum()) : topPicks.get(j).getSelectedMaximum() != -1 ? String.valueOf(topPicks.get(j).getMinPrice()) : String.valueOf(topPicks.get(j).getMinPrice());
                                    String selectedMaximum = topPicks.get(j).getSelectedMininum() != -1 && topPicks.get(j).getSelectedMaximum() != -1 ? String.valueOf(topPicks.get(j).getSelectedMaximum()) : topPicks.get(j).getSelectedMininum() != -1 ? String.valueOf(topPicks.get(j).getMaxPrice()) : topPicks.get(j).getSelectedMaximum() != -1 ? String.valueOf(topPicks.get(j).getSelectedMaximum()) : String.valueOf(topPicks.get(j).getMaxPrice());
                                    childIem1.setValue(selectedMinimum + "-" + selectedMaximum);
                                }
                                String selected = topPicks.get(j).isSelected();
                                // An option the server marks "1" is checked and added to this
                                // group's list in selectedChildren, keyed by the new parentItem
                                // object.
                                if (selected != null && selected.equalsIgnoreCase("1")) {
                                    childIem1.setIsChecked(true);
                                    selectedCount++;
                                    if (selectedChildren.get(parentItem) != null) {
                                        currentChildList = selectedChildren.get(parentItem);
                                    } else {
                                        currentChildList = new ArrayList<>();
                                    }
                                    currentChildList.add(childIem1);
                                    selectedChildren.put(parentItem, currentChildList);
                                } else {
                                    childIem1.setIsChecked(false);
                                }
                                childItems.add(childIem1);
                            }

                        }

                        // Regular options follow the same parsing as top picks; the group's name,
                        // parameter and slug are set again here in case there were no top picks.
                        if (StringUtils2.isNotEmpty(item.getFilters()[i].getOptions())) {
                            if (hasTopPicks) {
                                FilterChildItem childIem = new FilterChildItem();
                                childIem.setHeader(true);
                                childIem.setDisplayTYpe(getString(R.string.text));
                                childIem.setHeaderText(getString(R.string.more_options));
                                childItems.add(childIem);
                            }
                            parentItem.setParentName(item.getFilters()[i].getName());
                            parentItem.setParameter(item.getFilters()[i].getParameter());
                            parentItem.setSlug(item.getFilters()[i].getSlug());
                            for (int j = 0; j < item.getFilters()[i].getOptions().size(); j++) {
                                ArrayList<FilterOptions> options = item.getFilters()[i].getOptions();
                                FilterChildItem childIem1 = new FilterChildItem();
                                childIem1.setChildName(options.get(j).getName());
                                childIem1.setDisplayValue(options.get(j).getDisplayValue());
                                childIem1.setShowCount(options.get(j).getShowCount());
                                childIem1.setValue(options.get(j).getValue());
                                childIem1.setParent(parentItem.getParameter());
                                childIem1.setIsCountHide(options.get(j).getIsCountHide());
                                childIem1.setDisplayTYpe(item.getFilters()[i].getDisplayType());
                                if (item.getFilters()[i].getDisplayType().equalsIgnoreCase("range")) {
                                    defaultMaxPrice = options.get(j).getMaxPrice();
                                    defaultMinPrice = options.get(j).getMinPrice();
                                    childIem1.setMaxPrice(options.get(j).getMaxPrice());
                                    childIem1.setMinPrice(options.get(j).getMinPrice());
                                    childIem1.setSelectedMaximum(options.get(j).getSelectedMaximum());
                                    childIem1.setSelectedMininum((options.get(j).getSelectedMininum()));
                                    childIem1.setCount(options.get(j).getProductsCount());
                                    String selectedMinimum = options.get(j).getSelectedMininum() != -1 && options.get(j).getSelectedMaximum() != -1 ? String.valueOf(options.get(j).getSelectedMininum()) : options.get(j).getSelectedMininum() != -1 ? String.valueOf(options.get(j).getSelectedMininum()) : options.get(j).getSelectedMaximum() != -1 ? String.valueOf(options.get(j).getMinPrice()) : String.valueOf(options.get(j).getMinPrice());
                                    String selectedMaximum = options.get(j).getSelectedMininum() != -1 && options.get(j).getSelectedMaximum() != -1 ? String.valueOf(options.get(j).getSelectedMaximum()) : options.get(j).getSelectedMininum() != -1 ? String.valueOf(options.get(j).getMaxPrice()) : options.get(j).getSelectedMaximum() != -1 ? String.valueOf(options.get(j).getSelectedMaximum()) : String.valueOf(options.get(j).getMaxPrice());
                                    childIem1.setValue(selectedMinimum + "-" + selectedMaximum);
                                }
                                String selected = options.get(j).isSelected();
                                if (selected != null && selected.equalsIgnoreCase("1")) {
                                    childIem1.setIsChecked(true);
                                    selectedCount++;
                                    if (selectedChildren.get(parentItem) != null) {
                                        currentChildList = selectedChildren.get(parentItem);
                                    } else {
                                        currentChildList = new ArrayList<>();
                                    }
                                    currentChildList.add(childIem1);
                                    selectedChildren.put(parentItem, currentChildList);
                                } else {
                                    childIem1.setIsChecked(false);
                                }
                                childItems.add(childIem1);
                            }
                        }

                        // A group is kept in parentItems only if it has a name, and its child list
                        // only if it is non-empty; selectedPosition relies on both lists lining up
                        // by index.
                        if (StringUtils2.isNotEmpty(childItems)) {
                            childItemLists.add(childItems);
                        }
                        filterDetails.add(item.getFilters()[i]);
                        // Stored as a string; countSelectedFilters parses it back to an int.
                        parentItem.setSelectedCount(String.valueOf(selectedCount));

                        if (StringUtils2.isNotEmpty(parentItem.getParentName())) {
                            parentItems.add(parentItem);
                        }
                    }
                } else {
                    // No filters at all ends the screen, and the return skips the adapter and
                    // button updates below.
                    Toast.makeText(this, getString(R.string.no_filter), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // After a toggle only the group counts need refreshing, because the child list
                // already shows the user's choice. The delayed FilterLoadTask runs only when a
                // scroll to the selection was asked for.
                if (isFilterChanged && !isCleared) {
                    if (shouldScrollToSelection) {
                        parentAdapter.parents = parentItems;
                        parentAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new FilterLoadTask(activityInstance), 300);
                    } else {
                        parentAdapter.parents = parentItems;
                        parentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Full rebuild, used on first load, after a clear and after switching groups.
                    // The parent adapter is reused if present, or created when it was never built
                    // or was nulled by the clear button.
                    if (StringUtils2.isNotEmpty(parentItems)) {
                        if (parentAdapter != null) {
                            parentAdapter.parents = parentItems;
                            parentAdapter.notifyDataSetChanged();
                        } else {
                            parentAdapter = new FilterParentAdapter(this, parentItems,
                                    activityInstance, this);
                            binding.lvProductListCart.setAdapter(parentAdapter);
                        }

                        if (childItemLists != null) {
                            // Clamps a stale position from the intent; for example, position 7
                            // with five groups becomes 4.
                            if (selectedPosition >= childItemLists.size()) {
                                selectedPosition = childItemLists.size() - 1;
                            }
                        }

                        if (childItemLists != null) {
                            // The first row's display type decides how the child list is drawn;
                            // the catch absorbs an empty list or a position of -1.
                            try {
                                selectedDisplayType = childItemLists.get(selectedPosition).get(0).getDisplayTYpe();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // FilterAdapterRunnable is posted to run 300 ms later on this thread's
                            // looper.
                            new Handler().postDelayed(new FilterAdapterRunnable(this), 300);

                            // Search is offered only for groups with more than ten rows whose
                            // display type is not "color". The text is reset so an old query does
                            // not filter the new group.
                            if (childItemLists.get(selectedPosition).size() > 10 && !childItemLists.get(selectedPosition).get(0).getDisplayTYpe().equalsIgnoreCase("color")) {
                                searchEditText.setText("");
                                searchContainer.setVisibility(View.VISIBLE);
                                searchEditText.setVisibility(View.VISIBLE);
                                searchBottomLine.setVisibility(View.VISIBLE);
                                if (parentItems != null && parentItems.get(selectedPosition) != null && parentItems.get(selectedPosition).getParentName() != null && !parentItems.get(selectedPosition).getParentName().trim().isEmpty()) {
                                    searchEditText.setHint(getString(R.string.search_shortcut_short_label) + " " + parentItems.get(selectedPosition).getParentName());
                                } else {
                                    searchEditText.setHint(getString(R.string.search_category));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.no_filter), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // Highlights the focused group row in the parent list.
                    binding.lvProductListCart.setItemChecked(selectedPosition, true);
                }

                // At least one group with a selection enables apply. After a clear with nothing
                // selected it stays disabled. Otherwise a price range narrowed from its defaults
                // can still enable it; for example, with defaultMinPrice 0, minPrice 200 and
                // isRangeFilterActive true it is enabled.
                if (countSelectedFilters() > 0) {
                    setApplyButtonEnabled(true);
                } else if (isCleared) {
                    setApplyButtonEnabled(false);
                } else if (minPrice > defaultMinPrice && isRangeFilterActive || defaultMaxPrice > maxPrice && isRangeFilterActive) { // a price range narrowed from its defaults also enables the buttons
                    setApplyButtonEnabled(true);
                } else {
                    if (selectedChildren != null) {
                        // With nothing selected the map is emptied, so the next buildFilterQuery
                        // falls back to the stored query.
                        selectedChildren.clear();
                    }
                    setApplyButtonEnabled(false);
                }
            } else {
                Toast.makeText(PurplleApplication.instance, item.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Counts groups, not options: three brands checked in one group count as 1. parseInt works
     * because onResponse stores each count with String.valueOf.
     */
    public final int countSelectedFilters() {
        int selectedFilterCount = 0;
        if (parentItems != null) {
            for (FilterParentItem parent : parentItems) {
                if (Integer.parseInt(parent.getSelectedCount()) > 0) {
                    selectedFilterCount++;
                }
            }
        }
        return selectedFilterCount;
    }

    @Override
    public final void reportEvent(String msg, String url, String sdetailMsg, int ErrorCode, Object identifier, String module) {

        String identity = (String) identifier;
        binding.lvViewLinearLayoutConfirmBuy.setVisibility(View.GONE);
        binding.lvSliderLinearLayoutConfirmBuy.setVisibility(View.GONE);
        // The apply button's background is restored to the active drawable on any error.
        binding.buttonLlConfirmBuy.setBackground(activeButtonDrawable);

        switch (identity) {
            case "filters/v2":
                // A 406 reloads at once; a retryable status shows the error view with a retry
                // routed through onMessage; any other error only toasts the detail message when
                // there is one.
                if (ErrorCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    if (identity.equals("filters/v2")) {
                        loadFilters();
                    }
                } else if (ApiUtils.isRetryableStatus(ErrorCode)) {
                    String detailMsg = sdetailMsg;
                    if (!StringUtils2.isNotBlank(detailMsg)) {
                        // A blank server message is replaced with a generic one so the error view
                        // never shows empty text.
                        detailMsg = getString(R.string.something_went_wrong);
                    }
                    StringUtils2.showErrorView(this, binding.lvSliderLinearLayoutConfirmBuy, detailMsg, identity, this);
                    binding.clConfirmBuy.setVisibility(View.GONE);
                } else if (StringUtils2.isNotBlank(sdetailMsg)) {
                    Toast.makeText(FilterActivity.this, sdetailMsg, Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * Serialises selectedChildren as "param:v1~v2|param2:v3". For example, brand with a and b plus
     * price with 100-500 gives "brand:a~b|price:100-500", in HashMap iteration order. When
     * isFilterApplied is true it also fills appliedParameters and appliedValues and dispatches a
     * FILTER analytics event.
     */
    public final String buildFilterQuery(boolean isFilterApplied) {
        // With no selection it returns the stored filterQuery field rather than building one; that
        // field can be null, and loadFilters handles that case.
        if (selectedChildren == null || selectedChildren.isEmpty()) {
            if (isFilterApplied) {
                appliedParameters = new String[1];
                appliedValues = new String[1][];
                ProductDetails2 productDetails = AnalyticsTracker.newOptionedEvent(listTitle,
                        getString(R.string.default_str),
                        getString(R.string.default_str),
                        listType,
                        listTypeId,
                        "Listing_" + listType,
                        listTypeId, appliedParameters,
                        appliedValues,
                        responseXId, 0);
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails, "FILTER");
            }
            return filterQuery;
        }
        StringBuilder filterQuery = new StringBuilder();

        // Arrays are sized to the map, so a group skipped for an empty list leaves a null slot at
        // the end, because filterCount does not advance for it.
        appliedParameters = new String[selectedChildren.size()];
        appliedValues = new String[selectedChildren.size()][];

        int filterCount = 0;

        for (Map.Entry<FilterParentItem, ArrayList<FilterChildItem>> entry : selectedChildren.entrySet()) {
            FilterParentItem parentItem = entry.getKey();
            ArrayList<FilterChildItem> childList = entry.getValue();

            if (childList == null || childList.size() <= 0) {
                continue;
            }

            // The separator is written before each group after the first, so skipped groups add no
            // stray "|".
            if (filterCount > 0) {
                filterQuery.append("|");
            }

            filterQuery.append(parentItem.getParameter()).append(":");

            String[] childValues = new String[childList.size()];

            for (int i = 0; i < childList.size(); i++) {
                // join multiple children with ~
                if (i > 0) {
                    filterQuery.append("~");
                }
                filterQuery.append(childList.get(i).getValue());
                if (isFilterApplied) {
                    childValues[i] = childList.get(i).getValue();
                }
            }

            if (isFilterApplied) {
                appliedParameters[filterCount] = parentItem.getParameter();
                appliedValues[filterCount] = childValues;
            }

            filterCount++;
        }

        if (isFilterApplied) {
            ProductDetails2 productDetails = AnalyticsTracker.newOptionedEvent(listTitle,
                    getString(R.string.default_str),
                    getString(R.string.default_str),
                    listType,
                    listTypeId,
                    "Listing_" + listType,
                    listTypeId, appliedParameters,
                    appliedValues,
                    responseXId, 0);
            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails, "FILTER");
        }

        return filterQuery.toString();
    }

    /**
     * In group mode, childListSize holds the tapped group's position. In option mode, value and
     * name describe the toggled option and isChildChecked its new state.
     */
    public final void onFilterSelected(boolean isParentView, String value, String name, int childListSize, boolean isChildChecked) {
        if (isParentView) {
            selectedPosition = childListSize;
            binding.lvProductListCart.setItemChecked(childListSize, true);
            searchContainer.setVisibility(View.GONE);
            searchEditText.setVisibility(View.GONE);
            searchBottomLine.setVisibility(View.GONE);
            // Resetting these flags makes the next onResponse take the full-rebuild branch for the
            // new group.
            isFilterChanged = false;
            isCleared = false;
            shouldScrollToSelection = false;
            // With no pending toggle the child list is swapped locally. After a toggle the screen
            // reloads instead, so counts and options match the server.
            if (!hasPendingChange) {
                if (childItemLists != null && selectedPosition <= childItemLists.size()) {
                    if (childAdapter != null) {
                        ArrayList<FilterChildItem> childItems = childItemLists.get(selectedPosition);
                        childAdapter.setItems(childItemLists.get(selectedPosition).get(0).getDisplayTYpe(), childItems);
                        if (childItemLists.get(selectedPosition).size() > 10 && !childItemLists.get(selectedPosition).get(0).getDisplayTYpe().equalsIgnoreCase("color")) {
                            searchContainer.setVisibility(View.VISIBLE);
                            searchEditText.setVisibility(View.VISIBLE);
                            searchBottomLine.setVisibility(View.VISIBLE);
                            searchEditText.setText("");
                            if (name != null && !name.trim().isEmpty()) {
                                searchEditText.setHint(getString(R.string.search_shortcut_short_label) + " " + name);
                            } else {
                                searchEditText.setHint(getString(R.string.search_category));
                            }
                        }
                    }
                }
            } else {
                loadFilters();
                hasPendingChange = false;
            }
            // Analytics for a group tap sends the group name as the single value, together with
            // whatever appliedParameters last held.
            appliedValues = new String[1][];
            String[] childValues = new String[1];
            childValues[0] = name;
            appliedValues[0] = childValues;
            ProductDetails2 productDetails = AnalyticsTracker.newOptionedEvent(listTitle,
                    getString(R.string.filter_value),
                    getString(R.string.default_str),
                    listType,
                    listTypeId,
                    getString(R.string.filter_untranslatable),
                    getString(R.string.filter_untranslatable),
                    appliedParameters,
                    appliedValues,
                    responseXId, 0);
            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails,
                    "FILTER");
        } else {
            if (selectedPosition < parentItems.size()) {
                Integer.parseInt(parentItems.get(selectedPosition).getSelectedCount());
            }
            if (parentItems != null && !parentItems.isEmpty()) {
                // The current group's checked list is fetched; the new item is matched against it
                // by FilterChildItem's equality when adding or removing.
                currentChildList = selectedChildren.get(parentItems.get(selectedPosition));
            }

            if (currentChildList == null) {
                currentChildList = new ArrayList<>();
            }

            FilterChildItem filterChildItem = new FilterChildItem();
            filterChildItem.setChildName(name);
            filterChildItem.setValue(value);

            if (isChildChecked) {
                if (!currentChildList.contains(filterChildItem)) {
                    currentChildList.add(filterChildItem);
                }
            } else {
                if (currentChildList.contains(filterChildItem)) {
                    currentChildList.remove(filterChildItem);
                }
            }
            // These flags make onResponse refresh only the parent counts, and make the next group
            // tap reload first.
            hasPendingChange = true;
            isFilterChanged = true;
            shouldScrollToSelection = false;
            isCleared = false;
            if (parentItems != null && !parentItems.isEmpty()) {
                // The list is written back under the focused group before reloading, so
                // buildFilterQuery sends the new selection.
                selectedChildren.put(parentItems.get(selectedPosition), currentChildList);
            }
            loadFilters();
        }
    }

    /**
     * Switches enabled state, text colours and background together so the two bottom targets
     * always match.
     */
    public final void setApplyButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.buttonLlConfirmBuy.setEnabled(true);
            binding.elitesConfirmBuyText.setEnabled(true);
            binding.buttonLlConfirmBuy.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.elitesConfirmBuyText.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.buttonLlConfirmBuy.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.violet_border_filled_8dp));
        } else {
            binding.buttonLlConfirmBuy.setEnabled(false);
            binding.elitesConfirmBuyText.setEnabled(false);
            binding.buttonLlConfirmBuy.setTextColor(ContextCompat.getColor(this, R.color.disabled_button_text_color));
            binding.elitesConfirmBuyText.setTextColor(ContextCompat.getColor(this, R.color.disabled_button_text_color));
            binding.buttonLlConfirmBuy.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.grey_filled_rectangle_8dp));
        }
    }

    @Override
    public final void onBackPressed() {
        boolean doExit = false;
        // The live query is compared, trimmed and case-insensitive, with the one passed in. If
        // initialCustomParams is null, any non-empty query counts as changed.
        String buildFilterQuery = buildFilterQuery(false);
        if (StringUtils2.isNotEmpty(buildFilterQuery) && !buildFilterQuery.trim().equalsIgnoreCase(initialCustomParams)) {
            if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
                // A non-cancellable dialog offers close, exit anyway, or apply and exit through
                // its three listeners. The activity stays open while the dialog is showing.
                final Dialog dialog = new Dialog(this);
                LayoutInflater inflate = getLayoutInflater();
                View dialogView = inflate.inflate(R.layout.filter_custom_alert_dialog, null);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);

                View crossIcon = dialogView.findViewById(R.id.iv_cross_icon);
                crossIcon.setOnClickListener(new DismissFilterClickListener(dialog));

                View exitAnyWay = dialogView.findViewById(R.id.tv_exit_anyway);
                exitAnyWay.setOnClickListener(new DialogDismissClickListener(activityRef, dialog));

                View applyAndExit = dialogView.findViewById(R.id.tv_apply_exit);
                applyAndExit.setOnClickListener(new FilterDismissClickListener(activityRef, dialog));
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                ProductDetails2 productDetails = AnalyticsTracker.newOptionedEvent(listTitle,
                        getString(R.string.filter_close),
                        getString(R.string.default_str),
                        listType,
                        listTypeId,
                        getString(R.string.filter_untranslatable),
                        getString(R.string.filter_untranslatable),
                        appliedParameters,
                        appliedValues,
                        responseXId, 0);
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails,
                        "FILTER");
            } else {
                // Offline, the screen exits without asking, since applying would need a reload.
                doExit = true;
            }
        } else {
            doExit = true;
        }
        if (doExit) {
            super.onBackPressed();
        }
        // The slide-down transition is requested on every back press, including when the dialog
        // keeps the screen open.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.apply_button:
                applyFilters();
                break;
            case R.id.clear_button:
                // Clear empties the selection and the stored query, resets to the first group and
                // the default prices, and drops both adapters so onResponse builds fresh ones.
                if (selectedChildren != null) {
                    selectedChildren.clear();
                }
                selectedPosition = 0;
                isCleared = true;
                filterQuery = "";
                parentAdapter = null;
                childAdapter = null;
                minPrice = defaultMinPrice;
                maxPrice = defaultMaxPrice;
                loadFilters();
                ProductDetails2 productDetails = AnalyticsTracker.newOptionedEvent(listTitle,
                        getString(R.string.filter_clear),
                        getString(R.string.default_str),
                        listType,
                        listTypeId,
                        getString(R.string.filter_untranslatable),
                        getString(R.string.filter_untranslatable),
                        appliedParameters,
                        appliedValues,
                        responseXId, 0);
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails,
                        "FILTER");
                break;
        }
    }

    public final void applyFilters() {
        Intent returnIntent = new Intent();
        // buildFilterQuery(true) also records the apply analytics event; the query is returned
        // even when it is null or empty.
        String filterQuery = buildFilterQuery(true);
        if (filterQuery != null && filterQuery.equalsIgnoreCase(initialCustomParams)) {
            isCustomChanged = false;
        }
        returnIntent.putExtra(getString(R.string.custom), filterQuery);
        // Tells the caller whether the query differs from the one it passed in, so it can skip
        // reloading when nothing changed.
        returnIntent.putExtra(getString(R.string.filter_untranslatable).toLowerCase(), isCustomChanged);
        returnIntent.putExtra(getString(R.string.filter_count), countSelectedFilters());
        returnIntent.putExtra(getString(R.string.last_selected_position), selectedPosition);
        returnIntent.putExtra(getString(R.string.min_price), minPrice);
        returnIntent.putExtra(getString(R.string.max_price), maxPrice);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public final void onMessage(String identifier) {
        // Retry requests from the error view arrive here with the identifier given to
        // showErrorView; only "filters/v2" is handled.
        switch (identifier) {
            case "filters/v2":
                loadFilters();
                break;
        }
    }
}
