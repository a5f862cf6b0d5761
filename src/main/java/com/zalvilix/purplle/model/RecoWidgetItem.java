/*
 * Holds one recommended product (identifiers, name, prices, discount, ratings, images, links,
 * brand and category, stock, cart and elite flags, an offer object, preload media and raw
 * third-party event JSON), filled by Gson through field names and SerializedName keys. Two getters
 * add logic: getPreloadVideo exposes only the first media entry, and getThirdPartyEventParams
 * turns JSON null into Java null. Parceling carries only a subset of the fields, in a fixed order
 * shared by writeToParcel and the Parcel constructor, and every other field comes back with its
 * default after a round trip.
 */
package com.zalvilix.purplle.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zalvilix.purplle.model.common.OfferPD;
import com.zalvilix.purplle.model.video.Video;
import com.zalvilix.purplle.model.videoCom.Meta;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecoWidgetItem implements Parcelable {
    @SerializedName("stock_status")
    private String stockStatus;
    private String discount;
    private String id;
    @SerializedName("link_url")
    private String linkUrl;
    private String name;
    @SerializedName("offer_price")
    private String offerPrice;
    /**
     * Package-private and typed as any JsonElement so Gson can store either an object or an
     * explicit JSON null; code in this package can read the field directly and skip the getter's
     * conversion.
     */
    @SerializedName("third_party_recommendation")
    @NonNull
    JsonElement thirdPartyEventParams;
    /**
     * Kept as a list from JSON, but only its first entry is reachable through getPreloadVideo, and
     * the list is not parcelled.
     */
    @SerializedName("pdp_preload_media")
    private List<Video> preloadVideo;
    private String price;
    private String rating;
    @SerializedName("rating_count")
    private String ratingCount;
    @SerializedName("review_count")
    private String reviewCount;
    @SerializedName("sub_text")
    private String subText;
    private String text;
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;
    @SerializedName("variant_count")
    private String variantCount;
    @SerializedName("primary_image_url")
    private String primaryImageUrl;
    private String active;
    private String xId;
    private String score;
    /**
     * Boxed Boolean, so besides true and false it can be null when the key is absent or the value
     * was never set; it is not parcelled, and neither is isImpressionSent, which resets to false.
     */
    private Boolean deSelected;
    private String event;
    private boolean isImpressionSent;
    @SerializedName("link_deeplink")
    private String linkDeeplink;
    private String widgetId;
    private Meta meta;
    /**
     * isInCart is parcelled with writeInt, but iselite is not, so iselite reads 0 on a rebuilt
     * item.
     */
    private int isInCart;
    private int iselite;
    @SerializedName("brand_id")
    private String brandId;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("offers_pd")
    private OfferPD offerPd;
    @SerializedName("avg_rating")
    private	String	avgRating;
    @SerializedName("total_rating")
    private	String	totalRating;

    /**
     * Gson can build items through this constructor before filling fields by reflection; every
     * field starts null, 0 or false.
     */
    public RecoWidgetItem() {}

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    /**
     * totalRating, like brandId, categoryId and categoryName, has a getter but no setter here, so
     * it comes only from its JSON key or the parcel constructor.
     */
    public String getTotalRating() {
        return totalRating;
    }



    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public int getIselite() {
        return iselite;
    }

    public void setIselite(int iselite) {
        this.iselite = iselite;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Boolean getDeSelected() {
        return deSelected;
    }

    public void setDeSelected(Boolean deSelected) {
        this.deSelected = deSelected;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkDeeplink() {
        return linkDeeplink;
    }

    public void setLinkDeeplink(String linkDeeplink) {
        this.linkDeeplink = linkDeeplink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * Returns the first media entry, or null when the list is null or empty; for a list of three
     * videos only index 0 comes back.
     */
    public Video getPreloadVideo() {
        if (preloadVideo != null && !preloadVideo.isEmpty()) {
            return preloadVideo.get(0);
        }
        return null;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Maps JsonNull to null and casts anything else to JsonObject; a Java null field also yields
     * null, because instanceof fails and the cast passes null through. The stored value must be a
     * JSON object or JSON null, since a JSON array or primitive makes the cast throw
     * ClassCastException.
     */
    public JsonObject getThirdPartyEventParams() {
        return thirdPartyEventParams instanceof JsonNull ? null : (JsonObject) thirdPartyEventParams;
    }

    public void setThirdPartyEventParams(@NonNull JsonElement thirdPartyEventParams) {
        this.thirdPartyEventParams = thirdPartyEventParams;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getVariantCount() {
        return variantCount;
    }

    public void setVariantCount(String variantCount) {
        this.variantCount = variantCount;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public void setPrimaryImageUrl(String primaryImageUrl) {
        this.primaryImageUrl = primaryImageUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public OfferPD getOfferPd() {
        return offerPd;
    }


    /**
     * Writes 18 values: 17 fields plus offerPd. It leaves out thirdPartyEventParams, preloadVideo,
     * rating, ratingCount, reviewCount, subText, text, thumbImageUrl, variantCount, linkUrl,
     * active, score, deSelected, event, isImpressionSent, meta and iselite.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stockStatus);
        parcel.writeString(discount);
        parcel.writeString(linkDeeplink);
        parcel.writeString(offerPrice);
        parcel.writeString(primaryImageUrl);
        parcel.writeString(price);
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(xId);
        parcel.writeInt(isInCart);
        parcel.writeString(widgetId);
        parcel.writeString(brandId);
        parcel.writeString(brandName);
        parcel.writeString(categoryId);
        parcel.writeString(categoryName);
        // writeParcelable records OfferPD's class name before its data, and a null offer is
        // written as a null marker.
        parcel.writeParcelable(offerPd, i);
        parcel.writeString(avgRating);
        parcel.writeString(totalRating);
    }

    /**
     * Must read in writeToParcel's order; changing one side alone misaligns every later value, for
     * example swapping price and name would put the name into price.
     */
    public RecoWidgetItem(Parcel in) {
        stockStatus = in.readString();
        discount = in.readString();
        linkDeeplink = in.readString();
        offerPrice = in.readString();
        primaryImageUrl = in.readString();
        price = in.readString();
        name = in.readString();
        id = in.readString();
        xId = in.readString();
        isInCart = in.readInt();
        widgetId = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        // Uses OfferPD's class loader to resolve the class name that writeParcelable recorded; a
        // null marker yields null.
        offerPd = in.readParcelable(OfferPD.class.getClassLoader());
        avgRating=in.readString();
        totalRating=in.readString();
    }

    /**
     * RecoWidget's createTypedArrayList uses this to rebuild each item of its list.
     */
    public static final Creator<RecoWidgetItem> CREATOR = new Creator<RecoWidgetItem>() {
        @Override
        public RecoWidgetItem createFromParcel(Parcel in) {
            return new RecoWidgetItem(in);
        }

        @Override
        public RecoWidgetItem[] newArray(int size) {
            return new RecoWidgetItem[size];
        }
    };
}
