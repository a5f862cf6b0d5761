/*
 * Holds a product-detail record that Gson fills from JSON and that Android can pass through a
 * Parcel. Gson calls the public no-argument constructor, so field initializers apply to parsed
 * records. The Parcel constructor and writeToParcel carry eight values in one fixed order through
 * CREATOR. Every other field, such as seller, shipping, variants and the rating and description
 * APIs, comes from JSON alone and sits at its default after a parcel round trip. Most members are
 * plain accessors, and a few setters let callers build or update a copy.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.pdpBlush.AdditionalDeeplinks;

import java.util.ArrayList;
import java.util.List;

/**
 * One product as the detail page gets it (basicinfo's "item"), and the partial copy that listing,
 * cart and reco screens build to open that page. Only the fields that those copies set go into the
 * parcel: id, type, name, category, brand, images and availability.
 */
public class ItemDetails implements Parcelable {

    private String itemId;
    private String itemType;
    private String name;
    private String itemCategory;
    private String itemCategoryId;
    /**
     * Gson reads this from "brand_name" and the next field from "brand_id". Only the name is
     * parcelled, so getItemBrandId returns null on an unparcelled copy.
     */
    @SerializedName("brand_name")
    private String itembrand;
    @SerializedName("brand_id")
    private String itemBrandId;
    private String categoryL1;
    private String categoryL2;
    private String productBasePackId;
    private String productBasePackName;
    private String masterProductCode;
    private String pincode;
    private String minDateEvent;
    private String maxDateEvent;
    /**
     * An ArrayList because createTypedArrayList in the Parcel constructor returns one. A null list
     * is written as a null marker and reads back as null.
     */
    private ArrayList<ProductImages> images;
    private List<MultipleVariants> multiVariants;
    /**
     * Written with writeParcelable and read back with Availability's class loader. A null value
     * comes back as null.
     */
    private Availability availability;
    private SocialActions socialActions;
    private CreationDetails creationDetails;
    private Seller seller;
    private ShippingInfo shippingInfo;
    private ProductInfoLabel productInfoLabel;
    private APIDetail getRatings;
    private APIDetail descriptionApi;
    private APIDetail infiniteScrolling;
    private String fbtRecoUrl;
    private List<AdditionalDeeplinks> additionalDeeplinks;
    private ArrayList<String> abSequenceSectionValue;
    private String shortDescription;
    private int isincart;
    private int isTryOn;
    private String isTryOnDeeplinkV2;
    /**
     * Both flags start true. Every constructor runs these initializers, so JSON without the keys
     * and an unparcelled copy both keep the cart and wishlist actions shown.
     */
    private boolean showAddToCart = true;
    private boolean showAddToWishlist = true;
    private String ratingCount;
    private String reviewCount;
    private String avgRating;
    private int iselite;
    private String toolTipText;
    private List<TopRankBestSeller> topRankBestSellers;
    private List<OfferWidget> offersWidget;
    private boolean showReviewFooter;
    private String avRecoUrl;
    @SerializedName("link_deeplink")
    private String linkDeeplink;

