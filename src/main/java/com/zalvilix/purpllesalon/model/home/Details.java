/*
 * Holds a nested JSON object of four strings that Gson fills by reflection on the annotated
 * fields; the accessors only read or replace those fields and do no checking.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

    @SerializedName("display_number")
    @Expose
    private String displayNumber;
    @SerializedName("street1")
    @Expose
    private String street1;
    /**
     * The key "lattitude" must match the JSON spelling exactly; with any other spelling in the
     * annotation, this field would stay null after parsing.
     */
    @SerializedName("lattitude")
    @Expose
    private String lattitude;
    /**
     * Coordinates stay strings as received: a JSON number such as 19.07 is kept as the text
     * "19.07", and nothing here parses or range-checks it.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * 
     * @return
     *     The displayNumber
     */
    public String getDisplayNumber() {
        return displayNumber;
    }

    /**
     * 
     * @param displayNumber
     *     The display_number
     */
    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    /**
     * 
     * @return
     *     The street1
     */
    public String getStreet1() {
        return street1;
    }

    /**
     * 
     * @param street1
     *     The street1
     */
    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    /**
     * 
     * @return
     *     The lattitude
     */
    public String getLattitude() {
        return lattitude;
    }

    /**
     * 
     * @param lattitude
     *     The lattitude
     */
    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
