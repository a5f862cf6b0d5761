/*
 * Gson data holder for a single string read from the whatsappShareUrl key, null when the response
 * omits it.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Url {
    @SerializedName("whatsappShareUrl")
    private String whatsappShareUrl;

    public Url() {
    }

    public String getWhatsappShareUrl() {
        return whatsappShareUrl;
    }

    public void setWhatsappShareUrl(String whatsappShareUrl) {
        this.whatsappShareUrl = whatsappShareUrl;
    }
}
