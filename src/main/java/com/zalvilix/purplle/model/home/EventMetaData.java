/*
 * Tracking data for one home-screen item, parsed by Gson from snake_case keys: an x_id, the item's
 * position, a feature type and value, and the type and id of the target entity. Only getters are
 * offered.
 */
package com.zalvilix.purplle.model.home;

import com.google.gson.annotations.SerializedName;

public class EventMetaData {

    /**
     * Public, unlike the other fields, so it can be read directly as well as through getxId.
     */
    @SerializedName("x_id")
    public String xId;

    /**
     * Left at 0 when "item_position" is absent.
     */
    @SerializedName("item_position")
    private int itemPosition;

    @SerializedName("feature_type")
    private String featureType;

    @SerializedName("target_entity_type")
    private String targetEntityType;

    @SerializedName("target_entity_id")
    private String targetEntityId;

    @SerializedName("feature_value")
    private String featureValue;

    public int getItemPosition() {
        return itemPosition;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getTargetEntityType() {
        return targetEntityType;
    }

    public String getTargetEntityId() {
        return targetEntityId;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public String getxId() {
        return xId;
    }
}
