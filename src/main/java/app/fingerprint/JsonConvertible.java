/*
 * One-method contract for objects that render themselves as a JSONObject, as DeviceInfo2 does.
 */
package app.fingerprint;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}
