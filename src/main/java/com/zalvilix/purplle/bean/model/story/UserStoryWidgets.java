/*
 * Models one story card as Gson reads it, with nested objects for creator, social counts, user
 * activity, products, reviews, colors, image and hashtags. Alongside the JSON fields it keeps two
 * client-side flags, isSelected and isImpressionSent, that only the setters change. Two instances
 * are equal, and hash alike, when their story ids match ignoring case, so collections of stories
 * deduplicate by id.
 */
package com.zalvilix.purplle.bean.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.reviews.ReviewProducts;
import com.zalvilix.purplle.bean.model.storyDetail.CreationDetails;
import com.zalvilix.purplle.bean.model.storyDetail.SocialAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserStoryWidgets implements Serializable {

    /**
     * The only field that equals and hashCode look at.
     */
    @Expose
    @SerializedName("id")
    private String storyId;

    @Expose
    @SerializedName("story_type")
    private String storyType;
    @Expose
    @SerializedName("display_type")
    private String displayType;

    /**
     * itemId and followUserId are Integer, so a missing key leaves null; unboxing them into an int
     * without a check would throw a NullPointerException.
     */
    @Expose
    @SerializedName("item_id")
    private Integer itemId;

    @Expose
    @SerializedName("follow_user_id")
    private Integer followUserId;

    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("video_link")
    private String videoLink;

    /**
     * Empty by default so a story without "hashtags" still returns a list that can be iterated.
     */
    @Expose
    @SerializedName("hashtags")
    private List<HashTag> hashtags = new ArrayList<>();

    @Expose
    @SerializedName("image_url")
    private ImageType itemImage;
    @Expose
    @SerializedName("creation_details")
    private CreationDetails creationDetails;
    @Expose
    @SerializedName("social_actions")
    private SocialAction socialActions;
    @Expose
    @SerializedName("label_name")
    private String label;
    /**
     * An int rather than a boolean, 0 when the key is absent; setIsLiked stores whatever value it
     * is given.
     */
    @Expose
    @SerializedName("is_liked")
    private int isLiked;
    @Expose
    @SerializedName("user_level_story")
    private UserLevelStory userLevelStory;

    @Expose
    @SerializedName("product_widgets")
    private ProductWidgets productWidgets;

    @Expose
    @SerializedName("review_products")
    private ReviewProducts reviewProducts;

    @Expose
    @SerializedName("colors")
    private StoryColors storyColors;

    /**
     * 0f when the JSON has no "aspect_ratio", so a layout that divides by it must guard against
     * zero.
     */
    @Expose
    @SerializedName("aspect_ratio")
    private float aspectRatio;

    @SerializedName("video_image")
    private String videoImage;

    @SerializedName("small_video_image")
    private String smallVideoImage;
    /**
     * Selection state kept on the object; it has no annotation and changes only through
     * setSelected.
     */
    private boolean isSelected;


    public String getStoryId() {
        return storyId;
    }


    public String getStoryType() {
        return storyType;
    }

    public String getDisplayType() {
        return displayType;
    }
    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoLink() {
        return videoLink;
    }


    public Integer getFollowUserId() {
        return followUserId;
    }

    public List<HashTag> getHashtags() {
        return hashtags;
    }

    public ImageType getItemImage() {
        return itemImage;
    }

    public CreationDetails getCreationDetails() {
        return creationDetails;
    }

    public SocialAction getSocialActions() {
        return socialActions;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }
    public UserLevelStory getUserLevelStory() {
        return userLevelStory;
    }

    public ProductWidgets getProductWidgets() {
        return productWidgets;
    }

    public StoryColors getStoryColors() {
        return storyColors;
    }

    public ReviewProducts getReviewProducts() {
        return reviewProducts;
    }

    public void setReviewProducts(ReviewProducts reviewProducts) {
        this.reviewProducts = reviewProducts;
    }
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a UserStoryWidgets, null included, falls through to false.
        if (o instanceof UserStoryWidgets) {
            UserStoryWidgets userStoryWidgets = (UserStoryWidgets) o;
            // The match ignores case, so ids "Ab1" and "aB1" are equal; when this object's storyId
            // is null the result is false for every argument, and equalsIgnoreCase returns false
            // when the other id is null.
            if (storyId != null && storyId.equalsIgnoreCase(userStoryWidgets.getStoryId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only storyId feeds the hash: 17 * 7 = 119 plus the hashCode of its lower-case form, so
        // ids that differ only in case hash alike, e.g. "a" or "A" (97) gives 216 and a null id gives 119.
        int result = 17;
        // Locale.ROOT keeps the lower-casing independent of the device locale, so the same id
        // hashes the same everywhere, in line with the case-insensitive equals.
        result = 7 * result + (storyId != null ? storyId.toLowerCase(Locale.ROOT).hashCode() : 0);
        return result;
    }

    /**
     * Another flag kept on the object with no JSON annotation; it starts false and changes only
     * through setImpressionSent.
     */
    private boolean isImpressionSent;

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public String getSmallVideoImage() {
        return smallVideoImage;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;

    }


}
