package com.zalvilix.purplle.model.ItemDetail;

/**
 * One terms-and-conditions entry of an offer ("subDescription"); entries typed "text" carry their
 * lines in detail.
 */
public class PDOffersDescription {
    private String type;
    private String detail;

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
