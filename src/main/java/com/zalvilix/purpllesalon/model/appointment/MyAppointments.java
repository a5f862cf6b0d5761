/*
 * Groups a user's appointments into arrays of previous, cancelled and upcoming entries, plus an
 * error string. Each field has one getter and one setter, and none carries Gson annotations.
 */
package com.zalvilix.purpllesalon.model.appointment;

public class MyAppointments {
    /**
     * Each array is null until its setter runs or a deserializer fills it, so reading its length
     * or iterating over it needs a null check first.
     */
    private Previous[] previous;

    private Cancelled[] cancelled;

    private Upcoming[] upcoming;

    private String error;

    public Previous[] getPrevious() {
        return previous;
    }

    public void setPrevious(Previous[] previous){
        this.previous = previous;
    }

    public Cancelled[] getCancelled() {
        return cancelled;
    }

    public void setCancelled(Cancelled[] cancelled){
        this.cancelled = cancelled;
    }

    public Upcoming[] getUpcoming(){
        return upcoming;
    }

    public void setUpcoming(Upcoming[] upcoming){
        this.upcoming = upcoming;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
