/*
 * Gson model of one recommended product that can also travel through an Android Parcel. All
 * seventeen fields go out through writeValue and come back through readValue in the same order,
 * and each value is written with its own type tag, so nulls and boxed numbers survive. Fields
 * whose JSON shape varies are typed Object, so their runtime type depends on what Gson parsed.
 */
package com.zalvilix.purplle.model.videoCom.similarProducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.Item.Images;

import com.google.gson.annotations.SerializedName;

public class Recommendation implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("slug")
    private String slug;
    @SerializedName("images")
    private Images images;
    @SerializedName("stock_status")
    private String stockStatus;
    /**
     * Boxed Double and Integer fields stay null when their key is missing, where primitives would
     * read as 0.
     */
    @SerializedName("rating")
    private Double rating;
    @SerializedName("total_rating")
    private String totalRating;
    /**
     * Object fields take whatever Gson's default Object handling builds: a JSON number such as 499
     * becomes the Double 499.0, a JSON string stays a String, and null stays null; writeValue and
     * readValue then carry that runtime type across the parcel.
     */
    @SerializedName("review_count")
    private Object reviewCount;
    @SerializedName("price")
    private Object price;
    @SerializedName("offer_price")
    private Object offerPrice;
    @SerializedName("discount")
    private Integer discount;
    @SerializedName("total_discount")
    private Integer totalDiscount;
    @SerializedName("is_elite")
    private Integer isElite;
    @SerializedName("elitePageDeeplink")
    private Object elitePageDeeplink;
    @SerializedName("eliteShippingText")
    private Object eliteShippingText;
    @SerializedName("nonEliteShippingTextPrimary")
    private Object nonEliteShippingTextPrimary;
    @SerializedName("eliteLogo")
    private Object eliteLogo;

    /**
     * Gson can build instances through this no-argument constructor and then set the fields by
     * reflection.
     */
    public Recommendation() {
    }


    /**
     * Each readValue must line up with the matching writeValue in writeToParcel, because the casts
     * assume that order; a shifted field would throw ClassCastException, for instance reading the
     * Double rating where a String is expected.
     */
    public Recommendation(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        // writeValue accepts images only if Images is a type Parcel can write, such as a
        // Parcelable or Serializable; the Images class loader lets readValue find that class
        // again.
        images = (Images) in.readValue(Images.class.getClassLoader());
        stockStatus = (String) in.readValue(String.class.getClassLoader());
        rating = (Double) in.readValue(Double.class.getClassLoader());
        totalRating = (String) in.readValue(String.class.getClassLoader());
        // No cast here: the Object fields keep whatever type readValue rebuilds, such as Double or
        // String.
        reviewCount = in.readValue((Object.class.getClassLoader()));
        price = in.readValue((Object.class.getClassLoader()));
        offerPrice = in.readValue((Object.class.getClassLoader()));
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        totalDiscount = (Integer) in.readValue(Integer.class.getClassLoader());
        isElite = (Integer) in.readValue(Integer.class.getClassLoader());
        elitePageDeeplink = in.readValue((Object.class.getClassLoader()));
        eliteShippingText = in.readValue((Object.class.getClassLoader()));
        nonEliteShippingTextPrimary = in.readValue((Object.class.getClassLoader()));
        eliteLogo = in.readValue((Object.class.getClassLoader()));
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to make arrays of this
     * type.
     */
    public static final Creator<Recommendation> CREATOR = new Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(Parcel in) {
            return new Recommendation(in);
        }

        @Override
        public Recommendation[] newArray(int size) {
            return new Recommendation[size];
        }
    };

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

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    /**
     * Returns the raw Object, so callers test its type before use; after Gson parsing a numeric
     * count is a Double, not an Integer.
     */
    public Object getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Object reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Object offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Integer totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Integer getIsElite() {
        return isElite;
    }

    public void setIsElite(Integer isElite) {
        this.isElite = isElite;
    }

    public Object getElitePageDeeplink() {
        return elitePageDeeplink;
    }

    public void setElitePageDeeplink(Object elitePageDeeplink) {
        this.elitePageDeeplink = elitePageDeeplink;
    }

    public Object getEliteShippingText() {
        return eliteShippingText;
    }

    public void setEliteShippingText(Object eliteShippingText) {
        this.eliteShippingText = eliteShippingText;
    }

    public Object getNonEliteShippingTextPrimary() {
        return nonEliteShippingTextPrimary;
    }

    public void setNonEliteShippingTextPrimary(Object nonEliteShippingTextPrimary) {
        this.nonEliteShippingTextPrimary = nonEliteShippingTextPrimary;
    }

    public Object getEliteLogo() {
        return eliteLogo;
    }

    public void setEliteLogo(Object eliteLogo) {
        this.eliteLogo = eliteLogo;
    }

    /**
     * Returning 0 declares no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used for every field instead of writeString or writeInt because it records
        // a type tag before each value, so null Integer or Double fields and mixed-type Object
        // fields come back intact; this sequence is the one the Parcel constructor reads.
        parcel.writeValue(name);
        parcel.writeValue(id);
        parcel.writeValue(slug);
        parcel.writeValue(images);
        parcel.writeValue(stockStatus);
        parcel.writeValue(rating);
        parcel.writeValue(totalRating);
        parcel.writeValue(reviewCount);
        parcel.writeValue(price);
        parcel.writeValue(offerPrice);
        parcel.writeValue(discount);
        parcel.writeValue(totalDiscount);
        parcel.writeValue(isElite);
        parcel.writeValue(elitePageDeeplink);
        parcel.writeValue(eliteShippingText);
        parcel.writeValue(nonEliteShippingTextPrimary);
        parcel.writeValue(eliteLogo);
    }
}
