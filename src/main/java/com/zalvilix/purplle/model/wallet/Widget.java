/*
 * Plain holder for one widget's image URL, id and UPI id, with a last-item flag that callers set.
 * With no serialized-name annotations, JSON keys must match the field names exactly.
 */
package com.zalvilix.purplle.model.wallet;

public class Widget {

    private String image_url;
    private String id;
    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    private String upi_id;

    public String getId() {
        return id;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setUpi_id(String upi_id) {
        this.upi_id = upi_id;
    }

}
