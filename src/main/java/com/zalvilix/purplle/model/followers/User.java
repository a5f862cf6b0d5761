/*
 * One user entry in a followers list, parsed by Gson, whose follow state updates itself while it
 * lives. Each instance subscribes to DataChangeNotifier when built, and onDataChanged overwrites
 * isFollowing when a type 1 change names this userId. equals and hashCode both ignore case in
 * userId, so the same person sent as "AB12" and "ab12" counts as one entry.
 */
package com.zalvilix.purplle.model.followers;

import app.core2.DataChangeNotifier;

import com.zalvilix.purpllebase.util.DataChangeListener;

import com.google.gson.annotations.SerializedName;

public class User implements DataChangeListener {

    @SerializedName("followings_count")
    private  int followingCount;

    @SerializedName("followers_count")
    private int followersCount;

    @SerializedName("review_count")
    private int reviewCount;

    @SerializedName("story_count")
    private int storyCount;

    /**
     * Follow state kept as an int from "is_following", not a boolean; onDataChanged may replace
     * it.
     */
    @SerializedName("is_following")
    private int isFollowing;

    private String image;

    private String name;

    private String userId;

    private int displayType;

    /**
     * Starts true and Gson has no key for it, so only setEnabled changes it.
     */
    private boolean isEnabled = true;

    /**
     * Gson calls this no-arg constructor too, so every parsed user is added to the shared listener
     * list.
     */
    public User() {
        DataChangeNotifier.getInstance().listeners.add(this);
    }

    /**
     * Matches on the same instance or on userId ignoring case; with a null userId only the same
     * instance matches, and a non-User goes to Object.equals, which is false here.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof User) {
            return this == obj || (userId != null && userId.equalsIgnoreCase(((User) obj).getUserId()));
        }
        return super.equals(obj);
    }

    /**
     * Matches equals: a null userId falls back to the identity hash, and otherwise each character
     * is folded the way equalsIgnoreCase compares it before the 31-based sum. "Ab" and "aB" both
     * give 31*97+98 = 3105.
     */
    @Override
    public int hashCode() {
        if (userId == null) {
            return super.hashCode();
        }
        int h = 0;
        for (int i = 0; i < userId.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(userId.charAt(i)));
        }
        return h;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int isFollowing() {
        return isFollowing;
    }

    public String getUserId() {
        return userId;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFollowing(int is_following) {
        this.isFollowing = is_following;
    }

    @Override
    public void onDataChanged(String id, Object value, int type) {
        // type 1 carries the new follow state for the given user id
        if (type == 1) {
            // id must not be null, since it is dereferenced; a null userId never matches.
            if (id.equalsIgnoreCase(userId)) {
                if ((value instanceof String)) {
                    // A String value must parse as an int, or Integer.valueOf throws
                    // NumberFormatException; values of any other type leave the state as it was.
                    isFollowing = Integer.valueOf((String) value);
                } else {
                    if (value instanceof Integer) {
                        isFollowing = (Integer) value;
                    }
                }
            }
        }
    }
}
