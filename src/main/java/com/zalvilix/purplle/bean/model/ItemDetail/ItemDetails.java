/*
 * Models the full detail of one product: text fields plus nested models for images, creation
 * details, availability, social counters, offers, reviews, Q&A, shipping, recommendations,
 * variants, shade tags and seller. It implements Parcelable so it can pass between Android
 * components. Gson fills it from JSON, using explicit keys only for product_benefits, ideal_for,
 * variants, slected_index and tags, and field names elsewhere. Only a subset of fields goes into
 * the parcel. writeToParcel writes them and the protected constructor reads them back in the same
 * fixed order; the rest come back at their defaults.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.offer.RecommendationsDetails;
import com.zalvilix.purplle.bean.model.reviews.ReviewResponse;

import java.util.ArrayList;
import java.util.List;

public class ItemDetails implements Parcelable
{
    /**
     * Structured OfferItem offers, kept apart from the plain string array in offers. Both are
     * parcelled, this one as a typed list.
     */
    public List<OfferItem> getOffersnew() {
        return offersnew;
    }

    public void setOffersnew(List<OfferItem> offersnew) {
        this.offersnew = offersnew;
    }

    private List<OfferItem> offersnew;
    private String itemType;
    private String itemId;
    private String itemCategory;
    private String name;
    private Images[] images;
    private CreationDetails creationDetails;
    private Availability availability;
    private SocialActions socialActions;
    private String[] offers;

    private String shortDescription;
    /**
     * JSON key is directions_of_use. It is read and set through getHowToUse and setHowToUse, not
     * through accessors named after the field.
     */
    private String directions_of_use;
    private String description;
    private String additionalInfo;
    /**
     * Both lists use Images for entries under product_benefits and ideal_for, and they are the
     * last two values in the parcel.
     */
    @SerializedName(value = "product_benefits")
    private List<Images> productBenefitsList;
    @SerializedName(value = "ideal_for")
    private List<Images> idealForList;
    private ReviewResponse reviews;

    private String descriptionurl;
    /**
     * Plain int flag read from the JSON key isincart; 0 when the key is absent.
     */
    private int isincart;
    private String offerLabel;

    public String getHowToUse() {
        return directions_of_use;
    }

    public void setHowToUse(String directions_of_use) {
        this.directions_of_use = directions_of_use;
    }



    public ReviewResponse getReviews() {
        return reviews;
    }

    public void setReviews(ReviewResponse reviews) {
        this.reviews = reviews;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public QuestionResponse getQna() {
        return qna;
    }

    public void setQna(QuestionResponse qna) {
        this.qna = qna;
    }

    private QuestionResponse qna;

    public ShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    public void setShippingInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    private ShippingInfo shippingInfo;
    private RecommendationsDetails[] recommendations;

    public Integer getTotal_products() {
        return total_products;
    }

    public void setTotal_products(Integer total_products) {
        this.total_products = total_products;
    }

    /**
     * Boxed Integer, so it is null when the JSON has no total_products, unlike the int fields,
     * which default to 0.
     */
    private Integer total_products;

    public int getIsincart() {
        return isincart;
    }

    public void setIsincart(int isincart) {
        this.isincart = isincart;
    }

    public String getDescriptionurl() {
        return descriptionurl;
    }

    public void setDescriptionurl(String descriptionurl) {
        this.descriptionurl = descriptionurl;
    }

    public CreationDetails getCreationDetails() {
        return creationDetails;
    }

    public void setCreationDetails(CreationDetails creationDetails) {
        this.creationDetails = creationDetails;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }


    public String[] getOffers() {
        return offers;
    }

    public void setOffers(String[] offers) {
        this.offers = offers;
    }

    public RecommendationsDetails[] getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(RecommendationsDetails[] recommendations) {
        this.recommendations = recommendations;
    }

    public String getItemType()
    {
        return itemType;
    }

    public void setItemType(String itemType)
    {
        this.itemType = itemType;
    }

    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }

    public String getItemCategory()
    {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory)
    {
        this.itemCategory = itemCategory;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Images[] getImages()
    {
        return images;
    }

    public void setImages(Images[] images)
    {
        this.images = images;
    }

    public Availability getAvailability()
    {
        return availability;
    }

    public void setAvailability(Availability availability)
    {
        this.availability = availability;
    }

    public SocialActions getSocialActions()
    {
        return socialActions;
    }

    public void setSocialActions(SocialActions socialActions)
    {
        this.socialActions = socialActions;
    }

    /**
     * Starts as an empty list, so it is non-null when the JSON omits variants. The initializer
     * also runs in the parcel constructor, and variants are never written, so an unparcelled item
     * has an empty list rather than null.
     */
    @SerializedName(value = "variants")
    @Expose
    private List<Variant> productVariants = new ArrayList<Variant>();
    /**
     * Read from the JSON key slected_index as spelled. It defaults to 0 and is one of the two ints
     * in the parcel.
     */
    @SerializedName(value = "slected_index")
    @Expose
    private int selectedVariantIndex;

    public List<Variant> getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(List<Variant> productVariants) {
        this.productVariants = productVariants;
    }

    public int getSelectedVariantIndex() {
        return selectedVariantIndex;
    }

    public void setSelectedVariantIndex(int selectedVariantIndex) {
        this.selectedVariantIndex = selectedVariantIndex;
    }
    /**
     * Bound to the JSON key tags.
     */
    @SerializedName(value = "tags")
    @Expose
    private ShadeTags shadeTags;

    public ShadeTags getShadeTags() {
        return shadeTags;
    }

    public void setShadeTags(ShadeTags shadeTags) {
        this.shadeTags = shadeTags;
    }

    public Seller getSeller() {
        return seller;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    private Seller seller;
    private String itemCategoryId;

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(String itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    /**
     * No-argument constructor for Gson and for building an item by hand; the productVariants
     * initializer still runs.
     */
    public ItemDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, images, three
     * nested parcelables, the offers string array, five strings, isincart, offerLabel, offersnew,
     * selectedVariantIndex, then the two Images lists. Reviews, qna, shipping info,
     * recommendations, total_products, shade tags, seller and itemCategoryId are not read and stay
     * null, and productVariants stays empty.
     */
    protected ItemDetails(Parcel in) {
        itemType = in.readString();
        itemId = in.readString();
        itemCategory = in.readString();
        name = in.readString();
        // createTypedArray returns null when a null array was written, so images may be null after
        // unparcelling.
        images = in.createTypedArray(Images.CREATOR);
        // Each nested parcelable is resolved through the class loader of its own type from the
        // class name that writeParcelable records. A null value comes back as null.
        creationDetails = in.readParcelable(CreationDetails.class.getClassLoader());
        availability = in.readParcelable(Availability.class.getClassLoader());
        socialActions = in.readParcelable(SocialActions.class.getClassLoader());
        offers = in.createStringArray();

        shortDescription = in.readString();
        directions_of_use = in.readString();
        description = in.readString();
        additionalInfo = in.readString();
        descriptionurl = in.readString();
        isincart = in.readInt();
        offerLabel = in.readString();
        offersnew = in.createTypedArrayList(OfferItem.CREATOR);
        selectedVariantIndex = in.readInt();
        productBenefitsList = in.createTypedArrayList(Images.CREATOR);
        idealForList = in.createTypedArrayList(Images.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel stores values by position only, so any field added here must be read in the
     * protected constructor at the same position. flags is passed on to the nested writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemType);
        dest.writeString(itemId);
        dest.writeString(itemCategory);
        dest.writeString(name);
        dest.writeTypedArray(images, flags);
        dest.writeParcelable(creationDetails, flags);
        dest.writeParcelable(availability, flags);
        dest.writeParcelable(socialActions, flags);
        dest.writeStringArray(offers);
        dest.writeString(shortDescription);
        dest.writeString(directions_of_use);
        dest.writeString(description);
        dest.writeString(additionalInfo);
        dest.writeString(descriptionurl);
        dest.writeInt(isincart);
        dest.writeString(offerLabel);
        dest.writeTypedList(offersnew);
        dest.writeInt(selectedVariantIndex);
        dest.writeTypedList(productBenefitsList);
        dest.writeTypedList(idealForList);
    }

    /**
     * Delegates to the protected Parcel constructor so that all the reading stays in one place.
     */
    public static final Parcelable.Creator<ItemDetails> CREATOR = new Parcelable.Creator<ItemDetails>() {
        @Override
        public ItemDetails createFromParcel(Parcel in) {
            return new ItemDetails(in);
        }

        @Override
        public ItemDetails[] newArray(int size) {
            return new ItemDetails[size];
        }
    };

    public List<Images> getProductBenefitsList() {
        return productBenefitsList;
    }

    public void setProductBenefitsList(List<Images> productBenefitsList) {
        this.productBenefitsList = productBenefitsList;
    }

    public List<Images> getIdealForList() {
        return idealForList;
    }

    public void setIdealForList(List<Images> idealForList) {
        this.idealForList = idealForList;
    }
}
