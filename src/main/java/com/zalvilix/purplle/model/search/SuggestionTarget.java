/*
 * Describes where a suggestion leads: a deep link URL, an image, and a type with its id and value.
 */
package com.zalvilix.purplle.model.search;

public class SuggestionTarget {

    /**
     * The JSON keys match the field names exactly, including the all-lowercase deeplinkurl. img
     * can be read through getImg, but this class offers no setter for it.
     */
    private String deeplinkurl;

    private String img;

    private String type;

    private String typeId;

    private String typeValue;

    public String getDeeplinkurl() {
        return deeplinkurl;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setDeeplinkurl(String deeplinkurl) {
        this.deeplinkurl = deeplinkurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
