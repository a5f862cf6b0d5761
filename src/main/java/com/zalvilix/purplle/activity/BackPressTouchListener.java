/*
 * Forwards every touch on the attached view to the brands overlay activity as a back press.
 */
package com.zalvilix.purplle.activity;

import android.view.MotionEvent;
import android.view.View;

public final class BackPressTouchListener implements View.OnTouchListener {
    public final BrandsOverlayActivity activity;

    public BackPressTouchListener(BrandsOverlayActivity brandsOverlayActivity) {
        this.activity = brandsOverlayActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int overlayState = BrandsOverlayActivity.DEFAULT_STATE;
        this.activity.onBackPressed();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
