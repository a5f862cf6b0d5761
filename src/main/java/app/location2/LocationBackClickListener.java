/*
 * Click listener that forwards every click to the held map activity's back handling, so the
 * clicked view acts like the back key.
 */
package app.location2;

import android.view.View;

import com.zalvilix.purplle.activity.location.LocationMapActivity;

public final class LocationBackClickListener implements View.OnClickListener {

    public final LocationMapActivity activity;

    public LocationBackClickListener(final LocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
