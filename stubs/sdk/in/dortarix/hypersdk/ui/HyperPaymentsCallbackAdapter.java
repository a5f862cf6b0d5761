/*
 * Stand-in for the payment SDK's callback type (in.dortarix.hypersdk.ui, not served by any
 * registry): the app subclasses it to receive the SDK's events as JSON.
 */
package in.dortarix.hypersdk.ui;

import org.json.JSONObject;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject event, DortarixResponseHandler responseHandler);
}
