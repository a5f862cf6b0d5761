/*
 * Gson model of an action message from a web page. It carries an action name and value, an
 * optional JavaScript callback name, elite_pro data and two payloads of caller-chosen type T.
 */
package com.zalvilix.purplle.model.Webview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.ElitePro;

public class WebViewActions<T> {

    @SerializedName("elite_pro")
    ElitePro elitePro;

    private boolean isRefershRequired;

    private String action;

    /**
     * eventData and webData share T. When Gson is given the raw class instead of the parameterized
     * type, such as through a TypeToken, they are not built as T.
     */
    private T eventData;

    private T webData;

    private String actionValue;

    /**
     * Null when the payload has no callbackReqd key.
     */
    @Nullable
    @SerializedName("callbackReqd")
    private String jsCallBackMethodName;

    public String getAction() {
        return action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public ElitePro getElitePro() {
        return elitePro;
    }

    public T getEventData() {
        return eventData;
    }

    public boolean getIsRefershRequired() {
        return isRefershRequired;
    }

    @Nullable
    public String getJsCallBackMethodName() {
        return jsCallBackMethodName;
    }

    public T getWebData() {
        return webData;
    }
}
