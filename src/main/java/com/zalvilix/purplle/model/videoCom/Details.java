/*
 * Models one video entry as Gson reads it from JSON, gathering cart, creator, follow, like,
 * product, hashtag, thumbnail, URL and related-video data under @SerializedName keys. Nested
 * objects such as CreationDetails and Hashtag are held as references, so a single Details reaches
 * the whole entry. Apart from the JSON-mapped data, the class also carries one field with no JSON
 * key, isEventFired, which starts false and changes only through setEventFired. Boxed Integer
 * fields read as null when their key is absent, while the primitive int and boolean fields fall
 * back to 0 and false.
 */
package com.zalvilix.purplle.model.videoCom;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Details {

    /**
     * Boxed Integer: null when cartCount is absent from the JSON, so callers must check before
     * unboxing.
     */
    @SerializedName("cartCount")
    private Integer cartCount;
    @SerializedName("creationDetails")
    private CreationDetails creationDetails;
    @SerializedName("follow")
    private String follow;
    @SerializedName("followStatus")
    private Integer followStatus;
    @SerializedName("hashtags")
    private Hashtag hashtags;
    /**
     * Primitive int, so a missing isLiked key leaves 0 rather than null; 0 and "not sent" cannot
     * be told apart.
     */
    @SerializedName("isLiked")
    private int isLiked;
    @SerializedName("productDetails")
    private ProductDetails productDetails;
    @SerializedName("productsTimeline")
    private ProductsTimeline productsTimeline;
    private String redirectedVideoUrl;
    @SerializedName("redirection")
    private Integer redirection;
    @SerializedName("similarVideos")
    private java.util.ArrayList<SimilarVideo> similarVideos = null;
    @SerializedName("socialActions")
    private SocialAction socialActions;
    @SerializedName("thumbImage")
    private ThumbImage thumbImage;
    @SerializedName("title")
    private String title;
    @SerializedName("videosList")
    private List<VideosList> videosList = null;
    private String typeId;
    @SerializedName("url")
    private Url url;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoUrl")
    private VideoUrl videoUrl;
    /**
     * Starts false and is changed only through setEventFired; getIsEventFired reads it back.
     */
    private boolean isEventFired = false;

    public Integer getCartCount() {
        return cartCount;
    }

    public CreationDetails getCreationDetails() {
        return creationDetails;
    }

    public String getFollow() {
        return follow;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    /**
     * Returns the stored Hashtag typed as Object, so a caller needs a cast to Hashtag to reach
     * getText or getDeeplinkUrl.
     */
    public Object getHashtags() {
        return hashtags;
    }

    public boolean getIsEventFired() {
        return isEventFired;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public ProductsTimeline getProductsTimeline() {
        return productsTimeline;
    }

    public String getRedirectedVideoUrl() {
        return redirectedVideoUrl;
    }

    public Integer getRedirection() {
        return redirection;
    }

    public java.util.ArrayList<SimilarVideo> getSimilarVideos() {
        return similarVideos;
    }

    public SocialAction getSocialActions() {
        return socialActions;
    }

    public ThumbImage getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public Url getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoUrl getVideoUrl() {
        return videoUrl;
    }

    public List<VideosList> getVideosList() {
        return videosList;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public void setCreationDetails(CreationDetails creationDetails) {
        this.creationDetails = creationDetails;
    }

    /**
     * Named setEventFired, not setIsEventFired, while the getter is getIsEventFired; callers must
     * use these exact names.
     */
    public void setEventFired(boolean eventFired) {
        isEventFired = eventFired;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public void setHashtags(Hashtag hashtags) {
        this.hashtags = hashtags;
    }

    /**
     * Takes a primitive int, so null cannot be stored; use 0 for the unset case.
     */
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductsTimeline(ProductsTimeline productsTimeline) {
        this.productsTimeline = productsTimeline;
    }

    public void setRedirectedVideoUrl(String redirectedVideoUrl) {
        this.redirectedVideoUrl = redirectedVideoUrl;
    }

    public void setRedirection(Integer redirection) {
        this.redirection = redirection;
    }

    public void setSocialActions(SocialAction socialActions) {
        this.socialActions = socialActions;
    }

    public void setThumbImage(ThumbImage thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUrl(Url url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(VideoUrl videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideosList(List<VideosList> videosList) {
        this.videosList = videosList;
    }
}
