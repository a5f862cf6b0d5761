/*
 * Dialog button handler for the review filter screen. It returns the order filter result when the
 * activity's isOrderFilter flag is set and the regular filter result otherwise; the button index
 * is not checked.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

public final class ReviewFilterDialogListener implements DialogInterface.OnClickListener {
    public final ReviewFilterActivity activity;

    public ReviewFilterDialogListener(ReviewFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReviewFilterActivity reviewFilterActivity = this.activity;
        if (!reviewFilterActivity.isOrderFilter) {
            reviewFilterActivity.returnFilterResult();
        } else {
            reviewFilterActivity.returnOrderFilterResult();
        }
    }
}
