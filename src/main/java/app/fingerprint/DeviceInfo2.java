/*
 * Holds one snapshot of device details as plain strings and renders it as a JSONObject through the
 * JsonConvertible contract.
 */
package app.fingerprint;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo2 implements JsonConvertible {

    public String deviceUpTime;

    public String appVersion;

    public String availableMemory;

    public String ipAddress;

    public String deviceManufacturer;

    public String deviceModel;

    @Override
    public final JSONObject toJson() {
        try {
            // Android's org.json put with a null value removes the key instead of storing JSON
            // null, so primaryId and secondaryId never appear, and any field still null here is
            // left out too.
            return new JSONObject()
                    .put("primaryId", null)
                    .put("secondaryId", null)
                    .put("deviceUpTime", this.deviceUpTime)
                    .put("appVersion", this.appVersion)
                    .put("ipAddress", this.ipAddress)
                    .put("availableMemory", this.availableMemory)
                    .put("deviceManufacturer", this.deviceManufacturer)
                    .put("deviceModel", this.deviceModel);
        } catch (JSONException e2) {
            e2.printStackTrace();
            // If building fails, callers get an empty object rather than an exception.
            return new JSONObject();
        }
    }
}
