package app.ui.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that always snaps to the top of the viewport.
 */
public final class TopSnapSmoothScroller extends LinearSmoothScroller {

    public TopSnapSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // Aligns the target's top with the list's top instead of the default minimal scroll.
        return SNAP_TO_START;
    }
}
