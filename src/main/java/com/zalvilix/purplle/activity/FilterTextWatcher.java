/*
 * Re-filters the filter activity's child list on every text edit. Both onTextChanged and
 * afterTextChanged pass the current text to the child adapter's filterItems, together with the
 * unfiltered item list for the selected parent position.
 */
package com.zalvilix.purplle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.FilterChildAdapter;

public final class FilterTextWatcher implements TextWatcher {
    public final FilterActivity activity;

    public FilterTextWatcher(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        FilterActivity filterActivity = this.activity;
        FilterChildAdapter filterChildAdapter = filterActivity.childAdapter;
        // A null childAdapter turns the edit into a no-op.
        if (filterChildAdapter != null) {
            // onTextChanged also filters, so each edit runs filterItems twice with the same text.
            filterChildAdapter.filterItems(editable.toString(), filterActivity.childItemLists.get(filterActivity.selectedPosition));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        FilterActivity filterActivity = this.activity;
        FilterChildAdapter filterChildAdapter = filterActivity.childAdapter;
        if (filterChildAdapter != null) {
            // Prepending an empty string turns the CharSequence into a String.
            filterChildAdapter.filterItems("" + ((Object) charSequence), filterActivity.childItemLists.get(filterActivity.selectedPosition));
        }
    }
}
