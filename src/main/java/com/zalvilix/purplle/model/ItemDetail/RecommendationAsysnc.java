/*
 * Holds a status string and two lists of RecoUrls parsed by Gson, one from reco_urls and one from
 * atc_reco_urls; status matches by field name, and any absent key leaves its field null.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class RecommendationAsysnc {

    private String status;

    @SerializedName("reco_urls")
    private ArrayList<RecoUrls> recoUrls;

    @SerializedName("atc_reco_urls")
    private ArrayList<RecoUrls> atcPopupRecoUrls;

    public String getStatus() {
        return status;
    }

    public ArrayList<RecoUrls> getRecoUrls() {
        return recoUrls;
    }

    public ArrayList<RecoUrls> getAtcPopupRecoUrls() {
        return atcPopupRecoUrls;
    }
}
