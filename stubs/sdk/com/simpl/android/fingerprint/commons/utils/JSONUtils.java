package com.simpl.android.fingerprint.commons.utils;

import app.fingerprint.JsonConvertible;
import java.util.List;
import org.json.JSONArray;

/** Stand-in for the device-fingerprint SDK's JSON helper (no registry serves the SDK): renders each item as JSON, in order. */
public final class JSONUtils {
    private JSONUtils() {
    }

    public static JSONArray getJSONArrayFromJsonable(List<? extends JsonConvertible> items) {
        JSONArray array = new JSONArray();
        for (JsonConvertible item : items) {
            array.put(item.toJson());
        }
        return array;
    }
}
