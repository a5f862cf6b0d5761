/*
 * Static helper requesting at most one address at the coordinates from the Geocoder, delivered to
 * the callback.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.location.Geocoder;

public final class ReverseGeocoder {
  public static void requestAddress(
      Geocoder geocoder, double latitude, double longitude, GeocodeCallback callback
  ) {
    geocoder.getFromLocation(latitude, longitude, 1, callback);
  }
}
