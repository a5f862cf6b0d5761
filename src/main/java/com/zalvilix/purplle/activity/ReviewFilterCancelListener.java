/*
 * Finishes the review-filter screen when a dialog button is pressed. The button index and the
 * dialog are both ignored, so any button this listener is attached to finishes the activity.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

public final class ReviewFilterCancelListener implements DialogInterface.OnClickListener {
    public final ReviewFilterActivity activity;

    public ReviewFilterCancelListener(ReviewFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
