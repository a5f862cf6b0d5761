/*
 * Closes the filter dialog if one is given and currently showing, then calls
 * FilterActivity.applyFilters; filters are applied even when the dialog is null or already hidden.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog if it is showing and applies the filters.
 */
public final class FilterDismissClickListener implements View.OnClickListener {

    public final FilterActivity activity;
    public final Dialog dialog;

    public FilterDismissClickListener(FilterActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            boolean showing = dialog.isShowing();
            if (showing) {
                dialog.dismiss();
            }
        }
        this.activity.applyFilters();
    }
}
