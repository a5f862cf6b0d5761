/*
 * Holds a venue's minimum prices as Gson binds them: three Integer amounts that stay null when
 * their keys are missing, and a string array from cost_info.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Minprice {
    @SerializedName(value = "facial")
    @Expose
    private Integer facial;

    @SerializedName(value = "hairmen")
    @Expose
    private Integer hairmen;

    @SerializedName(value = "hairwomen")
    @Expose
    private Integer hairwomen;

    /**
     * getCosts and setCosts pass the array itself rather than a copy, so changes made through
     * either side alter this object's contents.
     */
    @SerializedName(value = "cost_info")
    @Expose
    private String costs[];

    public Integer getFacial() {
        return facial;
    }

    public void setFacial(Integer facial) {
        this.facial = facial;
    }

    public Integer getHairmen() {
        return hairmen;
    }

    public void setHairmen(Integer hairmen) {
        this.hairmen = hairmen;
    }

    public Integer getHairwomen() {
        return hairwomen;
    }

    public void setHairwomen(Integer hairwomen) {
        this.hairwomen = hairwomen;
    }

    public String[] getCosts() {
        return costs;
    }

    public void setCosts(String[] costs) {
        this.costs = costs;
    }
}
