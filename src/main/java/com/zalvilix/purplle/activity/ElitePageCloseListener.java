/*
 * Closes the ElitePageActivity it was built with by calling finish on every click of the view it
 * is attached to.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class ElitePageCloseListener implements View.OnClickListener {
    public final ElitePageActivity activity;

    public ElitePageCloseListener(ElitePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
