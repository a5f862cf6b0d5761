/*
 * Holds one product as parsed from JSON: names, images, stock, rating, prices kept as strings,
 * discounts, liked and in-cart flags, entities, sentiments and match text. As a DataChangeListener
 * it receives onDataChanged calls, and a type 2 call whose id matches this product's id, ignoring
 * case, overwrites isInCart. Because of this, each listening instance with that id updates its own
 * flag from the same event. isImpressionSent is local state with no JSON annotation.
 */
package com.zalvilix.purpllechatbot.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.core2.DataChangeNotifier;
import com.zalvilix.purpllebase.util.DataChangeListener;

import java.util.List;

public class ProductDetails implements DataChangeListener {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    @Expose
    @SerializedName("primary_image_url")
    private String primaryImageUrl;

    @Expose
    @SerializedName("mobile_image_url")
    private String mobileImageUrl;

    @Expose
    @SerializedName("group")
    private String group;

    @Expose
    @SerializedName("stock_status")
    private String stockStatus;

    /**
     * Parsed as a float, unlike totalRating, which stays a string.
     */
    @Expose
    @SerializedName("avg_rating")
    private float avgRating;

    @Expose
    @SerializedName("total_rating")
    private String totalRating;

    @Expose
    @SerializedName("slug")
    private String slug;

    /**
     * The three price fields are kept as strings; this class does no arithmetic on them.
     */
    @Expose
    @SerializedName("mrp")
    private String mrp;

    @Expose
    @SerializedName("offer_price")
    private String offerPrice;

    /**
     * The JSON key here is camel-cased "specialofferPrice", unlike the snake_case keys around it,
     * so a response using "special_offer_price" would leave this field null.
     */
    @Expose
    @SerializedName("specialofferPrice")
    private String specialOfferPrice;

    /**
     * offerDiscount and totalDiscount are ints, so a JSON value with a fraction, such as 12.5,
     * fails to parse rather than being rounded.
     */
    @Expose
    @SerializedName("offer_discount")
    private int offerDiscount;

    @Expose
    @SerializedName("total_discount")
    private int totalDiscount;

    @Expose
    @SerializedName("offer_text")
    private String offerText;

    /**
     * isLiked and isInCart are ints from the keys "is_liked" and "isincart"; isInCart is also
     * changed at runtime by onDataChanged.
     */
    @Expose
    @SerializedName("is_liked")
    private int isLiked;

    @Expose
    @SerializedName("isincart")
    private int isInCart;

    @Expose
    @SerializedName("entities")
    private List<ProductEntity> entityList;

    @Expose
    @SerializedName("sentiments")
    private List<Sentiments> sentimentsList;

    @Expose
    @SerializedName("match_text")
    private String matchText;

    /**
     * Not tied to a JSON key by annotation; it starts false for a new instance and changes only
     * through setImpressionSent.
     */
    private boolean isImpressionSent;

    /**
     * Gson uses this private no-arg constructor, so each parsed product registers with
     * DataChangeNotifier. Only the shown add happens here, so the manager keeps a reference to
     * every instance.
     */
    private ProductDetails() {
        DataChangeNotifier.getInstance().listeners.add(this);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public void setPrimaryImageUrl(String primaryImageUrl) {
        this.primaryImageUrl = primaryImageUrl;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public void setMobileImageUrl(String mobileImageUrl) {
        this.mobileImageUrl = mobileImageUrl;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getSpecialOfferPrice() {
        return specialOfferPrice;
    }

    public void setSpecialOfferPrice(String specialOfferPrice) {
        this.specialOfferPrice = specialOfferPrice;
    }

    public int getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(int offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    /**
     * Only type 2 is handled; any other type falls through the switch with no effect.
     */
    @Override
    public void onDataChanged(String id, Object data, int type) {
        // type 2 is a cart state change
        switch (type) {
            case 2:
                // The if guards only the setIsInCart call. The id comparison ignores case, so
                // "ab12" matches "AB12". The incoming id must be non-null because equalsIgnoreCase
                // is called on it. For type 2, data must be a non-null Integer: any other type
                // throws ClassCastException, and null fails when unboxed to int.
                if(id.equalsIgnoreCase(this.id))
                setIsInCart((Integer) data);
                break;
        }
    }

    public List<ProductEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<ProductEntity> entityList) {
        this.entityList = entityList;
    }

    public List<Sentiments> getSentimentsList() {
        return sentimentsList;
    }

    public void setSentimentsList(List<Sentiments> sentimentsList) {
        this.sentimentsList = sentimentsList;
    }

    public String getMatchText() {
        return matchText;
    }

    public void setMatchText(String matchText) {
        this.matchText = matchText;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }
}
