package com.zalvilix.purplle.model.common;

import ne.ApiKey;

/**
 * Exposes getters only. Nothing in this class writes the fields.
 */
public class UrlWidget {

    @ApiKey("medium")
    private String medium;
    @ApiKey("utm_content")
    private String utmContent;
    @ApiKey("source")
    private String source;
    @ApiKey("campaign")
    private String campaign;
    @ApiKey("referrer")
    private String referrer;
    @ApiKey("send_type")
    private String sendType;
    @ApiKey("target_send_type")
    private String targetSendType;
    @ApiKey("deeplink_path")
    private String deepLinkPath;
    /**
     * The key is "label", though the field and getter are spelled labe.
     */
    @ApiKey("label")
    private String labe;
    /**
     * This is an int, not a boolean.
     */
    @ApiKey("is_paid")
    private int isPaid;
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
