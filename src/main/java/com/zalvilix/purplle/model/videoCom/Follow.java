/*
 * Holds a status string and an x_id value, exposed only through getters.
 */
package com.zalvilix.purplle.model.videoCom;

public class Follow {
    private String status;
    /**
     * Has no setter or constructor argument, so it stays null unless set by reflection.
     */
    private String x_id;

    public String getStatus() {
        return status;
    }

    public String getX_id() {
        return x_id;
    }
}
