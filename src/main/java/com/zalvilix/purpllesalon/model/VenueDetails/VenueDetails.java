package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.VenueMenu.VenueService;
import com.zalvilix.purpllesalon.model.VenueReviews.UserAllReview;
import com.zalvilix.purpllesalon.model.VenueReviews.UserReviews;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level Gson model of the venue details response. The class has only the implicit no-argument
 * constructor, so the list initializers run before Gson fills the fields. An absent list key
 * leaves an empty list, but an explicit JSON null replaces it with null.
 */
public class VenueDetails {
    @SerializedName("basic_detail")
    @Expose
    private BasicDetail basicDetail;
    @SerializedName("all_detail")
    @Expose
    private AllDetail allDetail;
    /**
     * This is boxed, so it is null when "chain_count" is absent, and unboxing it to int then
     * throws NullPointerException.
     */
    @SerializedName("chain_count")
    @Expose
    private Integer chainCount;
    @SerializedName("opentiming")
    @Expose
    private Opentiming openTiming;
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<Product>();
    @SerializedName("packages")
    @Expose
    private Packages packages;
    /**
     * This is also null when the key is absent, and using it directly as a condition throws
     * NullPointerException.
     */
    @SerializedName("isPurplleSalon")
    @Expose
    private Boolean isPurplleSalon;
    /**
     * The serialized name must stay spelled exactly like the JSON key. Any other spelling leaves
     * this field null.
     */
    @SerializedName("facilites")
    @Expose
    private Facilites facilites;
    @SerializedName("nearby_area")
    @Expose
    private List<String> nearbyArea = new ArrayList<String>();
    @SerializedName("images")
    @Expose
    private List<Image> images = new ArrayList<Image>();
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("offers_detail")
    @Expose
    private OffersDetail offersDetail;
    @SerializedName("minprice")
    @Expose
    private Minprice minprice;
    /**
     * The element type is Object, so Gson fills this list with its generic types: maps for JSON
     * objects, Double for numbers, and String or Boolean for the rest.
     */
    @SerializedName("otherlocations")
    @Expose
    private List<Object> otherlocations = new ArrayList<Object>();
    @SerializedName("user_rating")
    @Expose
    private UserRating userRating;
    @SerializedName("user_reviews")
    @Expose
    private UserReviews userReviews;
    @SerializedName("user_all_reviews")
    @Expose
    private List<UserAllReview> userAllReviews = new ArrayList<UserAllReview>();
    @SerializedName("venue_services")
    @Expose
    private List<VenueService> venueServices = new ArrayList<VenueService>();
    /**
     * This is a primitive, so a missing "isUserFav" key or a JSON null leaves it false.
     */
    @SerializedName("isUserFav")
    @Expose
    private boolean isUserFavourite;

    /**
     * @return The basicDetail
     */
    public BasicDetail getBasicDetail() {
        return basicDetail;
    }

    /**
     * @param basicDetail The basic_detail
     */
    public void setBasicDetail(BasicDetail basicDetail) {
        this.basicDetail = basicDetail;
    }

    /**
     * @return The allDetail
     */
    public AllDetail getAllDetail() {
        return allDetail;
    }

    /**
     * @param allDetail The all_detail
     */
    public void setAllDetail(AllDetail allDetail) {
        this.allDetail = allDetail;
    }

    /**
     * @return The chainCount
     */
    public Integer getChainCount() {
        return chainCount;
    }

    /**
     * @param chainCount The chain_count
     */
    public void setChainCount(Integer chainCount) {
        this.chainCount = chainCount;
    }

    /**
     * @return The openTiming
     */
    public Opentiming getOpenTiming() {
        return openTiming;
    }

    /**
     * @param openTiming The OpenTiming
     */
    public void setOpenTiming(Opentiming openTiming) {
        this.openTiming = openTiming;
    }

    /**
     * @return The products
     */
    public List<Product> getProducts() {
        // This returns the stored list itself, so changes made by the caller show up in this
        // object.
        return products;
    }

    /**
     * @param products The products
     */
    public void setProducts(List<Product> products) {
        // The given reference is stored as is, including null, and getProducts returns that same
        // reference.
        this.products = products;
    }

    /**
     * @return The packages
     */
    public Packages getPackages() {
        return packages;
    }

    /**
     * @param packages The packages
     */
    public void setPackages(Packages packages) {
        this.packages = packages;
    }

    /**
     * @return The isPurplleSalon
     */
    public Boolean getIsPurplleSalon() {
        return isPurplleSalon;
    }

    /**
     * @param isPurplleSalon The isPurplleSalon
     */
    public void setIsPurplleSalon(Boolean isPurplleSalon) {
        this.isPurplleSalon = isPurplleSalon;
    }

    /**
     * @return The facilites
     */
    public Facilites getFacilites() {
        return facilites;
    }

    /**
     * @param facilites The facilites
     */
    public void setFacilites(Facilites facilites) {
        this.facilites = facilites;
    }

    /**
     * @return The nearbyArea
     */
    public List<String> getNearbyArea() {
        return nearbyArea;
    }

    /**
     * @param nearbyArea The nearby_area
     */
    public void setNearbyArea(List<String> nearbyArea) {
        this.nearbyArea = nearbyArea;
    }

    /**
     * @return The images
     */
    public List<Image> getImages() {
        return images;
    }

    /**
     * @param images The images
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * @return The note
     */
    public String getNote() {
        return note;
    }

    /**
     * @param note The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return The offersDetail
     */
    public OffersDetail getOffersDetail() {
        return offersDetail;
    }

    /**
     * @param offersDetail The offers_detail
     */
    public void setOffersDetail(OffersDetail offersDetail) {
        this.offersDetail = offersDetail;
    }

    /**
     * @return The minprice
     */
    public Minprice getMinprice() {
        return minprice;
    }

    /**
     * @param minprice The minprice
     */
    public void setMinprice(Minprice minprice) {
        this.minprice = minprice;
    }

    /**
     * @return The otherlocations
     */
    public List<Object> getOtherlocations() {
        return otherlocations;
    }

    /**
     * @param otherlocations The otherlocations
     */
    public void setOtherlocations(List<Object> otherlocations) {
        this.otherlocations = otherlocations;
    }

    /**
     * @return The userRating
     */
    public UserRating getUserRating() {
        return userRating;
    }

    /**
     * @param userRating The user_rating
     */
    public void setUserRating(UserRating userRating) {
        this.userRating = userRating;
    }

    /**
     * @return The userReviews
     */
    public UserReviews getUserReviews() {
        return userReviews;
    }

    /**
     * @param userReviews The user_reviews
     */
    public void setUserReviews(UserReviews userReviews) {
        this.userReviews = userReviews;
    }

    /**
     * @return The userAllReviews
     */
    public List<UserAllReview> getUserAllReviews() {
        return userAllReviews;
    }

    /**
     * @param userAllReviews The user_all_reviews
     */
    public void setUserAllReviews(List<UserAllReview> userAllReviews) {
        this.userAllReviews = userAllReviews;
    }

    /**
     * @return venue services
     */
    public List<VenueService> getVenueServices() {
        return venueServices;
    }

    /**
     * @param venueServices set venue services
     */
    public void setVenueServices(List<VenueService> venueServices) {
        this.venueServices = venueServices;
    }

    /**
     * @return boolean true/false
     * */
    public boolean isUserFavourite() {
        return isUserFavourite;
    }

    /**
     * @param isUserFavourite set user favourite
     * */
    public void setIsUserFavourite(boolean isUserFavourite) {
        this.isUserFavourite = isUserFavourite;
    }
}
