package com.zalvilix.purplle.model.home;

import ne.b_2;

/**
 * Tracking data for one displayed item. xId is the only public field, and it also has a getter.
 */
public class EventMetaData {

    @b_2("x_id")
    public String xId;

    @b_2("item_position")
    private int itemPosition;

    @b_2("feature_type")
    private String featureType;

    @b_2("target_entity_type")
    private String targetEntityType;

    @b_2("target_entity_id")
    private String targetEntityId;

    @b_2("feature_value")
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
