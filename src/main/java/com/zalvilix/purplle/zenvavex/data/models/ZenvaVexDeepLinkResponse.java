/*
 * Holds a deep link response: a status string, an end_date number and a nested Deeplinks object,
 * each read from its JSON key. endDate is a boxed Integer, so it is null rather than 0 when the
 * key is missing, and getDeeplinks likewise returns null without its key.
 */
package com.zalvilix.purplle.zenvavex.data.models;

import com.google.gson.annotations.SerializedName;

public class ZenvaVexDeepLinkResponse {
    @SerializedName("end_date")
    private Integer endDate;
    @SerializedName("deeplinks")
    private Deeplinks deeplinks;

    @SerializedName("status")
    private String status;

    public Integer getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public Deeplinks getDeeplinks() {
        return deeplinks;
    }

    public void setDeeplinks(Deeplinks deeplinks) {
        this.deeplinks = deeplinks;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
