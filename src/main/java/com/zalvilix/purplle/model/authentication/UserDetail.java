package com.zalvilix.purplle.model.authentication;

import ne.b_2;

public class UserDetail {
    @b_2("user")
    private User user;
    @b_2("image")
    private Image image;
    /**
     * int, so it reads 0 when unset, unlike the boxed isElite in RegisterUser.
     */
    @b_2("is_elite")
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
