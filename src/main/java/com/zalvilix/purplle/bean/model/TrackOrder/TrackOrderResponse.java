/*
 * Carries an order-tracking status string and its list of Track entries, readable only through
 * getters.
 */
package com.zalvilix.purplle.bean.model.TrackOrder;

import java.util.ArrayList;

public class TrackOrderResponse {
    private String status;
    private ArrayList<Track> track;

    public ArrayList<Track> getTrack() {
        return track;
    }

    public String getStatus() {
        return status;
    }
}
