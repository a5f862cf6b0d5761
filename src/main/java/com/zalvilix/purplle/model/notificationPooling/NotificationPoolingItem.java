/*
 * Models one polled notification: mostly pp_ prefixed strings, a NotificationChannel, an AddAction
 * and a payload of generic type T. Gson fills the fields by reflection under their own names,
 * except for two renamed keys. Every String, including the timestamp and ttl, is kept as raw text
 * with no parsing.
 */
package com.zalvilix.purplle.model.notificationPooling;

import com.google.gson.annotations.SerializedName;

public class NotificationPoolingItem<T> {

    private AddAction addAction;

    /**
     * When this class is reached through the raw NotificationPoolingItem list in
     * NotificationPoolingResponse, T has no concrete type, so Gson builds the payload from its
     * generic forms such as maps, lists, strings and doubles.
     */
    @SerializedName("pp_event_payload")
    private T events_payload;

    private String pp_campaign;

    private NotificationChannel pp_channel;

    private String pp_medium;

    private String pp_nm;

    private String pp_nt;

    private String pp_priority;

    private String pp_source;

    /**
     * Read from the pp_subtitle key, although the field and its getter say subtext.
     */
    @SerializedName("pp_subtitle")
    private String pp_subtext;

    private String pp_timestamp;

    private String pp_ttl;

    private String pp_type;

    private String pp_unique_id;

    private String pp_wzrk_bp;

    private String pp_wzrk_dl;

    private String pp_wzrk_icon;

    private String pp_wzrk_id;

    private String pp_wzrk_pn;

    private String pp_wzrk_sound;

    public AddAction getAddAction() {
        return addAction;
    }

    public T getEvents_payload() {
        return events_payload;
    }

    public String getPp_campaign() {
        return pp_campaign;
    }

    public NotificationChannel getPp_channel() {
        return pp_channel;
    }

    public String getPp_medium() {
        return pp_medium;
    }

    public String getPp_nm() {
        return pp_nm;
    }

    public String getPp_nt() {
        return pp_nt;
    }

    public String getPp_priority() {
        return pp_priority;
    }

    public String getPp_source() {
        return pp_source;
    }

    public String getPp_subtext() {
        return pp_subtext;
    }

    public String getPp_timestamp() {
        return pp_timestamp;
    }

    public String getPp_ttl() {
        return pp_ttl;
    }

    public String getPp_type() {
        return pp_type;
    }

    public String getPp_unique_id() {
        return pp_unique_id;
    }

    public String getPp_wzrk_bp() {
        return pp_wzrk_bp;
    }

    public String getPp_wzrk_dl() {
        return pp_wzrk_dl;
    }

    public String getPp_wzrk_id() {
        return pp_wzrk_id;
    }
}
