/*
 * Maps a user-state response that mirrors most of AboutMe: experiment objects, cart, logo,
 * tooltips, props and vernacular settings, bound by Gson from the same keys. It adds a status
 * string and reads profile_percent at the top level as beautyPercent, but has no detail or
 * wishlist. Only isImageExtraction and tooltipMessage have setters.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class PreliminaryState {

    @SerializedName("ab_testing")
    @Nullable
    private ABTesting abTesting;

    @SerializedName("is_image_extraction")
    private int isImageExtraction;

    /**
     * The same profile_percent key that AboutMeDetail reads, stored here as beautyPercent; a
     * primitive int, so an absent key gives 0.
     */
    @SerializedName("profile_percent")
    private int beautyPercent;
    private UserAction cart;
    private EliteLogo logo;

    @SerializedName("screen_ab_testing")
    @Nullable
    private ScreenABTesting screenABTesting;

    private String status;

    @SerializedName("tooltip_message")
    @Nullable
    private ArrayList<TooltipMessage> tooltipMessage;

    @SerializedName("x_id")
    private String xId;

    /**
     * As in AboutMe, Gson turns JSON numbers in this Object map into Double, so 5 becomes 5.0, and
     * turns nested objects into maps.
     */
    @SerializedName("props")
    private HashMap<String,Object> props;

    @SerializedName("user_language_code")
    @Nullable
    String userPreferredLanguage;

    /**
     * Boxed Booleans: a missing key leaves null, which throws NullPointerException if unboxed into
     * a boolean.
     */
    @SerializedName("vernacular_enable")
    Boolean vernacularEnable;

    @SerializedName("vernacular_lite_enable")
    String vernacularLiteEnable;

    @SerializedName("vernacular_review_enable_flag")
    Boolean vernacularReviewEnableFlag;

    public ABTesting getAbTesting() {
        return abTesting;
    }

    public HashMap<String,Object> getProps() {
        return props;
    }

    public int getBeautyPercent() {
        return beautyPercent;
    }

    public UserAction getCart() {
        return cart;
    }

    public EliteLogo getLogo() {
        return logo;
    }

    @Nullable
    public ScreenABTesting getScreenABTesting() {
        return screenABTesting;
    }

    public String getStatus() {
        return status;
    }

    public String getXId() {
        return xId;
    }

    public int getIsImageExtraction() {
        return isImageExtraction;
    }

    public void setIsImageExtraction(int isImageExtraction) {
        this.isImageExtraction = isImageExtraction;
    }

    @Nullable
    public ArrayList<TooltipMessage> getTooltipMessage() {
        return tooltipMessage;
    }

    public void setTooltipMessage(@Nullable ArrayList<TooltipMessage> tooltipMessage) {
        this.tooltipMessage = tooltipMessage;
    }

    public String getUserPreferredLanguage() {
        return userPreferredLanguage;
    }

    public Boolean getVernacularEnable() {
        return vernacularEnable;
    }

    public String getVernacularLiteEnable() {
        return vernacularLiteEnable;
    }

    public Boolean getVernacularReviewEnableFlag() {
        return vernacularReviewEnableFlag;
    }
}
