package com.zalvilix.purpllebase.model.remoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The remote-config settings that the trackers read: the event mappings, none until config sets them. */
public class AppConfig {
    @SerializedName("event_mappings")
    public List<Events> eventMappings;
}
