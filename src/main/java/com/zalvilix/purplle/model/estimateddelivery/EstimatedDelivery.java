/*
 * Gson-mapped response for an estimated-delivery request, holding a redirect flag with its URL and
 * deeplink, a status and message, an AlertMessage, a list of Widget groups and a list of
 * EddEventModel entries. Most fields are read-only here; only alertMessage and eddEventModel have
 * setters.
 */
package com.zalvilix.purplle.model.estimateddelivery;

import com.zalvilix.purpllebase.model.common.AlertMessage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EstimatedDelivery {

    /**
     * An int flag; a response without the is_redirect key leaves it at 0.
     */
    @SerializedName("is_redirect")
    private
    int is_redirect;

    @SerializedName("x_id")
    private String xId;

    @SerializedName("alert_message")
    private AlertMessage alertMessage;

    @SerializedName("message")
    private String message;

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("redirect_deeplink")
    private String redirectDeeplink;

    @SerializedName("status")
    private String status;

    /**
     * Starts null, so getWidget returns null when the response has no widget key.
     */
    @SerializedName("widget")
    private List<Widget> widget = null;

    /**
     * Carries no SerializedName and has no setter in this class.
     */
    private String moduleType;


    @SerializedName("edd_event")

    private List<EddEventModel> eddEventModel;

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public List<EddEventModel> getEddEventModel() {
        return eddEventModel;
    }

    public int getIs_redirect() {
        return is_redirect;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public List<Widget> getWidget() {
        return widget;
    }

    /**
     * getXId and getxId both return xId, so either spelling reads the same value.
     */
    public String getXId() {
        return xId;
    }

    public String getxId() {
        return xId;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setEddEventModel(List<EddEventModel> eddEventModel) {
        this.eddEventModel = eddEventModel;
    }

}
