package com.zalvilix.purpllebase.model.remoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One remote-config event mapping: an event logged as baseEvent is logged again as destinationEvent,
 * multiplier times. Two mappings are equal when their base events are, so a probe with only
 * baseEvent set finds its mapping in a list.
 */
public class Events {
    @SerializedName("base_event")
    private String baseEvent;
    @SerializedName("destination_event")
    private String destinationEvent;
    @SerializedName("multiplier")
    private int multiplier;

    public String getBaseEvent() {
        return baseEvent;
    }

    public void setBaseEvent(String baseEvent) {
        this.baseEvent = baseEvent;
    }

    public String getDestinationEvent() {
        return destinationEvent;
    }

    public int getMultiplier() {
        return multiplier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Events && Objects.equals(baseEvent, ((Events) o).baseEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(baseEvent);
    }
}
