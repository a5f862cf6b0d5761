/*
 * One selectable product entry with its own price, discount, stock status, rating figures, images,
 * category and an option display name and value, filled by Gson and passed as a Parcelable. The
 * Parcel constructor and writeToParcel move sixteen of its eighteen fields in one shared order.
 * Category and images are not written and are null on an instance rebuilt from a parcel. Accessors
 * store and return values without checks.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemsItem implements Parcelable {

    /**
     * price and ourPrice are separate int values from the JSON; nothing here derives one from the
     * other or from discount.
     */
    @SerializedName("price")
    private int price;

    /**
     * An int flag rather than a boolean, parcelled with writeInt like the counters.
     */
    @SerializedName("isSelected")
    private int isSelected;

    @SerializedName("ratingCount")
    private int ratingCount;

    /**
     * A Category object, not a String as in Item, and it is left out of the parcel.
     */
    @SerializedName("category")
    private Category category;

    public List<ImagesItem> getImages() {
        return images;
    }

    public void setImages(List<ImagesItem> images) {
        this.images = images;
    }

    /**
     * Left out of the parcel, so a rebuilt instance has a null image list even if the original had
     * images.
     */
    @SerializedName("images")
    private List<ImagesItem> images;

    @SerializedName("stockStatus")
    private int stockStatus;

    @SerializedName("avgRating")
    private double avgRating;

    @SerializedName("discount")
    private int discount;

    @SerializedName("minOrderQuantity")
    private int minOrderQuantity;

    public double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("ourPrice")
    private int ourPrice;

    @SerializedName("slug")
    private String slug;

    @SerializedName("productId")
    private int productId;

    @SerializedName("primaryImage")
    private String primaryImage;

    /**
     * productName is a plain String here, while Item uses a Name object for its name.
     */
    @SerializedName("productName")
    private String productName;

    /**
     * These two strings form a pair that is parcelled back to back and read back in the same
     * order.
     */
    @SerializedName("optionDisplayName")
    private String optionDisplayName;

    @SerializedName("optionDisplayValue")
    private String optionDisplayValue;

    @SerializedName("reviewCount")
    private int reviewCount;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }



    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getOptionDisplayName() {
        return optionDisplayName;
    }

    public void setOptionDisplayName(String optionDisplayName) {
        this.optionDisplayName = optionDisplayName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getOurPrice() {
        return ourPrice;
    }

    public void setOurPrice(int ourPrice) {
        this.ourPrice = ourPrice;
    }

    public String getOptionDisplayValue() {
        return optionDisplayValue;
    }

    public void setOptionDisplayValue(String optionDisplayValue) {
        this.optionDisplayValue = optionDisplayValue;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Order must match writeToParcel exactly: seven ints, four strings, three ints, one string,
     * then the double. Moving optionDisplayValue after minOrderQuantity in only one method would
     * read an int slot as a string and misalign everything after it.
     */
    public ItemsItem(Parcel in) {
        productId = in.readInt();
        price = in.readInt();
        isSelected = in.readInt();
        stockStatus = in.readInt();
        discount = in.readInt();
        id = in.readInt();
        ourPrice = in.readInt();
        slug = in.readString();
        productName = in.readString();
        optionDisplayName = in.readString();
        optionDisplayValue = in.readString();
        minOrderQuantity = in.readInt();
        ratingCount = in.readInt();
        reviewCount = in.readInt();
        primaryImage = in.readString();
        // The double is read last, matching its final position in writeToParcel.
        avgRating = in.readDouble();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ItemsItem> CREATOR = new Creator<ItemsItem>() {
        @Override
        public ItemsItem createFromParcel(Parcel in) {
            return new ItemsItem(in);
        }

        @Override
        public ItemsItem[] newArray(int size) {
            return new ItemsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sixteen fields the Parcel constructor reads; category and images are not
     * included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(price);
        dest.writeInt(isSelected);
        dest.writeInt(stockStatus);
        dest.writeInt(discount);
        dest.writeInt(id);
        dest.writeInt(ourPrice);
        dest.writeString(slug);
        dest.writeString(productName);
        dest.writeString(optionDisplayName);
        dest.writeString(optionDisplayValue);
        dest.writeInt(minOrderQuantity);
        dest.writeInt(ratingCount);
        dest.writeInt(reviewCount);
        dest.writeString(primaryImage);
        dest.writeDouble(avgRating);
    }


}
