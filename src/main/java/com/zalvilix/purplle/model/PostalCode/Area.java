/*
 * Gson model of one postal area: its name, its city, its state name and id, its postal code and an
 * isActive flag. Every field is mapped from the camelCase JSON key of the same name and can also
 * be set by hand.
 */
package com.zalvilix.purplle.model.PostalCode;

import com.google.gson.annotations.SerializedName;

public class Area {


    /**
     * An int flag as sent in the JSON; an absent key leaves 0.
     */
    @SerializedName("isActive")
    private int isActive;

    @SerializedName("areaName")
    private String areaName;

    @SerializedName("stateId")
    private String stateId;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("stateName")
    private String stateName;

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
