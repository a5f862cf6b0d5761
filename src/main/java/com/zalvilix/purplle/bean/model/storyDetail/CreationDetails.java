/*
 * Holds creator details for a story and keeps the follow state current by listening for changes.
 * Each instance registers itself with the FollowStateManager singleton when it is built, including
 * when Gson builds it through the private no-arg constructor. On a type 1 change whose key matches
 * creator_id, ignoring case, is_follow is replaced with the new value. Fields carry no
 * annotations, so JSON keys must match their snake_case names.
 */
package com.zalvilix.purplle.bean.model.storyDetail;

import com.zalvilix.purpllebase.util.DataChangeListener;
import com.zalvilix.purpllebase.helper.FollowStateManager;

import java.io.Serializable;

public class CreationDetails implements DataChangeListener,Serializable {
    private String creator_id;
    private String creator_name;
    private String creator_type;
    private String creator_thumb;
    private String is_follow;
    private String created_on;

    /**
     * Private, so only this class or reflection, as Gson does, can create instances; each one is
     * registered once, here.
     */
    private CreationDetails() {
        FollowStateManager.getInstance().register(this);
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public String getCreator_type() {
        return creator_type;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getCreator_thumb() {
        return creator_thumb;
    }

    @Override
    public void onDataChanged(String uniqueKey, Object data, int type) {
        // type 1 carries the new follow state for the given creator
        if (type == 1) {
            // A null creator_id never matches, since equalsIgnoreCase returns false for a null
            // argument.
            if (uniqueKey.equalsIgnoreCase(creator_id)) {
                // data must be a String for type 1 changes, or the cast throws a
                // ClassCastException.
                setIs_follow((String) data);
            }
        }

    }


}
