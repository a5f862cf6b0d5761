package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.R;

import app.ui.FilterChildAdapter;

/**
 * The delayed adapter setup of the filter screen: makes the child-value adapter for the selected
 * filter and puts it on the child list.
 */
public final class FilterAdapterRunnable implements Runnable {
    public final FilterActivity activity;

    public FilterAdapterRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FilterChildAdapter adapter = new FilterChildAdapter();
        adapter.activity = activity;
        adapter.filterActivity = activity;
        adapter.childListener = new FilterActivityRef(activity);
        adapter.currencySymbol = activity.getString(R.string.rupee_symbol);
        activity.childAdapter = adapter;
        activity.binding.firstvalue.setAdapter(adapter);
        new FilterLoadTask(activity).run();
    }
}
