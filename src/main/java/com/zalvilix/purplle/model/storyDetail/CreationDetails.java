/*
 * Holds who created a story and whether the user follows that creator, and keeps that follow flag
 * current through a shared change notifier. Every instance, made through the private no-argument
 * constructor (which Gson can call by reflection), adds itself to DataChangeNotifier's listener
 * list. onDataChanged then updates is_follow when a change names this creator.
 */
package com.zalvilix.purplle.model.storyDetail;

import com.zalvilix.purpllebase.util.DataChangeListener;

import java.io.Serializable;

import app.core2.DataChangeNotifier;

public class CreationDetails implements Serializable, DataChangeListener {
    private String created_on;
    private String creator_id;
    private String creator_name;
    private String creator_thumb;
    private String creator_type;
    private String is_follow;


    /**
     * The notifier's list keeps a reference to each instance, and this class never removes it.
     */
    private CreationDetails() {
        DataChangeNotifier.getInstance().listeners.add(this);
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public String getCreator_thumb() {
        return creator_thumb;
    }

    public String getCreator_type() {
        return creator_type;
    }

    public String getIs_follow() {
        return is_follow;
    }

    @Override
    public void onDataChanged(String source, Object dataChanged, int action) {
        // Only action 1 is handled. source is compared with creator_id ignoring case, and a null
        // creator_id never matches. On a match, dataChanged must be a String or the cast throws
        // ClassCastException. Every other action is ignored.
        switch (action) {
            case 1:
                if (source.equalsIgnoreCase(this.creator_id)) {
                    setIs_follow((String) dataChanged);
                }
                break;
        }
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
