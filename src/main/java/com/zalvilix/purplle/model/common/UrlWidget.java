/*
 * Read-only Gson model for UTM-style link parameters (medium, source, campaign, content), together
 * with a referrer, send types, a deeplink path, a label, a paid flag and gclid and pclid values.
 * It has no setters, so its values come only from JSON parsing.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.annotations.SerializedName;

public class UrlWidget {

    @SerializedName("medium")
    private String medium;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("source")
    private String source;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("referrer")
    private String referrer;
    @SerializedName("send_type")
    private String sendType;
    @SerializedName("target_send_type")
    private String targetSendType;
    @SerializedName("deeplink_path")
    private String deepLinkPath;
    /**
     * Filled from the "label" key and returned by getLabe.
     */
    @SerializedName("label")
    private String labe;
    /**
     * An int flag that is 0 when "is_paid" is absent from the payload.
     */
    @SerializedName("is_paid")
    private int isPaid;
    /**
     * gclid and pclid carry no annotation, so Gson matches the JSON keys "gclid" and "pclid"
     * exactly as named.
     */
    private String gclid;
    private String pclid;

    public String getCampaign() {
        return campaign;
    }

    public String getDeepLinkPath() {
        return deepLinkPath;
    }

    public String getGclid() {
        return gclid;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public String getLabe() {
        return labe;
    }

    public String getMedium() {
        return medium;
    }

    public String getPclid() {
        return pclid;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSource() {
        return source;
    }

    public String getTargetSendType() {
        return targetSendType;
    }

    public String getUtmContent() {
        return utmContent;
    }
}
