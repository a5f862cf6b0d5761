/*
 * Product record for a listing screen, deserialized by Gson and passed between Android components
 * as a Parcelable. It nests Availability for price and stock, a list of ImagesItem and a Name
 * object, alongside ids, brand, category, rating figures and cart and wishlist flags.
 * writeToParcel and the Parcel constructor carry only the primitive and String fields, in one
 * fixed order. Availability, images and itemName are not part of the parcel and are null on an
 * instance rebuilt from it.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable {

    @SerializedName("availability")
    private Availability availability;

    /**
     * An int flag, unlike the boolean cart and wishlist flags below, so it is parcelled with
     * writeInt rather than as a byte.
     */
    @SerializedName("isElite")
    private int isElite;

    @SerializedName("avgRating")
    private double avgRating;

    @SerializedName("ratingCount")
    private int ratingCount;

    @SerializedName("category")
    private String category;

    @SerializedName("isAddToCart")
    private boolean isAddToCart;

    @SerializedName("isAddToWishlist")
    private boolean isAddToWishlist;

    @SerializedName("brand")
    private String brand;

    @SerializedName("brandId")
    private int brandId;

    public List<ImagesItem> getImages() {
        return images;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    @SerializedName("images")
    private List<ImagesItem> images;

    public Name getItemName() {
        return itemName;
    }

    public void setItemName(Name itemName) {
        this.itemName = itemName;
    }

    /**
     * The JSON key name maps here to a Name object, not a String.
     */
    @SerializedName("name")
    private Name itemName;

    @SerializedName("categoryId")
    private int categoryId;

    public int getGroup() {
        return group;
    }

    @SerializedName("group")
    private int group;

    @SerializedName("slug")
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * id and productId are separate JSON values and both are parcelled; neither is derived from
     * the other here.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("primaryImage")
    private String primaryImage;

    @SerializedName("productId")
    private int productId;

    @SerializedName("reviewCount")
    private int reviewCount;

    public int getRatingCount() {
        return ratingCount;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * No-argument constructor for Gson and for building an Item directly; numbers start at 0,
     * booleans at false and references at null.
     */
    public Item() {
    }

    public int getIsElite() {
        return isElite;
    }

    /**
     * The getter name adds an extra is prefix to the field name isAddToCart; Gson still maps the
     * JSON key isAddToCart through the annotation.
     */
    public boolean isIsAddToCart() {
        return isAddToCart;
    }

    public boolean isIsAddToWishlist() {
        return isAddToWishlist;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrand() {
        return brand;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getBrandId() {
        return brandId;
    }

    /**
     * Android uses this static CREATOR to rebuild single items and arrays from a Parcel through
     * the Parcel constructor below.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isElite);
        dest.writeInt(ratingCount);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isAddToCart ? 1 : 0));
        dest.writeByte((byte) (isAddToWishlist ? 1 : 0));
        dest.writeInt(reviewCount);
        dest.writeInt(brandId);
        // avgRating is the only double, so its writeDouble here and readDouble in the constructor
        // must stay at the same position.
        dest.writeDouble(avgRating);
        dest.writeInt(id);
        dest.writeString(category);
        dest.writeString(brand);
        dest.writeString(slug);
        dest.writeInt(categoryId);
        dest.writeInt(group);
        dest.writeString(primaryImage);
        dest.writeInt(productId);
    }

    /**
     * Reads in the exact sequence written above: isElite, ratingCount, the two flag bytes,
     * reviewCount, brandId, avgRating, id, category, brand, slug, categoryId, group, primaryImage,
     * productId. Inserting a field into only one of the two lists misaligns everything after it;
     * an extra int before reviewCount, for example, would push reviewCount's value into brandId.
     */
    public Item(Parcel in) {
        isElite = in.readInt();
        ratingCount = in.readInt();
        isAddToCart = in.readByte() != 0;
        isAddToWishlist = in.readByte() != 0;
        reviewCount = in.readInt();
        brandId = in.readInt();
        avgRating = in.readDouble();
        id = in.readInt();
        category = in.readString();
        brand = in.readString();
        slug = in.readString();
        categoryId = in.readInt();
        group = in.readInt();
        primaryImage = in.readString();
        productId = in.readInt();
    }
}
