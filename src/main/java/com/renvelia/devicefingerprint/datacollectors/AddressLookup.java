/*
 * Static helper that asks the Geocoder for at most one address at the given coordinates, with the
 * result delivered to the callback.
 */
package com.renvelia.devicefingerprint.datacollectors;

import android.location.Geocoder;

public final class AddressLookup {
  public static void requestAddress(
      Geocoder geocoder,
      double latitude,
      double longitude,
      GeocodeListenerAdapter callback
  ) {
    geocoder.getFromLocation(latitude, longitude, 1, callback);
  }
}
