/*
 * Stand-in for the payment gateway SDK's HyperServices (in.dortarix.services, which no registry
 * serves). Only the calls the app makes. No payment is ever taken: initiate succeeds, and every
 * process call ends with a process_result that reports the order as not paid (the user backed
 * out), so the app shows its failed/unpaid state.
 */
package in.dortarix.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

public class HyperServices {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HyperPaymentsCallbackAdapter callback;
    private boolean initialised;

    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    /** Warms the SDK's assets for a client; the stand-in has none to fetch. */
    public static void preFetch(Context context, JSONObject payload) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    /** Starts a session; answers initiate_result with status success. */
    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        this.initialised = true;
        JSONObject result = new JSONObject();
        try {
            result.put("status", "success");
            post("initiate_result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a payment request; the order always comes back unpaid, as when the user backs out. */
    public void process(JSONObject request) {
        JSONObject result = new JSONObject();
        try {
            JSONObject payload = request.optJSONObject("payload");
            result.put("orderId", payload == null ? null : payload.optString("orderId", null));
            result.put("status", "backpressed");
            result.put("action", payload == null ? null : payload.optString("action", null));
            post("hide_loader", new JSONObject());
            post("process_result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the session. */
    public void terminate() {
        initialised = false;
        callback = null;
    }

    /** Whether the SDK handled a back press; the stand-in shows no screen of its own, so never. */
    public boolean onBackPressed() {
        return false;
    }

    private void post(String event, JSONObject payload) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("event", event);
        message.put("payload", payload);
        final HyperPaymentsCallbackAdapter target = callback;
        if (target != null) {
            mainHandler.post(() -> target.onEvent(message, null));
        }
    }
}
