/*
 * Static check of whether a Location is mocked, choosing the platform call by SDK level on each
 * call. Any Throwable, such as a NullPointerException from a null location, is logged through
 * ErrorLogger and answered with false, so callers never see an exception.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.location.Location;
import android.os.Build;

import com.renvelia.devicefingerprint.tools.ErrorLogger;

public final class LocationMockChecker {
    // Location.isMock() is available from API 31, older versions use isFromMockProvider()
    public static final boolean isMockLocation( Location location ) {
        try {
            int version = Build.VERSION.SDK_INT;
            if ( version >= Build.VERSION_CODES.S ) {
                return location.isMock ();
            } else {
                return location.isFromMockProvider ();
            }
        } catch (Throwable t) {
            ErrorLogger.log (t);
            return false;
        }
    }
}
