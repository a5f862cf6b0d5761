/*
 * Holds a venue's core listing data as Gson maps it from JSON. Each field takes the key named in
 * its @SerializedName. Most values arrive as strings, a few flags arrive as JSON booleans, and
 * featured_image is parsed into a nested Image object. Every field has a getter and a setter, so
 * app code can also build or patch an instance by hand.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicDetail {
    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "slug")
    @Expose
    private String slug;

    /**
     * "class" is a Java keyword, so the key is bound to a field named _class. Its accessors are
     * getClass_ and setClass_ because Object.getClass is final and cannot be replaced.
     */
    @SerializedName(value = "class")
    @Expose
    private String _class;

    @SerializedName(value = "type_id")
    @Expose
    private String typeId;

    @SerializedName(value = "type_name")
    @Expose
    private String typeName;

    @SerializedName(value = "type_slug")
    @Expose
    private String typeSlug;

    /**
     * String flag from the "featured" key. It is separate from the boolean isFeaturedSalon below,
     * which reads "isFeatured", so the two are independent and each must be read through its own
     * getter.
     */
    @SerializedName(value = "featured")
    @Expose
    private String featured;

    @SerializedName(value = "book_online")
    @Expose
    private String bookOnline;

    @SerializedName(value = "book_payment")
    @Expose
    private String bookPayment;

    /**
     * The same landmark key also appears in AllDetail; each model keeps its own copy of the value.
     */
    @SerializedName(value = "landmark")
    @Expose
    private String landmark;

    @SerializedName(value = "area_name")
    @Expose
    private String areaName;

    @SerializedName(value = "gender")
    @Expose
    private String gender;

    @SerializedName(value = "display_number")
    @Expose
    private String displayNumber;

    @SerializedName(value = "contact_number")
    @Expose
    private String contactNumber;

    /**
     * The field and its key keep the spelling "lattitude", so the JSON must use that key for the
     * value to bind.
     */
    @SerializedName(value = "lattitude")
    @Expose
    private String lattitude;

    /**
     * Coordinates are held as strings, so callers must parse them to numbers before any use.
     */
    @SerializedName(value = "longitude")
    @Expose
    private String longitude;

    @SerializedName(value = "gallery_count")
    @Expose
    private String galleryCount;

    @SerializedName(value = "ordering")
    @Expose
    private String ordering;

    @SerializedName(value = "chain_id")
    @Expose
    private String chainId;

    @SerializedName(value = "chain_name")
    @Expose
    private String chainName;

    /**
     * The wallet and chain-active flags arrive as strings rather than booleans, so callers compare
     * their text instead of testing true or false.
     */
    @SerializedName(value = "is_wallet")
    @Expose
    private String isWallet;

    @SerializedName(value = "chain_is_active")
    @Expose
    private String chainIsActive;

    @SerializedName(value = "city_id")
    @Expose
    private String cityId;

    /**
     * Primitive booleans default to false. A response that omits isFeatured, isSponsored,
     * isPurplleSalon or isHomeService therefore reads as false, not as unknown.
     */
    @SerializedName(value = "isFeatured")
    @Expose
    private boolean isFeaturedSalon;

    @SerializedName(value = "isSponsored")
    @Expose
    private boolean isSponsored;

    @SerializedName(value = "isPurplleSalon")
    @Expose
    private boolean isPurplleSalon;

    /**
     * chain_logo and location_logo are two independent strings; nothing here chooses between them.
     */
    @SerializedName(value = "chain_logo")
    @Expose
    private String chainLogo;

    @SerializedName(value = "location_logo")
    @Expose
    private String locationLogo;

    /**
     * Parsed from a nested JSON object into Image; it is null when the key is missing.
     */
    @SerializedName(value = "featured_image")
    @Expose
    private Image featuredImage;

    /**
     * The "homeservice" key yields this string, while "isHomeService" yields the boolean below.
     * The two exist side by side and nothing here keeps them in sync.
     */
    @SerializedName(value = "homeservice")
    @Expose
    private String homeService;

    @SerializedName(value = "isHomeService")
    @Expose
    private boolean isHomeService;

    /**
     * Gson writes the fields directly by reflection, so these setters play no part in parsing.
     * They serve app code that builds or adjusts an instance.
     */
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

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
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
     * Boolean accessors are named isX with setIsX setters. The getter name isFeaturedSalon follows
     * the field, not the JSON key isFeatured.
     */
    public boolean isFeaturedSalon() {
        return isFeaturedSalon;
    }

    public void setIsFeaturedSalon(boolean isFeaturedSalon) {
        this.isFeaturedSalon = isFeaturedSalon;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    public void setIsSponsored(boolean isSponsored) {
        this.isSponsored = isSponsored;
    }

    public boolean isPurplleSalon() {
        return isPurplleSalon;
    }

    public void setIsPurplleSalon(boolean isPurplleSalon) {
        this.isPurplleSalon = isPurplleSalon;
    }

    public String getChainLogo() {
        return chainLogo;
    }

    public void setChainLogo(String chainLogo) {
        this.chainLogo = chainLogo;
    }

    public String getLocationLogo() {
        return locationLogo;
    }

    public void setLocationLogo(String locationLogo) {
        this.locationLogo = locationLogo;
    }

    public Image getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(Image featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getBookPayment() {
        return bookPayment;
    }

    public void setBookPayment(String bookPayment) {
        this.bookPayment = bookPayment;
    }

    /**
     * Returns the string from the homeservice key; the boolean flag is read with isHomeService.
     */
    public String getHomeService() {
        return homeService;
    }

    public void setHomeService(String homeService) {
        this.homeService = homeService;
    }

    public boolean isHomeService() {
        return isHomeService;
    }

    public void setIsHomeService(boolean isHomeService) {
        this.isHomeService = isHomeService;
    }
}
