/*
 * Plain mutable holder for an API URL, a deep link and a header text, each read and written
 * through its paired getter and setter with no checks.
 */
package com.zalvilix.purplle.model.ItemDetail;

public class APIDetail {

    /**
     * Fields are package-private, so classes in this package can also read them directly.
     */
    String apiUrl;
    String deepLink;
    String headerText;

    public String getApiUrl() {
        return apiUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
