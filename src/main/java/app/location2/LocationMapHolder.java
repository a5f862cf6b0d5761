/*
 * Keeps a fixed reference to a map activity, set once at construction.
 */
package app.location2;

import com.zalvilix.purplle.activity.location.LocationMapActivity;

public final class LocationMapHolder {

    public final LocationMapActivity activity;

    public LocationMapHolder(final LocationMapActivity activity) {
        this.activity = activity;
    }

}
