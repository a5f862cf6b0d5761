/*
 * Gson-mapped body of a followers or followings list response: a status with its message, paging
 * data held as strings (a has-more marker and page), the page's User entries, and the count read
 * from "followings_count". Only users and that count are tied to JSON keys by annotation; the
 * others rely on how the Gson instance names fields.
 */
package com.zalvilix.purplle.model.followers;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FollowersResponse {

    private String status;

    private String statusMessage;

    /**
     * Kept as a String holding the raw JSON value, exposed through getHasMore and setHasMore, so
     * callers must compare text rather than test a boolean.
     */
    private String has_more;

    private String page;

    private ArrayList<User> users;

    /**
     * Read from the "followings_count" key; an absent key leaves it at 0.
     */
    @SerializedName("followings_count")
    private int followingCount;

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public String getStatus() {
        return status;
    }
    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public String getHasMore() {
        return has_more;
    }

    public void setHasMore(String has_more) {
        this.has_more = has_more;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public ArrayList<User> getUsers() {
        return users;
    }
}
