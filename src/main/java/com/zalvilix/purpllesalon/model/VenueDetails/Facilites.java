/*
 * Holds the venue's facility flags as Gson binds them from the free_wifi, branded_products,
 * hygiene, no_wait_time and transparency keys. Each value is kept as a raw string and is null when
 * its key is absent, and interpreting it as yes or no is left to the caller.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Facilites {
    @SerializedName(value = "free_wifi")
    @Expose
    private String freeWifi;

    @SerializedName(value = "branded_products")
    @Expose
    private String brandedProducts;

    @SerializedName(value = "hygiene")
    @Expose
    private String hygiene;

    @SerializedName(value = "no_wait_time")
    @Expose
    private String noWaitTime;

    @SerializedName(value = "transparency")
    @Expose
    private String transparency;

    /**
     * Gson writes the fields directly, so these setters are not used in parsing; they let app code
     * fill in or change values.
     */
    public String getFreeWifi() {
        return freeWifi;
    }

    public void setFreeWifi(String freeWifi) {
        this.freeWifi = freeWifi;
    }

    public String getBrandedProducts() {
        return brandedProducts;
    }

    public void setBrandedProducts(String brandedProducts) {
        this.brandedProducts = brandedProducts;
    }

    public String getHygiene() {
        return hygiene;
    }

    public void setHygiene(String hygiene) {
        this.hygiene = hygiene;
    }

    public String getNoWaitTime() {
        return noWaitTime;
    }

    public void setNoWaitTime(String noWaitTime) {
        this.noWaitTime = noWaitTime;
    }

    public String getTransparency() {
        return transparency;
    }

    public void setTransparency(String transparency) {
        this.transparency = transparency;
    }
}
