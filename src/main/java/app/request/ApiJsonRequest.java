package app.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResultCallback;
import app.helpers.ApiUtils;
import app.helpers.TaggedString;

/**
 * A Volley request of the app's API: sends the app's analytics parameters (device, version, user,
 * session token as "token") as headers and the caller's parameters as the form body of a POST,
 * parses the answer as a JSON object and hands it to the callback with the request (the endpoint
 * name) that was sent.
 */
public class ApiJsonRequest<T> extends Request<JSONObject> {

    private final Context context;
    private final HashMap<String, String> params;
    private final ResultCallback callback;
    private final Object request;

    public ApiJsonRequest(Context context, int method, String url, HashMap<String, String> params,
                          ResultCallback callback, Response.ErrorListener errorListener, Object request, Object requestTag) {
        super(method, url, errorListener);
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public Map<String, String> getHeaders() {
        String code = request instanceof TaggedString ? ((TaggedString) request).text : String.valueOf(request);
        Map<?, ?> analytics = ApiUtils.buildAnalyticsParams(context, code, true);
        HashMap<String, String> headers = new HashMap<>();
        for (Map.Entry<?, ?> entry : analytics.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params != null ? params : new HashMap<>();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (callback != null) {
            callback.onResponse(response, request);
        }
    }
}
