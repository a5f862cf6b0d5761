/*
 * Holds a user's follower and following counts, review and story counts, follow flag, name, image
 * and id, with the counts and flag filled from snake_case JSON keys through Gson annotations. Each
 * instance registers with the shared FollowStateManager when it is built, and onDataChanged later
 * rewrites isFollowing when a type 1 event names this user's id. Equality and hashing both use the
 * user id ignoring case, so two instances for the same id act as one key in hashed collections.
 */
package com.zalvilix.purplle.bean.model.followers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.util.DataChangeListener;
import com.zalvilix.purpllebase.helper.FollowStateManager;

public class User implements DataChangeListener {

    @Expose
    @SerializedName("followers_count")
    private int followersCount;

    @Expose
    @SerializedName("followings_count")
    private int followingCount;

    @Expose
    @SerializedName("review_count")
    private int reviewCount;
    
    @Expose
    @SerializedName("story_count")
    private int storyCount;

    @Expose
    @SerializedName("is_following")
    private int isFollowing;

    private String image;

    private String name;

    private String userId;

    private int displayType;

    /**
     * New users start enabled until setEnabled(false) is called.
     */
    private boolean isEnabled = true;

    public User(){
        // Registration happens in the constructor, so the instance is listening before userId or
        // isFollowing hold any value.
        FollowStateManager.getInstance().register(this);
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getReviewCount(){
        return reviewCount;
    }
    
    public int getStoryCount(){
        return storyCount;
    }

    public int isFollowing() {
        return isFollowing;
    }

    public void setFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof User){
            // The same reference is always equal; otherwise a null userId never matches, and ids
            // compare without case, so "AB12" equals "ab12". A non-User argument falls to Object's
            // identity check and is unequal.
            return this == obj || (this.userId != null && this.userId.equalsIgnoreCase(((User) obj).getUserId()));
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (userId != null) {
            for (int i = 0; i < userId.length(); i++) {
                // Each character is folded to lower case so ids differing only in case hash alike,
                // keeping hashCode consistent with equals; for example "Ab" gives 31*97+98 = 3105,
                // and a null id hashes to 0.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(userId.charAt(i)));
            }
        }
        return h;
    }

    @Override
    public void onDataChanged(String key, Object value, int eventType) {

        // Only event type 1 is handled and the key must match userId ignoring case; a String value
        // is parsed with Integer.valueOf, which throws NumberFormatException on non-numeric text,
        // an Integer is used as is, and any other value type leaves isFollowing unchanged.
        if(eventType == 1){
            if(key.equalsIgnoreCase(userId)){
                if(value instanceof String){
                    this.isFollowing = Integer.valueOf(((String) value));
                } else if(value instanceof Integer){
                    this.isFollowing = (Integer) value;
                }
            }
        }
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