    /**
     * Leaves every field null, 0 or false except the two show flags, which start true. Callers
     * fill a partial copy through the setters.
     */
    public ItemDetails() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel holds no field names
     * and a reordered line shifts every later value. Fields not read here stay at their defaults;
     * for example, seller is null and iselite is 0 on the receiving side.
     */
    protected ItemDetails(Parcel in) {
        itemId = in.readString();
        itemType = in.readString();
        name = in.readString();
        itemCategory = in.readString();
        itemCategoryId = in.readString();
        itembrand = in.readString();
        images = in.createTypedArrayList(ProductImages.CREATOR);
        availability = in.readParcelable(Availability.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to the nested Availability, so it writes in the same context as this
        // record. Any new parcelled field needs a line at the same position in the Parcel
        // constructor.
        dest.writeString(itemId);
        dest.writeString(itemType);
        dest.writeString(name);
        dest.writeString(itemCategory);
        dest.writeString(itemCategoryId);
        dest.writeString(itembrand);
        // writeTypedList writes the size (or a null marker) first, then each ProductImages through
        // its own writeToParcel.
        dest.writeTypedList(images);
        dest.writeParcelable(availability, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds an ItemDetails from
     * a Parcel.
     */
    public static final Creator<ItemDetails> CREATOR = new Creator<ItemDetails>() {
        @Override
        public ItemDetails createFromParcel(Parcel in) {
            return new ItemDetails(in);
        }

        @Override
        public ItemDetails[] newArray(int size) {
            return new ItemDetails[size];
        }
    };

    /**
     * Plain accessors. Fields without a setter here, such as seller or shippingInfo, get their
     * values from JSON parsing.
     */
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getItemCategory() { return itemCategory; }
    public String getItemCategoryId() { return itemCategoryId; }
    public String getItembrand() { return itembrand; }
    public String getItemBrandId() { return itemBrandId; }
    public String getCategoryL1() { return categoryL1; }
    public String getCategoryL2() { return categoryL2; }
    public String getProductBasePackId() { return productBasePackId; }
    public String getProductBasePackName() { return productBasePackName; }
    public String getMasterProductCode() { return masterProductCode; }
    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }
    public String getMinDateEvent() { return minDateEvent; }
    public void setMinDateEvent(String minDateEvent) { this.minDateEvent = minDateEvent; }
    public String getMaxDateEvent() { return maxDateEvent; }
    public void setMaxDateEvent(String maxDateEvent) { this.maxDateEvent = maxDateEvent; }
    public ArrayList<ProductImages> getImages() { return images; }
    public void setImages(ArrayList<ProductImages> images) { this.images = images; }
    public List<MultipleVariants> getMultiVariants() { return multiVariants; }
    public Availability getAvailability() { return availability; }
    public void setAvailability(Availability availability) { this.availability = availability; }
    public SocialActions getSocialActions() { return socialActions; }
    public void setSocialActions(SocialActions socialActions) { this.socialActions = socialActions; }
    public CreationDetails getCreationDetails() { return creationDetails; }
    public Seller getSeller() { return seller; }
    public ShippingInfo getShippingInfo() { return shippingInfo; }
    public ProductInfoLabel getProductInfoLabel() { return productInfoLabel; }
    public void setProductInfoLabel(ProductInfoLabel productInfoLabel) { this.productInfoLabel = productInfoLabel; }
    public APIDetail getGetRatings() { return getRatings; }
    public APIDetail getDescriptionApi() { return descriptionApi; }
    public APIDetail getInfiniteScrolling() { return infiniteScrolling; }
    public String getFbtRecoUrl() { return fbtRecoUrl; }
    public List<AdditionalDeeplinks> getAdditionalDeeplinks() { return additionalDeeplinks; }
    public ArrayList<String> getAbSequenceSectionValue() { return abSequenceSectionValue; }
    public void setAbSequenceSectionValue(ArrayList<String> abSequenceSectionValue) { this.abSequenceSectionValue = abSequenceSectionValue; }
    public String getShortDescription() { return shortDescription; }
    public int getIsincart() { return isincart; }
    public void setIsincart(int isincart) { this.isincart = isincart; }
    public int getIsTryOn() { return isTryOn; }
    public String getIsTryOnDeeplinkV2() { return isTryOnDeeplinkV2; }
    public boolean isShowAddToCart() { return showAddToCart; }
    public boolean isShowAddToWishlist() { return showAddToWishlist; }
    public String getRatingCount() { return ratingCount; }
    public String getReviewCount() { return reviewCount; }
    public String getAvgRating() { return avgRating; }
    public int getIselite() { return iselite; }
    public String getToolTipText() { return toolTipText; }
    public List<TopRankBestSeller> getTopRankBestSellers() { return topRankBestSellers; }
    public List<OfferWidget> getOffersWidget() { return offersWidget; }
    public boolean isShowReviewFooter() { return showReviewFooter; }
    public String getAvRecoUrl() { return avRecoUrl; }
    public String getLinkDeeplink() { return linkDeeplink; }
}
