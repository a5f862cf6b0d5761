/*
 * Models one story entry decoded from JSON by Gson. Each annotated field takes the key named in
 * its @SerializedName, while viewType, isSelected and isImpressionSent carry no annotation and
 * change through their setters. Nested parts such as creation details, social actions, product
 * widgets and colors are separate model objects that the getters return as they are. Identity
 * rests on the story id alone, compared without regard to case, so entries with ids "Ab12" and
 * "aB12" are equal and hash alike.
 */
package com.zalvilix.purplle.model.story;

import com.zalvilix.purplle.model.reviews.HighlightChartItem;
import com.zalvilix.purplle.model.reviews.ReviewProducts;
import com.zalvilix.purplle.model.storyDetail.CreationDetails;
import com.zalvilix.purplle.model.storyDetail.SocialAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so an instance can only be written whole if every nested model object
 * it references is serializable as well.
 */
public class UserStoryWidgets implements Serializable {
    /**
     * Story id; it is the only field that equals and hashCode look at.
     */
    @SerializedName("id")
    private String storyId;
    @SerializedName("creation_details")
    private CreationDetails creationDetails;
    @SerializedName("highlights")
    private ArrayList<HighlightChartItem> highlightItems;
    @SerializedName("is_liked")
    private int isLiked;
    @SerializedName("story_type")
    private String storyType;
    @SerializedName("thread_new_widgets")
    private ThreadData threadWidget;
    /**
     * Starts as an empty list, so when Gson builds the object through the implicit no-argument
     * constructor and the key is absent, getHashtags returns an empty list instead of null.
     */
    @SerializedName("hashtags")
    private List<HashTag> hashtags = new ArrayList<>();
    @SerializedName("social_actions")
    private SocialAction socialActions;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("product_widgets")
    private ProductWidgets productWidgets;
    @SerializedName("review_products")
    private ReviewProducts reviewProducts;
    @SerializedName("user_level_story")
    private UserLevelStory userLevelStory;
    @SerializedName("colors")
    private StoryColors storyColors;

    @SerializedName("target")
    private String target;
    @SerializedName("label_name")
    private String label;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_link")
    private String videoLink;
    @SerializedName("video_image")
    private String videoImage;
    @SerializedName("small_video_image")
    private String smallVideoImage;
    @SerializedName("display_type")
    private String displayType;
    /**
     * The JSON key if_show_text is stored under the name isRecommendedForYou; as an int it reads 0
     * when the key is missing.
     */
    @SerializedName("if_show_text")
    private int isRecommendedForYou;
    /**
     * Primitive float, so a missing key leaves 0.0f, and dividing a width by it then gives
     * Infinity.
     */
    @SerializedName("aspect_ratio")
    private float aspectRatio;
    /**
     * Boxed Integer, unlike the int flags above, so an absent key leaves null, and code that
     * unboxes it throws NullPointerException.
     */
    @SerializedName("follow_user_id")
    private Integer followUserId;
    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("image_url")
    private ImageType itemImage;
    @SerializedName("is_video_commerce")
    private String isVideoCommerce;

    private int viewType;
    private boolean isSelected;
    private boolean isImpressionSent;
    public String getStoryId() {
        return storyId;
    }

    public CreationDetails getCreationDetails() {
        return creationDetails;
    }

    public ArrayList<HighlightChartItem> getHighlightItems() {
        return highlightItems;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getStoryType() {
        return storyType;
    }

    public ThreadData getThreadWidget() {
        return threadWidget;
    }

    public List<HashTag> getHashtags() {
        return hashtags;
    }

    public SocialAction getSocialActions() {
        return socialActions;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public ProductWidgets getProductWidgets() {
        return productWidgets;
    }

    public ReviewProducts getReviewProducts() {
        return reviewProducts;
    }

    public UserLevelStory getUserLevelStory() {
        return userLevelStory;
    }

    public StoryColors getStoryColors() {
        return storyColors;
    }

    public String getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getSmallVideoImage() {
        return smallVideoImage;
    }

    public String getDisplayType() {
        return displayType;
    }

    public int getIsRecommendedForYou() {
        return isRecommendedForYou;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public Integer getFollowUserId() {
        return followUserId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public ImageType getItemImage() {
        return itemImage;
    }

    public String getIsVideoCommerce() {
        return isVideoCommerce;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsRecommendedForYou(int isRecommendedForYou) {
        this.isRecommendedForYou = isRecommendedForYou;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setReviewProducts(ReviewProducts reviewProducts) {
        this.reviewProducts = reviewProducts;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    /**
     * Equal only to another UserStoryWidgets whose id matches ignoring case. A null id equals only
     * another null id. Any other type, and null, gives false because instanceof is false for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserStoryWidgets) {
            UserStoryWidgets item = (UserStoryWidgets) obj;
            return storyId != null ? storyId.equalsIgnoreCase(item.getStoryId()) : item.getStoryId() == null;
        } else {
            return false;
        }
    }

    /**
     * Must agree with equals: ids that equalsIgnoreCase treats as equal have to give the same
     * value, which String.hashCode would not do for "Ab" and "aB".
     */
    @Override
    public int hashCode() {
        // The hash depends only on storyId, ignoring case. With a null id it is 17 * 7 + 0 = 119.
        int hash = 7;
        // Example: for id "Ab" or "aB", caseInsensitiveHash gives 31 * 97 + 98 = 3105, so the
        // result is 119 + 3105 = 3224.
        hash = 17 * hash + (this.storyId != null ? caseInsensitiveHash(this.storyId) : 0);
        return hash;
    }

    /**
     * Folds each char by upper-casing and then lower-casing it, the same per-char mapping that
     * equalsIgnoreCase falls back on, so any chars that method treats as equal fold alike. The
     * folded chars are then combined as 31 * h + c, and int overflow simply wraps for long ids. An
     * empty id gives 0.
     */
    private static int caseInsensitiveHash(String value) {
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }
}
