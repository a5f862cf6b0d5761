package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ne.b_2;

/**
 * Only the fields written in writeToParcel survive parceling. availability, images and itemName
 * are never written, so an Item rebuilt from a parcel has them null.
 */
public class Item implements Parcelable {

    @b_2("availability")
    private Availability availability;

    @b_2("isElite")
    private int isElite;

    @b_2("avgRating")
    private double avgRating;

    @b_2("ratingCount")
    private int ratingCount;

    @b_2("category")
    private String category;

    @b_2("isAddToCart")
    private boolean isAddToCart;

    @b_2("isAddToWishlist")
    private boolean isAddToWishlist;

    @b_2("brand")
    private String brand;

    @b_2("brandId")
    private int brandId;

    public List<ImagesItem> getImages() {
        return images;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    @b_2("images")
    private List<ImagesItem> images;

    public Name getItemName() {
        return itemName;
    }

    public void setItemName(Name itemName) {
        this.itemName = itemName;
    }

    @b_2("name")
    private Name itemName;

    @b_2("categoryId")
    private int categoryId;

    public int getGroup() {
        return group;
    }

    @b_2("group")
    private int group;

    @b_2("slug")
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @b_2("id")
    private int id;

    @b_2("primaryImage")
    private String primaryImage;

    @b_2("productId")
    private int productId;

    @b_2("reviewCount")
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
     * Leaves numbers at 0, booleans false and references null.
     */
    public Item() {
    }

    public int getIsElite() {
        return isElite;
    }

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

    /**
     * Writes 15 values: eight ints, two bytes, one double and four strings. The Parcel constructor
     * must read the same 15 in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isElite);
        dest.writeInt(ratingCount);
        // Each boolean goes as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (isAddToCart ? 1 : 0));
        dest.writeByte((byte) (isAddToWishlist ? 1 : 0));
        dest.writeInt(reviewCount);
        dest.writeInt(brandId);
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
     * Mirrors writeToParcel exactly. Adding a field to only one of the two misaligns everything
     * after it; for example, a string would be read from the slot holding avgRating's double.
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
