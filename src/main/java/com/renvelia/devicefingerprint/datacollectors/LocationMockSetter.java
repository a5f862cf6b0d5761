/*
 * Static helper that flags the given Location as mocked by calling setMock(true) on it.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.location.Location;

public final class LocationMockSetter {
    public static void setMockLocation( Location location ) {
        location.setMock (true);
    }
}
