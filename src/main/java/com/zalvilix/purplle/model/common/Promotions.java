/*
 * Gson model holding two OfferItem lists read from the keys "row1" and "row2"; a missing key
 * leaves its list null, and each setter stores the caller's list reference as is.
 */
package com.zalvilix.purplle.model.common;

import com.zalvilix.purplle.model.offer.OfferItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Promotions {

    @SerializedName("row1")
    private List<OfferItem> row1;
    @SerializedName("row2")
    private List<OfferItem> row2;

    public List<OfferItem> getRow1() {
        return row1;
    }

    public List<OfferItem> getRow2() {
        return row2;
    }

    public void setRow1(List<OfferItem> row1) {
        this.row1 = row1;
    }

    public void setRow2(List<OfferItem> row2) {
        this.row2 = row2;
    }
}
