/*
 * Holds one salon entry as Gson maps it from a JSON object. Each annotated field takes the value
 * of the key named in its @SerializedName, and nested objects land in model types from the
 * VenueDetails and VenueReviews packages. The rest of the app reads and changes the values through
 * getters and setters that each touch exactly one field, so there is no shared state and no call
 * order to respect. displayType is the one field without Gson annotations and is meant to be set
 * from code.
 */
package com.zalvilix.purpllesalon.model.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.VenueDetails.Facilites;
import com.zalvilix.purpllesalon.model.VenueDetails.Image;
import com.zalvilix.purpllesalon.model.VenueDetails.Minprice;
import com.zalvilix.purpllesalon.model.VenueDetails.OffersDetail;
import com.zalvilix.purpllesalon.model.VenueDetails.UserRating;
import com.zalvilix.purpllesalon.model.VenueReviews.UserReviews;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson builds instances through the implicit no-arg constructor, so field initializers such as the
 * empty images list run before JSON values are applied.
 */
public class SalonDetails {
    /**
     * Kept as the raw JSON string, so compare ids with equals rather than ==.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * The JSON key is the Java keyword class, which cannot be a field name, hence the underscore
     * prefix.
     */
    @Expose
    @SerializedName("class")
    private String _class;
    /**
     * This string and the Boolean isFeatured below come from two different JSON keys and are
     * filled independently, with nothing keeping them in agreement.
     */
    @Expose
    @SerializedName("featured")
    private String featured;
    @Expose
    @SerializedName("type_id")
    private String typeId;
    @Expose
    @SerializedName("type_name")
    private String typeName;
    @Expose
    @SerializedName("type_slug")
    private String typeSlug;
    @Expose
    @SerializedName("book_online")
    private String bookOnline;
    /**
     * Numeric-looking values such as this one are stored as the text the server sent, so any
     * arithmetic or sorting needs parsing first, and that parsing can fail on empty or non-numeric
     * text.
     */
    @Expose
    @SerializedName("distance")
    private String distance;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds there (a String, a Double,
     * a map, a list or null), and readers must check the runtime type before using it.
     */
    @Expose
    @SerializedName("landmark")
    private Object landmark;
    @Expose
    @SerializedName("area_name")
    private String areaName;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("display_number")
    private String displayNumber;
    @Expose
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * The serialized name must match the server key character for character; changing its spelling
     * here silently leaves the field null.
     */
    @Expose
    @SerializedName("lattitude")
    private String lattitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("gallery_count")
    private String galleryCount;
    @Expose
    @SerializedName("ordering")
    private String ordering;
    @Expose
    @SerializedName("chain_id")
    private String chainId;
    @Expose
    @SerializedName("chain_name")
    private String chainName;
    @Expose
    @SerializedName("chain_logo")
    private String chainLogo;
    @Expose
    @SerializedName("chain_slug")
    private String chainSlug;
    @Expose
    @SerializedName("chain_count")
    private String chainCount;
    @Expose
    @SerializedName("is_wallet")
    private String isWallet;
    @Expose
    @SerializedName("chain_is_active")
    private String chainIsActive;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    /**
     * Boxed Boolean, so a missing key leaves null, and unboxing it in an if or a boolean
     * assignment throws a NullPointerException.
     */
    @Expose
    @SerializedName("isFeatured")
    private Boolean isFeatured;
    @Expose
    @SerializedName("isSponsored")
    private Boolean isSponsored;
    @Expose
    @SerializedName("isPurplleSalon")
    private Boolean isPurplleSalon;
    @Expose
    @SerializedName("button_name")
    private String buttonName;
    /**
     * Nested objects stay null when their key is absent, so callers must null-check before reading
     * their contents.
     */
    @Expose
    @SerializedName("offers_detail")
    private OffersDetail offersDetail;
    @Expose
    @SerializedName("user_rating")
    private UserRating userRating;
    @Expose
    @SerializedName("user_reviews")
    private UserReviews userReviews;
    @Expose
    @SerializedName("facilites")
    private Facilites facilites;
    @Expose
    @SerializedName("minprice")
    private Minprice minprice;
    @Expose
    @SerializedName("book_payment")
    private String bookPayment;
    @Expose
    @SerializedName("favourite_count")
    private String favouriteCount;
    /**
     * Primitive boolean, so an absent key leaves false rather than null.
     */
    @Expose
    @SerializedName("is_like")
    private boolean isLiked;
    /**
     * Starts as an empty list, so an absent images key still gives callers a list to iterate
     * instead of null.
     */
    @Expose
    @SerializedName("images")
    private List<Image> images = new ArrayList<>();
    @Expose
    @SerializedName("isHomeService")
    private boolean isHomeService;

