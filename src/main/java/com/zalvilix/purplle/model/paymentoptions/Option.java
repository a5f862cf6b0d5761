/*
 * Plain bean for one payment option: six string fields, a public no-argument constructor, and a
 * getter and setter for each field. None of the fields has a SerializedName annotation, so each
 * JSON key must equal its field name exactly.
 */
package com.zalvilix.purplle.model.paymentoptions;

public class Option {

    // NOTE: Field names are very important here. These are json fields from server.
    private String name;
    private String value;
    private String image;
    private String offer;
    private String message;
    /**
     * Held as a String, not a boolean, so callers compare its text instead of testing a flag.
     */
    private String isActive;


    /**
     * Public no-argument constructor, so an instance can be created empty and then filled through
     * the setters.
     */
    public Option() {
    }

    public String getImage() {
        return image;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOffer() {
        return offer;
    }

    public String getValue() {
        return value;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
