/*
 * Holds a reply decoded from JSON by Gson: status and message, an alert, three separate address
 * lists and a service text, all read through getters; only status, message and the lists have
 * setters.
 */
package com.zalvilix.purpllebase.model.common.user;

import com.zalvilix.purpllebase.model.common.AlertMessage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddressResponse {
    private String status;
    private String message;
    @SerializedName("alert_message")
    private AlertMessage alertMessage;
    private List<Address> addresses;

    /**
     * Filled from the JSON key saved; Gson leaves it null when the key is absent.
     */
    @SerializedName("saved")
    private List<Address> savedAddresses;

    @SerializedName("nearby")
    private List<Address> nearbyAddresses;
    /**
     * Read from the JSON key str; with no setter, only decoding fills it.
     */
    @SerializedName("str")
    private String serviceMsg;

    /**
     * Without an annotation, Gson matches the key moduleType by field name.
     */
    private String moduleType;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public String getModuleType() {
        return moduleType;
    }

    /**
     * Returns the held list itself, so a caller's changes show in this object.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public List<Address> getSavedAddresses() {
        return savedAddresses;
    }

    public List<Address> getNearbyAddresses() {
        return nearbyAddresses;
    }

    public String getServiceMsg() {
        return serviceMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setSavedAddresses(List<Address> savedAddresses) {
        this.savedAddresses = savedAddresses;
    }

    public void setNearbyAddresses(List<Address> nearbyAddresses) {
        this.nearbyAddresses = nearbyAddresses;
    }

}
