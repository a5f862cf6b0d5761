/*
 * A Gson-mapped holder for one link entry: an API URL, a deeplink, header text and a URL, each
 * read from a JSON key spelled the same as its field. Setters let callers overwrite any of them
 * after parsing, and no value is checked or normalised.
 */
package com.zalvilix.purplle.model.pdpBlush;

import com.google.gson.annotations.SerializedName;

public class AdditionalDeeplinks {

    @SerializedName("apiUrl")
    private String apiUrl;

    @SerializedName("deeplink")
    private String deeplink;

    @SerializedName("headerText")
    private String headerText;

    @SerializedName("url")
    private String url;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
