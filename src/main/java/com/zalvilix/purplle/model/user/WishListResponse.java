/*
 * Maps the reply to a wishlist or like action: status fields, an update count, a product widget
 * parsed as DataPricing, and like and dislike counts. Fields without @SerializedName bind by their
 * own names, so update_count, countLike and countDislike are the JSON keys as written.
 */
package com.zalvilix.purplle.model.user;

import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purpllebase.model.common.DataPricing;

import com.google.gson.annotations.SerializedName;

public class WishListResponse {
    private String action;
    private String status;
    private String message;
    private String type;

    /**
     * listPopupMenuItem and messageString have setters, so callers can attach them after parsing;
     * Gson also fills them if the JSON has keys of those names.
     */
    private ListPopupMenuItem listPopupMenuItem;
    private String update_count;
    @SerializedName("product_widget")
    private DataPricing dataPricing;

    private String messageString;

    // For like
    private String countLike;
    private String countDislike;

    public DataPricing getDataPricing() {
        return dataPricing;
    }

    public String getUpdate_count() {
        return update_count;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public ListPopupMenuItem getListPopupMenuItem() {
        return listPopupMenuItem;
    }

    public void setListPopupMenuItem(ListPopupMenuItem listPopupMenuItem) {
        this.listPopupMenuItem = listPopupMenuItem;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }


    /**
     * Method to get like count.
     *
     * @return type String
     */
    public String getCountLike() {
        return countLike;
    }

    /**
     * Method to get dislike count.
     *
     * @return type String
     */
    public String getCountDislike() {
        return countDislike;
    }
}
