package com.zalvilix.purplle.model.accountDetails;

/**
 * The user part of a UserAccountDetails answer: the name and the profile image that a profile
 * screen shows.
 */
public class UserDetails {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