    private int displayType;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Named getClass_ because Object.getClass() is final and cannot be used for this JSON field.
     */
    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSlug() {
        return typeSlug;
    }

    public void setTypeSlug(String typeSlug) {
        this.typeSlug = typeSlug;
    }

    public String getBookOnline() {
        return bookOnline;
    }

    public void setBookOnline(String bookOnline) {
        this.bookOnline = bookOnline;
    }

    /**
     * Returns the untyped value described at the field, so callers must branch on its runtime
     * type.
     */
    public Object getLandmark() {
        return landmark;
    }

    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getGalleryCount() {
        return galleryCount;
    }

    public void setGalleryCount(String galleryCount) {
        this.galleryCount = galleryCount;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }


    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getIsWallet() {
        return isWallet;
    }

    public void setIsWallet(String isWallet) {
        this.isWallet = isWallet;
    }

    public String getChainIsActive() {
        return chainIsActive;
    }

    public void setChainIsActive(String chainIsActive) {
        this.chainIsActive = chainIsActive;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * May return null, so compare with Boolean.TRUE.equals(...) rather than unboxing directly.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getIsSponsored() {
        return isSponsored;
    }

    public void setIsSponsored(Boolean isSponsored) {
        this.isSponsored = isSponsored;
    }

    public Boolean getIsPurplleSalon() {
        return isPurplleSalon;
    }

    public void setIsPurplleSalon(Boolean isPurplleSalon) {
        this.isPurplleSalon = isPurplleSalon;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public OffersDetail getOffersDetail() {
        return offersDetail;
    }

    public void setOffersDetail(OffersDetail offersDetail) {
        this.offersDetail = offersDetail;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public void setUserRating(UserRating userRating) {
        this.userRating = userRating;
    }

    public UserReviews getUserReviews() {
        return userReviews;
    }

    public void setUserReviews(UserReviews userReviews) {
        this.userReviews = userReviews;
    }

    public com.zalvilix.purpllesalon.model.VenueDetails.Facilites getFacilites() {
        return facilites;
    }

    public void setFacilites(com.zalvilix.purpllesalon.model.VenueDetails.Facilites facilites) {
        this.facilites = facilites;
    }

    public Minprice getMinprice() {
        return minprice;
    }

    public void setMinprice(Minprice minprice) {
        this.minprice = minprice;
    }


    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * images.
     */
    public List<Image> getImages() {
        return images;
    }

    /**
     * Stores the reference as given, so passing null replaces the empty-list default and later
     * getImages calls return null.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getChainCount() {
        return chainCount;
    }

    public void setChainCount(String chainCount) {
        this.chainCount = chainCount;
    }

    public String getChainLogo() {
        return chainLogo;
    }

    public void setChainLogo(String chainLogo) {
        this.chainLogo = chainLogo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getChainSlug() {
        return chainSlug;
    }

    public void setChainSlug(String chainSlug) {
        this.chainSlug = chainSlug;
    }

    public String getBookPayment() {
        return bookPayment;
    }

    public void setBookPayment(String bookPayment) {
        this.bookPayment = bookPayment;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    /**
     * Backed by the JSON key is_like.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isHomeService() {
        return isHomeService;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this prefix.
     */
    public void setHomeService(boolean homeService) {
        isHomeService = homeService;
    }
}
