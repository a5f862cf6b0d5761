/*
 * Holds one person's contact and profile fields, which Gson reads by their serialized keys; there
 * are no setters, so the values come only from parsing.
 */
package com.zalvilix.purpllebase.model.common.user;

import com.google.gson.annotations.SerializedName;

/**
 * One person of a PersonListResponse's list: someone the user books salon services for.
 */
public class Person {
    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("gender")
    private String gender;
    /**
     * isActive is a String, not a boolean, so callers compare its text; a missing key leaves it
     * null.
     */
    @SerializedName("is_active")
    private String isActive;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getIsActive() {
        return isActive;
    }
}
