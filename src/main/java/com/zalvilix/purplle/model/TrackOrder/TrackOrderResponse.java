/*
 * Read-only holder pairing a list of Track entries with a status string.
 */
package com.zalvilix.purplle.model.TrackOrder;

import java.util.ArrayList;

public class TrackOrderResponse {

    private ArrayList<Track> track;

    private String status;

    public ArrayList<Track> getTrack() {
        return track;
    }

    public String getStatus() {
        return status;
    }

    }
