/*
 * Groups a user, that user's image and an is_elite flag, as Gson parses them from an object such
 * as the userdetail entry of an authentication reply, with setters that let callers replace each
 * part.
 */
package com.zalvilix.purplle.model.authentication;

import com.google.gson.annotations.SerializedName;

public class UserDetail {
    @SerializedName("user")
    private User user;
    @SerializedName("image")
    private Image image;
    /**
     * An int, so a missing is_elite key reads as 0.
     */
    @SerializedName("is_elite")
    private  int isElite;

    public User getUser() {
        return user;
    }

    public int getIsElite() {
        return isElite;
    }

    public Image getImage() {
        return image;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setImage(Image image) {
        this.image = image;
    }

}
