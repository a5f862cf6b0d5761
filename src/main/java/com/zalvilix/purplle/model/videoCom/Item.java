/*
 * Models one product or content entry of the video-commerce feed. Gson fills it from JSON through
 * the SerializedName keys, and it can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Item(Parcel) constructor form one protocol: both handle the same fields in
 * the same order, with a presence byte before most nullable values, so a field added to one side
 * must go into the other at the same position. Only part of the state travels: textimonial,
 * images, meta, eliteLogo, elitePageDeeplink, eliteShippingText, nonEliteShippingTextPrimary,
 * isElite, positionClicked, similarProductsUrl and primaryImageUrl are not written and come back
 * null or 0.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item implements Parcelable {

    @SerializedName("itemType")
    private String itemType;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Gson accepts either "product_id" or "id" for this field. It is boxed, so a missing id stays
     * null, and the parcel encodes that null as a lone 0 byte.
     */
    @SerializedName(value = "product_id", alternate = {"id"})
    private Integer productId;
    /**
     * Prices, stock count, rating and review count arrive as Strings, exactly as sent, so anything
     * numeric must be parsed by the caller before doing arithmetic.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("stock_count")
    private String stockCount;
    @SerializedName("variants_count")
    private Integer variantsCount;
    /**
     * The if_ flag fields and the other Integer fields are boxed, so a key absent from JSON leaves
     * null rather than 0. Unboxing such a getter result into an int throws NullPointerException.
     */
    @SerializedName("if_in_wishlist")
    private Integer ifInWishlist;
    @SerializedName("if_in_cart")
    private Integer ifInCart;
    @SerializedName("stock_status")
    private String stockStatus;
    @SerializedName("offer_price")
    private String offerPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("rating")
    private String rating;
    @SerializedName("review_count")
    private String reviewCount;
    @SerializedName("if_show_discount")
    private Integer ifShowDiscount;
    @SerializedName("if_show_rating")
    private Integer ifShowRating;
    @SerializedName("if_product_like")
    private Integer ifProductLike;
    @SerializedName("specialofferPrice")
    private String specialofferPrice;
    @SerializedName("offer_discount")
    private String offerDiscount;
    /**
     * totalDiscount is a number, while offerDiscount and discount are Strings, so the three cannot
     * be swapped for one another without conversion.
     */
    @SerializedName("total_discount")
    private Integer totalDiscount;
    @SerializedName("offer_text")
    private String offerText;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("product_seller_id")
    private String productSellerId;
    /**
     * Starts as an empty string and keeps that value when the JSON lacks "brand_name", because
     * Gson builds the object through the no-arg constructor. An explicit JSON null, or a null read
     * back from a parcel, still leaves it null.
     */
    @SerializedName("brand_name")
    private String brandName = "";
    @SerializedName("brand_id")
    private String brandId;
    /**
     * Unlike price and offerPrice, which are Strings, discountedPrice is numeric and may be null.
     */
    @SerializedName("discounted_price")
    private Integer discountedPrice;
    @SerializedName("iselite")
    private Integer iselite;
    @SerializedName("textimonial")
    private Textimonial textimonial = null;
    /**
     * Null until Gson finds "images". getImages and setImages pass the list reference itself, so
     * callers share one list with this Item.
     */
    @SerializedName("images")
    private List<Image> images = null;
    @SerializedName("eliteLogo")
    private String eliteLogo;
    @SerializedName("elitePageDeeplink")
    private String elitePageDeeplink;
    @SerializedName("eliteShippingText")
    private String eliteShippingText;
    @SerializedName("nonEliteShippingTextPrimary")
    private String nonEliteShippingTextPrimary;
    /**
     * "is_elite" and "iselite" are separate keys bound to separate fields, and only iselite is
     * written to the parcel.
     */
    @SerializedName("is_elite")
    private Integer isElite;
    /**
     * Has no annotation, so Gson matches it on the field name itself unless the Gson instance uses
     * another naming policy.
     */
    private Meta meta;

    // video-commerce

    private SocialAction socialAction;
    /**
     * storyId, mobileImage, linkDeeplink and aspectRatio are unannotated as well. They are
     * parceled in this declaration order, directly after socialAction.
     */
    private String storyId;

    private String mobileImage;
    private String linkDeeplink;
    private String aspectRatio;

    // Text
    @SerializedName("text")
    private String text;
    /**
     * Unannotated; it is parceled between text and subText.
     */
    private String label;
    @SerializedName("subText")
    private String subText;

    // adding a special flag for position clicked
    private int positionClicked;

    /**
     * Primitive, so it starts at 0 and is parceled with a bare writeInt, with no presence byte.
     */
    private int displayType;

    // similar product full url
    @SerializedName("similar_products_url")
    private String similarProductsUrl;

    // primary image url
    @SerializedName("primary_image_url")
    private String primaryImageUrl;

    // Topic Name
    private String topicName;

    // Impression triggered or not
    private boolean isImpressionSent;

    // has similar products
    @SerializedName("has_similar_product")
    private Integer hasSimilarProduct;
    /**
     * Read from "deeplink" and written last in the parcel, so any field appended to the protocol
     * goes after it on both the write side and the read side.
     */
    @SerializedName("deeplink")
    private String deepLink;

    /**
     * Gson uses this no-arg constructor, which is what lets initializers such as brandName's empty
     * string take effect. Item(Parcel) overwrites every parceled field, so that default survives
     * only on the Gson path.
     */
    public Item() {
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDiscount() {
        return discount;
    }

    public Integer getDiscountedPrice() {
        return discountedPrice;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getEliteLogo() {
        return eliteLogo;
    }

    public String getElitePageDeeplink() {
        return elitePageDeeplink;
    }

    public String getEliteShippingText() {
        return eliteShippingText;
    }

    /**
     * May be null when the key was absent. The parcel carries that null through its presence byte.
     */
    public Integer getHasSimilarProduct() {
        return hasSimilarProduct;
    }

    public Integer getIfInCart() {
        return ifInCart;
    }

    public Integer getIfInWishlist() {
        return ifInWishlist;
    }

    public Integer getIfProductLike() {
        return ifProductLike;
    }

    public Integer getIfShowDiscount() {
        return ifShowDiscount;
    }

    public Integer getIfShowRating() {
        return ifShowRating;
    }

    public List<Image> getImages() {
        return images;
    }

    public Integer getIsElite() {
        return isElite;
    }

    public Integer getIselite() {
        return iselite;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkDeeplink() {
        return linkDeeplink;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getName() {
        return name;
    }

    public String getNonEliteShippingTextPrimary() {
        return nonEliteShippingTextPrimary;
    }

    public String getOfferDiscount() {
        return offerDiscount;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOfferText() {
        return offerText;
    }

    public int getPositionClicked() {
        return positionClicked;
    }

    public String getPrice() {
        return price;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductSellerId() {
        return productSellerId;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getSimilarProductsUrl() {
        return similarProductsUrl;
    }

    public String getSlug() {
        return slug;
    }

    public SocialAction getSocialAction() {
        return socialAction;
    }

    public String getSpecialofferPrice() {
        return specialofferPrice;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getSubText() {
        return subText;
    }

    public String getText() {
        return text;
    }

    public Textimonial getTextimonial() {
        return textimonial;
    }

    public String getTopicName() {
        return topicName;
    }

    public Integer getTotalDiscount() {
        return totalDiscount;
    }

    public Integer getVariantsCount() {
        return variantsCount;
    }

    /**
     * Defaults to false. setImpressionSent stores the flag, and the parcel keeps it as one byte.
     */
    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountedPrice(Integer discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setIfInCart(Integer ifInCart) {
        this.ifInCart = ifInCart;
    }

    public void setIfInWishlist(Integer ifInWishlist) {
        this.ifInWishlist = ifInWishlist;
    }

    public void setIfProductLike(Integer ifProductLike) {
        this.ifProductLike = ifProductLike;
    }

    public void setIfShowDiscount(Integer ifShowDiscount) {
        this.ifShowDiscount = ifShowDiscount;
    }

    public void setIfShowRating(Integer ifShowRating) {
        this.ifShowRating = ifShowRating;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setIselite(Integer iselite) {
        this.iselite = iselite;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLinkDeeplink(String linkDeeplink) {
        this.linkDeeplink = linkDeeplink;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferDiscount(String offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setPositionClicked(int positionClicked) {
        this.positionClicked = positionClicked;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductSellerId(String productSellerId) {
        this.productSellerId = productSellerId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSocialAction(SocialAction socialAction) {
        this.socialAction = socialAction;
    }

    public void setSpecialofferPrice(String specialofferPrice) {
        this.specialofferPrice = specialofferPrice;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTotalDiscount(Integer totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setVariantsCount(Integer variantsCount) {
        this.variantsCount = variantsCount;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints, bytes and a nested SocialAction, none
     * of which is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the order Item(Parcel) reads it and passes flags on to socialAction.
     * For a nullable Integer, productId 42 becomes byte 1 followed by int 42, while null becomes a
     * single byte 0, so the reader must test that byte before deciding whether to call readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemType);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryId);
        if (this.productId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.productId);
        }
        dest.writeString(this.price);
        dest.writeString(this.stockCount);
        if (this.variantsCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.variantsCount);
        }
        if (this.ifInWishlist == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ifInWishlist);
        }
        if (this.ifInCart == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ifInCart);
        }
        dest.writeString(this.stockStatus);
        dest.writeString(this.offerPrice);
        dest.writeString(this.discount);
        // rating is a String, yet it gets its own presence byte before writeString; the other
        // Strings here skip that step because writeString already encodes null. The constructor
        // reads that byte at the same point, so both sides must keep it or drop it together.
        if (this.rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.rating);
        }
        dest.writeString(this.reviewCount);
        if (this.ifShowDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ifShowDiscount);
        }
        if (this.ifShowRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ifShowRating);
        }
        if (this.ifProductLike == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ifProductLike);
        }
        dest.writeString(this.specialofferPrice);
        dest.writeString(this.offerDiscount);
        if (this.totalDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.totalDiscount);
        }
        dest.writeString(this.offerText);
        dest.writeString(this.couponCode);
        dest.writeString(this.productSellerId);
        dest.writeString(this.brandName);
        dest.writeString(this.brandId);
        if (this.discountedPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discountedPrice);
        }
        if (this.iselite == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.iselite);
        }
        // writeParcelable records the object's class name before its own four ints, or a null
        // marker when socialAction is null, so a missing SocialAction round-trips as null.
        dest.writeParcelable(this.socialAction, flags);
        dest.writeString(this.storyId);
        dest.writeString(this.mobileImage);
        dest.writeString(this.linkDeeplink);
        dest.writeString(this.aspectRatio);
        dest.writeString(this.text);
        dest.writeString(this.label);
        dest.writeString(this.subText);
        dest.writeInt(this.displayType);
        dest.writeString(this.topicName);
        dest.writeByte(this.isImpressionSent ? (byte) 1 : (byte) 0);
        if (this.hasSimilarProduct == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.hasSimilarProduct);
        }
        dest.writeString(this.deepLink);
    }

    /**
     * Must read in exactly the order writeToParcel wrote. Reading one value out of step shifts
     * every later field, mixing strings with ints or throwing partway through.
     */
    public Item(Parcel in) {
        this.itemType = in.readString();
        this.name = in.readString();
        this.slug = in.readString();
        this.categoryName = in.readString();
        this.categoryId = in.readString();
        // Every presence test compares the byte against 0, so any non-zero marker means an int
        // follows.
        if (in.readByte() == 0) {
            this.productId = null;
        } else {
            this.productId = in.readInt();
        }
        this.price = in.readString();
        this.stockCount = in.readString();
        if (in.readByte() == 0) {
            this.variantsCount = null;
        } else {
            this.variantsCount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ifInWishlist = null;
        } else {
            this.ifInWishlist = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ifInCart = null;
        } else {
            this.ifInCart = in.readInt();
        }
        this.stockStatus = in.readString();
        this.offerPrice = in.readString();
        this.discount = in.readString();
        // Consumes the extra presence byte written for rating before reading the string itself.
        if (in.readByte() == 0) {
            this.rating = null;
        } else {
            this.rating = in.readString();
        }
        this.reviewCount = in.readString();
        if (in.readByte() == 0) {
            this.ifShowDiscount = null;
        } else {
            this.ifShowDiscount = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ifShowRating = null;
        } else {
            this.ifShowRating = in.readInt();
        }
        if (in.readByte() == 0) {
            this.ifProductLike = null;
        } else {
            this.ifProductLike = in.readInt();
        }
        this.specialofferPrice = in.readString();
        this.offerDiscount = in.readString();
        if (in.readByte() == 0) {
            this.totalDiscount = null;
        } else {
            this.totalDiscount = in.readInt();
        }
        this.offerText = in.readString();
        this.couponCode = in.readString();
        this.productSellerId = in.readString();
        this.brandName = in.readString();
        this.brandId = in.readString();
        if (in.readByte() == 0) {
            this.discountedPrice = null;
        } else {
            this.discountedPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            this.iselite = null;
        } else {
            this.iselite = in.readInt();
        }
        // Uses SocialAction's class loader so the class name stored by writeParcelable can be
        // resolved; a null marker yields null.
        this.socialAction = in.readParcelable(SocialAction.class.getClassLoader());
        this.storyId = in.readString();
        this.mobileImage = in.readString();
        this.linkDeeplink = in.readString();
        this.aspectRatio = in.readString();
        this.text = in.readString();
        this.label = in.readString();
        this.subText = in.readString();
        this.displayType = in.readInt();
        this.topicName = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for true.
        this.isImpressionSent = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.hasSimilarProduct = null;
        } else {
            this.hasSimilarProduct = in.readInt();
        }
        this.deepLink = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this public static field by name to rebuild Items and
     * arrays of them. createFromParcel delegates to Item(Parcel), and newArray returns an array of
     * nulls for the caller to fill.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
