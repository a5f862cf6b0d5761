/*
 * Maps the user profile response: experiment objects, cart and wishlist product sets, profile
 * detail, logos, tooltips and vernacular settings, all bound by Gson from the annotated keys. It
 * carries the same experiment, tooltip, props and vernacular keys as PreliminaryState, plus detail
 * and wishlist. Only isImageExtraction and tooltipMessage have setters.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class AboutMe {
    @SerializedName("ab_testing")
    @Nullable
    private ABTesting abTesting;
    private UserAction cart;
    private AboutMeDetail detail;
    @SerializedName("enable_beautyquiz_onboarding")
    private String enableBeautyQuizOnBoarding;
    /**
     * A primitive int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("is_image_extraction")
    private int isImageExtraction;
    private EliteLogo logo;
    @SerializedName("screen_ab_testing")
    @Nullable
    private ScreenABTesting screenABTesting;
     @Nullable
    @SerializedName("tooltip_message")
    private ArrayList<TooltipMessage> tooltipMessage;
    @SerializedName("x_id")
    private String xId;
    /**
     * Gson fills an Object-typed map with its generic types, so a JSON number such as 3 comes back
     * as the Double 3.0 and nested objects come back as maps.
     */
    @SerializedName("props")
    HashMap<String,Object> props;
    @SerializedName("wishlist")
    private UserAction wishList;
    @SerializedName("user_language_code")
    @Nullable
    String userPreferredLanguage;
    /**
     * Boxed Boolean, so a missing key leaves null, and unboxing getVernacularEnable into a boolean
     * would then throw NullPointerException.
     */
    @SerializedName("vernacular_enable")
    Boolean vernacularEnable;
    @SerializedName("vernacular_lite_enable")
    String vernacularLiteEnable;
    @SerializedName("vernacular_review_enable_flag")
    Boolean vernacularReviewEnableFlag;

    public int getIsImageExtraction() {
        return isImageExtraction;
    }

    public void setIsImageExtraction(int isImageExtraction) {
        this.isImageExtraction = isImageExtraction;
    }

    public ABTesting getAbTesting() {
        return abTesting;
    }

    public String getEnableBeautyQuizOnBoarding() {
        return enableBeautyQuizOnBoarding;
    }

    public HashMap<String,Object> getProps() {
        return props;
    }

    public UserAction getCart() {
        return cart;
    }

    public AboutMeDetail getDetail() {
        return detail;
    }

    public EliteLogo getLogo() {
        return logo;
    }

    public UserAction getWishList() {
        return wishList;
    }

    public String getXId() {
        return xId;
    }

    @Nullable
    public ScreenABTesting getScreenABTesting() {
        return screenABTesting;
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
