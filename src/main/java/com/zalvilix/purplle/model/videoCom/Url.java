package com.zalvilix.purplle.model.videoCom;

import ne.b_2;

/**
 * Wraps one share URL string, which is null until set.
 */
public class Url {
    @b_2("whatsappShareUrl")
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
