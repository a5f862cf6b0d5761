/*
 * Click handler that forwards a tap to the multiple-sellers screen's onBackPressed, so the tapped
 * view acts like the back key.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class MultipleSellersBackClickListener implements View.OnClickListener {

    public final MultipleSellersActivity activity;

    public MultipleSellersBackClickListener(MultipleSellersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
