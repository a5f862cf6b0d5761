/*
 * Holds one request's callback, tag and full URL so that a Volley failure can be forwarded to
 * ApiUtils.handleError with the application context and a null last argument. sendPostRequest
 * builds one for each POST it queues.
 */
package app.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callbacks.ResultCallback;

public final class ErrorHandlerListener implements Response.ErrorListener {
    public final ResultCallback callback;
    public final Context context;
    public final Object requestTag;
    public final String requestUrl;

    public ErrorHandlerListener(Context context, ResultCallback callback, Object requestTag, String requestUrl) {
        this.callback = callback;
        this.context = context;
        this.requestTag = requestTag;
        this.requestUrl = requestUrl;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApiUtils.handleError(context.getApplicationContext(), error, callback, requestTag, requestUrl, null);
    }
}
