/*
 * Carries one search suggestion as Gson reads it, keyed by the JSON names in the annotations and
 * exposed through getters only. The lat and lng values arrive as strings and are stored in myLat
 * and myLng, so callers must parse them before using them as numbers. Being Serializable, it can
 * be put in an intent or bundle.
 */
package com.zalvilix.purpllesalon.model.Search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One suggestion of the salon search: a venue, a service or an area, with its slug and position. */
public class SearchItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("slug")
    private String slug;
    @SerializedName("tag")
    private String tag;
    @SerializedName("lat")
    private String myLat;
    @SerializedName("lng")
    private String myLng;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getSlug() {
        return slug;
    }

    public String getTag() {
        return tag;
    }

    public String getMyLat() {
        return myLat;
    }

    public String getMyLng() {
        return myLng;
    }
}
