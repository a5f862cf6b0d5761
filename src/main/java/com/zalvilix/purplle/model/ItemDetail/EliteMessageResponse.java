/*
 * Gson-mapped response holding a status string and the block details found under the pdp_strip
 * key.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class EliteMessageResponse {

    /**
     * Unannotated, so Gson matches it by the field name status.
     */
    private String status;

    @SerializedName("pdp_strip")
    private EliteMsgBlockDetails eliteMsgBlockDetails;

    public EliteMsgBlockDetails getEliteMsgBlockDetails() {
        return eliteMsgBlockDetails;
    }

    public String getStatus() {
        return status;
    }

    public void setEliteMsgBlockDetails(EliteMsgBlockDetails eliteMsgBlockDetails) {
        this.eliteMsgBlockDetails = eliteMsgBlockDetails;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
