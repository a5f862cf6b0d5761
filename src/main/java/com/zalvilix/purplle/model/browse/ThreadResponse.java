/*
 * Holds one batch of threads with a status, a message, an identifier and a has-more indicator,
 * read from JSON and exposed through getters and setters.
 */
package com.zalvilix.purplle.model.browse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ThreadResponse {

    private String status;
    @SerializedName("x_id")
    private String xId;
    private String message;
    /**
     * Read from "has_more" as an int rather than a boolean.
     */
    @SerializedName("has_more")
    private int hasMore;

    private ArrayList<ThreadItem> threads;

    public int getHasMore() {
        return hasMore;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<ThreadItem> getThreads() {
        return threads;
    }

    /**
     * Getter only; unlike the other fields, xId has no setter.
     */
    public String getxId() {
        return xId;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThreads(ArrayList<ThreadItem> threads) {
        this.threads = threads;
    }

}
