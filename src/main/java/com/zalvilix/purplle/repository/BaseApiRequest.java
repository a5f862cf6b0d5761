/*
 * Serves as the shared base for requests and is also the ResultCallback that ApiUtils reports back
 * to. A subclass constructor picks GET when the method string is "get" (case ignored) and POST
 * otherwise. onResponse maps the JSON reply onto responseType with Gson, and reportEvent turns a
 * reported failure into an error Resource. The tag passed at the start travels with every pair, so
 * observers can tell which request a state belongs to. Every update uses setValue, so construction
 * and the callbacks must run on the main thread.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.HashMap;

import org.json.JSONObject;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import helpers.NetworkUtils;
import app.helpers.TaggedString;

/**
 * Starts one GET or POST on construction and publishes each state to liveData as a pair of Resource
 * and tag: loading, then success or error, or a network error when offline.
 */
public abstract class BaseApiRequest<T, M, V> implements ResultCallback<TaggedString> {

    /**
     * Used by onResponse and reportEvent for string resources and toasts.
     */
    public final Context context;
    /**
     * Class that Gson targets in onResponse; it has to match the shape of the JSON reply.
     */
    public final Class<V> responseType;
    /**
     * Field initializers run before the constructor body, so liveData exists before the fetch writes
     * to it.
     */
    public final MutableLiveData<Pair<T, M>> liveData = new MutableLiveData<>();

    /**
     * Both fields are assigned before the fetch starts, because onResponse reads context and
     * responseType.
     */
    public BaseApiRequest(String method, Context context, HashMap<String, String> params,
                          TaggedString taggedString, Class<V> responseType,
                          int widgetPosition) {
        this.context = context;
        this.responseType = responseType;
        // Any method string other than "get" (case ignored) is sent as POST; a null method throws
        // NullPointerException here.
        if (method.equalsIgnoreCase("get"))
            fetchGet(context, params, taggedString);
        else
            fetchPost(context, params, taggedString);
    }

    /**
     * Five-argument form used by most subclasses; it assigns the fields and starts the fetch in
     * the same order as the six-argument form.
     */
    public BaseApiRequest(String method, Context context, HashMap<String, String> params,
                          TaggedString taggedString, Class<V> responseType) {
        this.context = context;
        this.responseType = responseType;
        if (method.equalsIgnoreCase("get"))
            fetchGet(context, params, taggedString);
        else
            fetchPost(context, params, taggedString);
    }

    /**
     * When online, publishes loading and then hands off to ApiUtils with this object as the
     * callback; when offline, publishes networkError, shows a short toast and sends nothing.
     */
    public final void fetchPost(Context context, HashMap<String, String> params, TaggedString tag) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The raw Pair cast lets a Resource and tag pair go into the generic Pair<T, M>
            // LiveData without a compile-time type check.
            liveData.setValue((Pair) Pair.create(Resource.loading(), tag));
            ApiUtils.sendPostRequest(context, params, tag, this);
        } else {
            liveData.setValue((Pair) Pair.create(Resource.networkError(), tag));
            Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as fetchPost, but it calls ApiUtils.sendRequest and passes null as its fourth
     * argument.
     */
    public final void fetchGet(Context context, HashMap<String, String> params, TaggedString tag) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            liveData.setValue((Pair) Pair.create(Resource.loading(), tag));
            ApiUtils.sendRequest(context, params, tag, null, this);
        } else {
            liveData.setValue((Pair) Pair.create(Resource.networkError(), tag));
            Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject response, TaggedString data) {
        TaggedString tag = data;
        // A null response is published as an error, with the generic message in both text slots,
        // and a toast is shown.
        if (response != null) {
            String res = response.toString();
            Gson gson = new Gson();
            // The JSONObject is turned back into text so Gson can map it; Gson ignores JSON fields
            // that responseType lacks and throws JsonSyntaxException when the shapes conflict.
            V responseObj = gson.fromJson(res, responseType);
            liveData.setValue((Pair) Pair.create(Resource.success(responseObj), tag));
        } else {
            liveData.setValue((Pair) Pair.create(Resource.error(context.getString(R.string.something_went_wrong),
                    context.getString(R.string.something_went_wrong), null, null), tag));
            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void reportEvent(String analytics, String url, String screenName, int method, TaggedString data, String screen) {
        TaggedString tag = data;
        // A null or empty url is replaced by the generic message as the first error argument, and
        // the other values go to Resource.error as they are; unlike onResponse, this path shows no
        // toast.
        liveData.setValue((Pair) Pair.create(Resource.error(url == null || url.isEmpty() ? context.getString(R.string.something_went_wrong) : url, screenName, method, screen, analytics), tag));
    }
}
