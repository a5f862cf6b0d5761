/*
 * Lets the user pick filters in one of two modes chosen by an intent flag. Review mode picks
 * certified users and star ratings, several at once. Order mode picks one order type and one time
 * range. Starting values come from intent extras, and populateFilterItems turns them into
 * FilterItem rows for a FilterAdapter. Row clicks write back into selectedParams or into
 * filterType and filterTime. Apply returns the choice as an activity result and finishes; back
 * compares the current choice to the starting string and asks before leaving with a change, while
 * clear resets the state and rebuilds the list.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ActivityUtils;
import app.ui.FilterAdapter;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.FilterItem;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.apache.commons.lang.StringUtils;

public class ReviewFilterActivity extends AndroidBaseActivity implements View.OnClickListener, ItemClickListener {
    public RecyclerView filterListView;
    /**
     * Chosen review parameters. Insertion order is kept, so the joined result lists them in the
     * order added, and a repeated code in the incoming string, e.g. "r5,r5", is stored once.
     */
    public LinkedHashSet<String> selectedParams;
    public ArrayList<FilterItem> filterItems;
    public boolean isOrderFilter;
    /**
     * Comma-joined starting value; onBackPressed compares against it, ignoring case, to decide
     * whether to ask before leaving. onCreate replaces the space with the intent extra, which may
     * be null.
     */
    public String initialParam = " ";
    /**
     * Extra time options listed after "Past 6 months" in order mode; each string serves as both
     * label and parameter.
     */
    public ArrayList<String> years;
    /**
     * Order-mode choices. These defaults (all orders, past 180 days) hold in review mode, while
     * order mode overwrites them from intent extras in onCreate.
     */
    public String filterType = "all";
    public String filterTime = "180"; // 180 days


    /**
     * Display types handed to FilterAdapter with each row: section header, multi-select review
     * option, order type option and time option.
     */
    private static final int HEADER = 1;
    private static final int REVIEW = 2;
    private static final int ORDER_TYPE = 3;
    private static final int ORDER_TIME = 4;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.review_filter_layout);
        isOrderFilter = getIntent().getBooleanExtra(getString(R.string.is_order_filter_key), false);
        years = getIntent().getStringArrayListExtra(getString(R.string.years_filter_key));
        ActivityUtils.configureWindow(this);
        ActivityUtils.configureInsets(this);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            ActivityUtils.setScreenTitle(this,"Filter");

        }

        selectedParams = new LinkedHashSet<>();

        initialParam = getIntent().getStringExtra(getString(R.string.filter_param));

        // A missing or blank param leaves nothing selected; otherwise it is split on commas, e.g.
        // "cb,r4" pre-selects the certified and 4-star rows.
        if (initialParam != null && !initialParam.trim().isEmpty()) {
            if (initialParam.contains(",")) {
                String[] allParams = initialParam.split(",");
                Collections.addAll(selectedParams, allParams);
            } else {
                selectedParams.add(initialParam);
            }
        }

        if (isOrderFilter) {
            // Order mode takes type and time from separate extras, and either is null when that
            // extra was not passed.
            filterType = getIntent().getStringExtra(getString(R.string.filter_type_param));
            filterTime = getIntent().getStringExtra(getString(R.string.filter_time_param));
        }

        filterListView = findViewById(R.id.filter_list);
        filterListView.setLayoutManager(new LinearLayoutManager(this));


        TextView applyBtn = findViewById(R.id.apply_button);
        applyBtn.setOnClickListener(this);

        // Must run after selectedParams is filled, because createFilterItem reads it to pre-tick
        // rows.
        populateFilterItems();

        setPageInfo("my_orders_filter","default",StringUtils.EMPTY);
        // The page view is tracked only in order mode, after the page info is set for both modes.
        if (isOrderFilter)
            AnalyticsTracker.trackPageView(
                    getApplicationContext(),
                    "my_orders_filter",
                    "default",
                    "",
                    "page",
                    "");



    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The clear entry uses a custom action view, so its taps reach onClick rather than
        // onOptionsItemSelected.
        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.reviews_filter_menu, menu);
        RelativeLayout clear = (RelativeLayout) menu.findItem(R.id.clear).getActionView();
        clear.setOnClickListener(this);
        super.onCreateOptionsMenu(menu);
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        String result;
        // Rebuilds the string in the same format as the incoming param: review codes joined by
        // commas, or "type,time" in order mode, e.g. "all,180", with just the type when the time
        // is blank.
        if (!isOrderFilter)
            result = StringUtils.join(selectedParams.toArray(), ",");
        else if (filterTime != null && !filterTime.trim().isEmpty())
            result = filterType + "," + filterTime;
        else
            result = filterType;

        // Any difference, ignoring case, shows a dialog whose two buttons are handled by the
        // listener classes; with no difference the screen closes normally.
        if (!result.equalsIgnoreCase(initialParam)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.exit_filter));
            alert.setMessage(getString(R.string.filter_alert_message));
            alert.setPositiveButton(getString(R.string.tv_apply_and_exit), new ReviewFilterDialogListener(ReviewFilterActivity.this));
            alert.setNegativeButton(getString(R.string.exit_anywway_text), new ReviewFilterCancelListener(ReviewFilterActivity.this));
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            KeyboardUtils.applyDialogInsets(this, alertDialog);
        } else
            super.onBackPressed();

        // The slide-down exit animation is set in both branches, including while the dialog is
        // still showing.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onClick(View v) {
        // Clear empties the review selections. In order mode it restores all orders and the past
        // 180 days in both the set and the fields, then rebuilds the list so the checkmarks
        // redraw.
        if (v.getId() == R.id.clear) {
            selectedParams.clear();
            if (isOrderFilter) {
                selectedParams.add("all");
                selectedParams.add("180");
                filterType = "all";
                filterTime = "180";
            }

            populateFilterItems();

        } else if (v.getId() == R.id.apply_button) {
            if (!isOrderFilter)
                returnFilterResult();
            else
                returnOrderFilterResult();
        }
    }

    /**
     * A row starts checked only if its parameter is in selectedParams; header rows pass an empty
     * parameter.
     */
    public final FilterItem  createFilterItem(int displayType, String name, String parameter) {
        FilterItem filterItem = new FilterItem();
        filterItem.setName(name);
        filterItem.setParameter(parameter);
        filterItem.setDisplayType(displayType);

        if (selectedParams.contains(parameter))
            filterItem.setChecked(true);

        return filterItem;
    }

    /**
     * Builds a fresh filterItems list and a new adapter on each call, so the positions given to
     * onItemClick index the latest list.
     */
    public final void populateFilterItems() {
        filterItems = new ArrayList<>();

        if (!isOrderFilter) {
            filterItems.add(createFilterItem(REVIEW, "By Certified Users", "cb"));

            filterItems.add(createFilterItem(REVIEW, "With rating  of 5 stars", "r5"));
            filterItems.add(createFilterItem(REVIEW, "With rating  of 4 stars", "r4"));
            filterItems.add(createFilterItem(REVIEW, "With rating  of 3 stars", "r3"));
            filterItems.add(createFilterItem(REVIEW, "With rating  of 2 stars", "r2"));
            filterItems.add(createFilterItem(REVIEW, "With rating  of 1 star", "r1"));


        } else {
            // The order rows are laid out in fixed positions that onItemClick relies on: 0 is a
            // header, 1 to 3 are order types, 4 is a header, 5 is the past 6 months and 6 onward
            // is one row per year.
            filterItems.add(createFilterItem(HEADER, "ORDER TYPE",""));

            filterItems.add(createFilterItem(ORDER_TYPE, "Orders", "all"));
            filterItems.add(createFilterItem(ORDER_TYPE, "Open orders", "opened"));
            filterItems.add(createFilterItem(ORDER_TYPE, "Cancelled orders", "cancelled"));
            filterItems.add(createFilterItem(HEADER, "TIME FILTER","" ));
            filterItems.add(createFilterItem(ORDER_TIME, "Past 6 months", "180"));


            if (years!=null && !years.isEmpty()) {
                for(String year : years) {
                    filterItems.add(createFilterItem(ORDER_TIME, year, year));
                }
            }
        }

        FilterAdapter filterAdapter = new FilterAdapter(this, filterItems, this);
        filterListView.setAdapter(filterAdapter);
    }

    @Override
    public final void onItemClick(View view, int aPosition, Object item) {
        // In review mode the adapter passes the new checked state as a Boolean, and the row's
        // parameter is added or removed. In order mode it passes the FilterItem itself.
        if (!isOrderFilter) {
            if ((Boolean) item)
                selectedParams.add(filterItems.get(aPosition).getParameter());
            else
                selectedParams.remove(filterItems.get(aPosition).getParameter());
        } else {
            FilterItem filterItem = (FilterItem) item;
            // Positions above 4 lie after the time header, so e.g. position 6 (the first year)
            // sets filterTime, while positions 1 to 3 set filterType.
            if(aPosition > 4) {
                filterTime = filterItem.getParameter();
            }else {
                filterType = filterItem.getParameter();
            }

        }
    }


    public final void returnFilterResult() {
        Intent returnIntent = new Intent();

        // Returns the codes comma-joined, e.g. "cb,r5", together with how many are selected (2
        // here).
        returnIntent.putExtra(getString(R.string.filter_param), StringUtils.join(selectedParams.toArray(), ","));
        returnIntent.putExtra(getString(R.string.filter_count), selectedParams.size());

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    public final void returnOrderFilterResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(getString(R.string.filter_type_param), filterType);
        // The time range is returned only with the all-orders type; open or cancelled orders send
        // the type alone.
        if(filterType.equalsIgnoreCase("all")) {
            returnIntent.putExtra(getString(R.string.filter_time_param), filterTime);
        }

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }


}
