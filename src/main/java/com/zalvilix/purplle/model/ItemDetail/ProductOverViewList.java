/*
 * Holds the data for one entry of a product detail screen as a flat set of fields. The int in
 * types tells which kind of entry it is, and only the fields that kind needs are filled. Values
 * arrive from JSON through Gson, using the name mappings on a few fields, or through the setters,
 * and are read back through the getters. writeToParcel writes a fixed subset of fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. clone makes a shallow copy, and equals compares types alone.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.myReviews.StarRatings;
import com.zalvilix.purplle.model.offer.Offers;
import com.zalvilix.purplle.model.pdpBlush.AdditionalDeeplinks;
import com.zalvilix.purplle.model.questionAnswer.QnAList;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import app.range.RangeWidgetView;
import app.model.RoutineWidgetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Cloneable marker is what lets Object.clone inside clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class ProductOverViewList implements Parcelable, Cloneable {
    /**
     * Android finds this static field by its name CREATOR when it rebuilds the object from a
     * Parcel. That includes the nested readParcelable or createTypedArrayList calls made by any
     * containing object.
     */
    public static final Creator<ProductOverViewList> CREATOR = new Creator<ProductOverViewList>() {
        @Override
        public ProductOverViewList createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which expects the stream to be positioned at
            // the int that writeToParcel wrote first.
            return new ProductOverViewList(in);
        }

        @Override
        public ProductOverViewList[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the Parcel code fills
            // the slots afterwards.
            return new ProductOverViewList[size];
        }
    };
    /**
     * Kind of entry this object stands for. equals compares this value alone, and it is the first
     * value written to and read from a Parcel.
     */
    private int types;
    private ItemDetails item;
    private List<OfferItem>offers;
    /**
     * Starts as an empty list rather than null, because field initializers run before the body of
     * either constructor. It is not written to the Parcel, so a rebuilt object always has it
     * empty. setItems can still store null here.
     */
    private List<ListingItem> items = new ArrayList<>();
    private List<Items> recItemList;
    private List<RecoWidgetItem> productRecoItemsList;
    private String recTitle;
    private int reviewCount;
    private StarRatings starRatings;
    private boolean isFreeShipping;
    private boolean isFreeCOD;
    private String experimentalId;
    private String widgetId;
    private boolean isShowServices;
    private List<TopRankBestSeller>topRankBestSellers;
    private int storyType;
    private Persona persona;
    private List<Offers>offersList;
    private String linkDeeplink;
    private boolean isOffersLoaded;
    private RecommendationResponse comboResponse;
    private String serviceAbelMsg;
    private boolean isShowDelivery;
    private boolean serviceAbleErrorCode;

    /**
     * Returns 0, the Parcelable flag value that declares no special content such as a file
     * descriptor for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private String title;
    /**
     * These three ProductInfoItem lists are parcelled one after another with
     * ProductInfoItem.CREATOR. fullIngredientList has no accessor in this class, yet it still
     * survives a Parcel round trip.
     */
    private List<ProductInfoItem> descriptionDetial;
    private List<ProductInfoItem> ingredientList, fullIngredientList;
    private String url;
    /**
     * Gson fills isElite from the JSON key iselite. Fields without this annotation are matched by
     * their own names. The value is an int, not a boolean, and is parcelled with writeInt.
     */
    @SerializedName("iselite")
    private int isElite;
    private EliteMsgBlockDetails eliteBlock;
    /**
     * The annotation names the same key as the field, so Gson's mapping stays as it would be
     * without it. returnDays is not written to the Parcel and comes back null.
     */
    @SerializedName("returnDays")
    private ReturnDays returnDays;
    public GenuineProduct getGenuineProduct() {
        return genuineProduct;
    }

    public void setGenuineProduct(GenuineProduct genuineProduct) {
        this.genuineProduct = genuineProduct;
    }

    public List<TabWidget> getProductInfoItems() {
        return productInfoItems;
    }

    public void setProductInfoItems(List<TabWidget> productInfoItems) {
        this.productInfoItems = productInfoItems;
    }

    private List<TabWidget> productInfoItems;
    /**
     * The key equals the field name, so the annotation leaves the mapping unchanged.
     * genuineProduct, like productInfoItems above, is not parcelled.
     */
    @SerializedName("genuineProduct")
    private GenuineProduct genuineProduct;

    public ReturnDays getReturnDays() {
        return returnDays;
    }

    public void setReturnDays(ReturnDays returnDays) {
        this.returnDays = returnDays;
    }

    /**
     * fbtIds and fbtUrl live only in memory; neither appears in writeToParcel.
     */
    private List<String> fbtIds;
    private String fbtUrl;

    /**
     * pincode, avgRating and ratingCount are kept and parcelled as strings, so a rating such as
     * 4.3 travels as text. Turning it into a number is left to the reader.
     */
    private String pincode;
    private String avgRating, ratingCount;
    private int mPersonaPosition;
    private int recoChildPosition;
    private boolean isSkeleton;
    private String deliveryMessage;
    private String timeText;
    private ArrayList<WidgetItems> widgetItems;
    private ArrayList<WidgetItems> widgetItemsExtra;
    private String exId;
    private String descriptionTopTitle;
    private String descriptionBottomTitle;
    private String descriptionBottomSubTitle;
    /**
     * routineWidgetView and the other view objects declared below, rangeWidgetView and
     * minOrderQuantity, are not parcelled and come back null on a rebuilt object.
     */
    private RoutineWidgetView routineWidgetView;
    private boolean fbtDisableAtc;
    private boolean isTryOnVisible, productIdFromTryOn;
    private TryOnView tryOnViewDetails;
    private String tryOnVersion;
    private String toolTipText;

    /**
     * style, aspectRatio and skeletonAspectRatio are parcelled, but fbtAtcCount is not.
     * skeletonAspectRatio has only a setter here, yet it still travels through the Parcel.
     */
    private String fbtAtcCount,style,aspectRatio,skeletonAspectRatio;
    private boolean isAsyncResponseLoaded;
    private Seller seller;
    private boolean fbtUpdateCheck;
    private boolean showCouponCode;
    private int scrollToPosition;
    private String productExpiryDate;
    private boolean test;
    @SerializedName("freeDelivery")
    private FreeDelivery freeDelivery;
    @SerializedName("freeCodAbove")
    private FreeCodAbove freeCodAbove;
    private String deliveryBy;
    private String couponForYouURL;
    /**
     * The type argument is left open, so any APlusContent fits here. A value read from a Parcel is
     * typed only through this wildcard.
     */
    private APlusContent<?> aPlusContent;
    private List<QnAList> questionAnswerList;
    private List<ReviewList> reviewInfo;
    private String pdpStripLink;
    private RangeWidgetView rangeWidgetView;
    private boolean prepBannerPos;
    @Nullable
    private String recSubTitle;
    private MinOrderQuantityWidget minOrderQuantity;
    private boolean isShowFlashDelivery;
    private List<PDOffers> productOffers;

    @SerializedName("additionalDeeplinks")
    private List<AdditionalDeeplinks> additionalDeeplinks;

    /**
     * Sets nothing beyond the field initializers, so every field except items starts as null, 0 or
     * false. Gson calls this constructor when it builds an instance from JSON.
     */
    public ProductOverViewList() {
    }

    public List<AdditionalDeeplinks> getAdditionalDeeplinks() {
        return additionalDeeplinks;
    }

    public void setAdditionalDeeplinks(List<AdditionalDeeplinks> additionalDeeplinks) {
        this.additionalDeeplinks = additionalDeeplinks;
    }

    public List<PDOffers> getProductOffers() {
        return productOffers;
    }

    public void setProductOffers(List<PDOffers> productOffers) {
        this.productOffers = productOffers;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public ItemDetails getItem() {
        return item;
    }

    public void setItem(ItemDetails item) {
        this.item = item;
    }
    public List<OfferItem> getOffers() {
        return offers;
    }

    public void setOffers(List<OfferItem> offers) {
        this.offers = offers;
    }
    public List<ListingItem> getItems() {
        return items;
    }

    public void setItems(List<ListingItem> items) {
        this.items = items;
    }
    public List<Items> getRecItemList() {
        return recItemList;
    }

    public void setRecItemList(List<Items> recItemList) {
        this.recItemList = recItemList;
    }
    public List<RecoWidgetItem> getProductRecoItemsList() {
        return productRecoItemsList;
    }

    public void setProductRecoItemsList(List<RecoWidgetItem> productRecoItemsList) {
        this.productRecoItemsList = productRecoItemsList;
    }

    public String getRecTitle() {
        return recTitle;
    }
    public void setRecTitle(String recTitle) {
        this.recTitle = recTitle;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }
    /**
     * QnACount is declared below its accessors but still travels in the Parcel, written and read
     * right after reviewCount.
     */
    public int getQnACount() {
        return QnACount;
    }

    public void setQnACount(int QnACount) {
        this.QnACount = QnACount;
    }
    private int QnACount;

    public StarRatings getStarRatings() {
        return starRatings;
    }

    public void setStarRatings(StarRatings starRatings) {
        this.starRatings = starRatings;
    }
    public List<TopRankBestSeller> getTopRankBestSellers() {
        return topRankBestSellers;
    }

    public void setTopRankBestSellers(List<TopRankBestSeller> topRankBestSellers) {
        this.topRankBestSellers = topRankBestSellers;
    }

    /**
     * Only setters exist for these two flags in this class. Their values are still kept across a
     * Parcel as one byte each.
     */
    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    public void setFreeCOD(boolean freeCOD) {
        isFreeCOD = freeCOD;
    }
    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }
    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public boolean isShowServices() {
        return isShowServices;
    }

    public void setShowServices(boolean showServices) {
        isShowServices = showServices;
    }
    public List<Offers> getOffersList() {
        return offersList;
    }

    public void setOffersList(List<Offers> offersList) {
        this.offersList = offersList;
    }
    public int getStoryType() {
        return storyType;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }
    public List<UserStoryWidgets> getStories() {
        return stories;
    }

    public void setStories(List<UserStoryWidgets> stories) {
        this.stories = stories;
    }

    /**
     * stories is not written to the Parcel, so a rebuilt object has it null.
     */
    private List<UserStoryWidgets> stories;
    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }
    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public boolean isShowFlashDelivery() {
        return isShowFlashDelivery;
    }

    public void setShowFlashDelivery(boolean showFlashDelivery) {
        isShowFlashDelivery = showFlashDelivery;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }
    public String getLinkDeeplink() {
        return linkDeeplink;
    }

    public void setLinkDeeplink(String linkDeeplink) {
        this.linkDeeplink = linkDeeplink;
    }

    public boolean isOffersLoaded() {
        return isOffersLoaded;
    }

    public void setOffersLoaded(boolean offersLoaded) {
        isOffersLoaded = offersLoaded;
    }

    public RecommendationResponse getComboResponse() {
        return comboResponse;
    }

    public void setComboResponse(RecommendationResponse comboResponse) {
        this.comboResponse = comboResponse;
    }

    public String getServiceAbelMsg() {
        return serviceAbelMsg;
    }

    public void setServiceAbelMsg(String serviceAbelMsg) {
        this.serviceAbelMsg = serviceAbelMsg;
    }

    public boolean isShowDelivery() {
        return isShowDelivery;
    }

    public void setShowDelivery(boolean showDelivery) {
        isShowDelivery = showDelivery;
    }

    public boolean isServiceAbleErrorCode() {
        return serviceAbleErrorCode;
    }

    public void setServiceAbleErrorCode(boolean serviceAbleErrorCode) {
        this.serviceAbleErrorCode = serviceAbleErrorCode;
    }


    public String getTitle() {
        return title;
    }

    public List<ProductInfoItem> getDescriptionDetial() {
        return descriptionDetial;
    }

    public List<ProductInfoItem> getIngredientList() {
        return ingredientList;
    }

    public String getUrl() {
        return url;
    }

    public int getIsElite() {
        return isElite;
    }

    public List<String> getFbtIds() {
        return fbtIds;
    }

    public void setFbtIds(List<String> fbtIds) {
        this.fbtIds = fbtIds;
    }

    public String getFbtUrl() {
        return fbtUrl;
    }

    public void setFbtUrl(String fbtUrl) {
        this.fbtUrl = fbtUrl;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescriptionDetial(List<ProductInfoItem> descriptionDetial) {
        this.descriptionDetial = descriptionDetial;
    }

    public void setIngredientList(List<ProductInfoItem> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public int getmPersonaPosition() {
        return mPersonaPosition;
    }

    public void setmPersonaPosition(int mPersonaPosition) {
        this.mPersonaPosition = mPersonaPosition;
    }

    public void setRecoChildPosition(int recoChildPosition) {
        this.recoChildPosition = recoChildPosition;
    }

    public ArrayList<WidgetItems> getWidgetItems() {
        return widgetItems;
    }

    public void setWidgetItems(ArrayList<WidgetItems> widgetItems) {
        this.widgetItems = widgetItems;
    }

    public ArrayList<WidgetItems> getWidgetItemsExtra() {
        return widgetItemsExtra;
    }

    public void setWidgetItemsExtra(ArrayList<WidgetItems> widgetItemsExtra) {
        this.widgetItemsExtra = widgetItemsExtra;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public String getDescriptionTopTitle() {
        return descriptionTopTitle;
    }

    public void setDescriptionTopTitle(String descriptionTopTitle) {
        this.descriptionTopTitle = descriptionTopTitle;
    }

    public String getDescriptionBottomTitle() {
        return descriptionBottomTitle;
    }

    public void setDescriptionBottomTitle(String descriptionBottomTitle) {
        this.descriptionBottomTitle = descriptionBottomTitle;
    }

    public String getDescriptionBottomSubTitle() {
        return descriptionBottomSubTitle;
    }

    public void setDescriptionBottomSubTitle(String descriptionBottomSubTitle) {
        this.descriptionBottomSubTitle = descriptionBottomSubTitle;
    }

    public RoutineWidgetView getRoutineWidgetView() {
        return routineWidgetView;
    }

    public void setRoutineWidgetView(RoutineWidgetView routineWidgetView) {
        this.routineWidgetView = routineWidgetView;
    }

    public boolean isFbtDisableAtc() {
        return fbtDisableAtc;
    }

    public void setFbtDisableAtc(boolean fbtDisableAtc) {
        this.fbtDisableAtc = fbtDisableAtc;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isTryOnVisible() {
        return isTryOnVisible;
    }

    public void setTryOnVisible(boolean tryOnVisible) {
        isTryOnVisible = tryOnVisible;
    }

    public boolean isProductIdFromTryOn() {
        return productIdFromTryOn;
    }

    public void setProductIdFromTryOn(boolean productIdFromTryOn) {
        this.productIdFromTryOn = productIdFromTryOn;
    }

    public TryOnView getTryOnViewDetails() {
        return tryOnViewDetails;
    }

    public void setTryOnViewDetails(TryOnView tryOnViewDetails) {
        this.tryOnViewDetails = tryOnViewDetails;
    }

    public void setTryOnVersion(String tryOnVersion) {
        this.tryOnVersion = tryOnVersion;
    }

    public void setAsyncResponseLoaded(boolean asyncResponseLoaded) {
        isAsyncResponseLoaded = asyncResponseLoaded;
    }

    public boolean isAsyncResponseLoaded() {
        return isAsyncResponseLoaded;
    }

    public String getFbtAtcCount() {
        return fbtAtcCount;
    }

    public void setFbtAtcCount(String fbtAtcCount) {
        this.fbtAtcCount = fbtAtcCount;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setSkeletonAspectRatio(String skeletonAspectRatio) {
        this.skeletonAspectRatio = skeletonAspectRatio;
    }

    public void setSeller(Seller seller){
        this.seller = seller;
    }

    public Seller getSeller() {
        return seller;
    }

    public boolean isFbtUpdateCheck() {
        return fbtUpdateCheck;
    }

    public void setFbtUpdateCheck(boolean fbtUpdateCheck) {
        this.fbtUpdateCheck = fbtUpdateCheck;
    }

    public boolean isShowCouponCode() {
        return showCouponCode;
    }

    public void setShowCouponCode(boolean showCouponCode) {
        this.showCouponCode = showCouponCode;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    public void setProductExpiryDate(String productExpiryDate) {
        this.productExpiryDate = productExpiryDate;
    }
    public String getProductExpiryDate() {
        return productExpiryDate;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public FreeDelivery getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(FreeDelivery freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public FreeCodAbove getFreeCodAbove() {
        return freeCodAbove;
    }

    public void setFreeCodAbove(FreeCodAbove freeCodAbove) {
        this.freeCodAbove = freeCodAbove;
    }

    public void setDeliveryBy(String deliveryBy) {
        this.deliveryBy = deliveryBy;
    }

    public String getDeliveryBy() {
        return deliveryBy;
    }

    public APlusContent<?> getaPlusContent() {
        return aPlusContent;
    }

    public void setaPlusContent(APlusContent<?> aPlusContent) {
        this.aPlusContent = aPlusContent;
    }

    public List<QnAList> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<QnAList> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    public List<ReviewList> getReviewInfo() {
        return reviewInfo;
    }

    public void setReviewInfo(List<ReviewList> reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    public void setPdpStripLink(String pdpStripLink) {
        this.pdpStripLink = pdpStripLink;
    }

    public String getPdpStripLink() {
        return pdpStripLink;
    }

    public EliteMsgBlockDetails getEliteBlock() {
        return eliteBlock;
    }

    public void setEliteBlock(EliteMsgBlockDetails eliteBlock) {
        this.eliteBlock = eliteBlock;
    }

    public MinOrderQuantityWidget getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(MinOrderQuantityWidget minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public RangeWidgetView getRangeWidgetView() {
        return rangeWidgetView;
    }

    public void setRangeWidgetView(RangeWidgetView rangeWidgetView) {
        this.rangeWidgetView = rangeWidgetView;
    }

    public boolean getPrepBannerPos() {
        return prepBannerPos;
    }

    public void setPrepBannerPos(boolean prepBannerPos) {
        this.prepBannerPos = prepBannerPos;
    }

    /**
     * params is not parcelled, and clone copies only the reference. A clone therefore shares the
     * same HashMap as the original, and a put through one is visible through the other.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    private HashMap<String, String> params;

    @Nullable
    public String getRecSubTitle() {
        return recSubTitle;
    }

    /**
     * A null subtitle is allowed; writeString and readString carry null through the Parcel as
     * null.
     */
    public void setRecSubTitle(@Nullable String recSubTitle) {
        this.recSubTitle = recSubTitle;
    }

    // Two entries are treated as equal when they have the same view type.
    @Override
    public boolean equals(Object value) {
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException. Instances of subclasses pass this check as well.
        if (!(value instanceof ProductOverViewList)) {
            return false;
        }
        // Only types is compared. For example, two entries that both have types 3 but different
        // item values are equal. List.indexOf or contains on a list of entries therefore finds the
        // first entry of that type, not necessarily the same object.
        return ((ProductOverViewList) value).getTypes() == types;
    }

    /**
     * Writes values one after another with no names or tags, so the reader identifies each value
     * only by its position. Adding, removing or reordering a line here needs the same change in
     * the Parcel constructor, otherwise every later value is read from the wrong place. Fields
     * such as items, offersList, seller, freeDelivery, reviewInfo and params are left out entirely
     * and come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // types goes first, matching the first read in the Parcel constructor.
        parcel.writeInt(types);
        // writeParcelable stores the concrete class name before the content, which lets the reader
        // find the right CREATOR. A null value is written as a null marker and reads back as null.
        parcel.writeParcelable(item, i);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must supply the matching CREATOR. A null list is written as size -1 and comes back as
        // null, not as an empty list.
        parcel.writeTypedList(offers);
        parcel.writeTypedList(recItemList);
        parcel.writeTypedList(productRecoItemsList);
        parcel.writeString(recTitle);
        parcel.writeInt(reviewCount);
        parcel.writeInt(QnACount);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The reader turns any
        // non-zero byte back into true.
        parcel.writeByte((byte) (isFreeShipping ? 1 : 0));
        parcel.writeByte((byte) (isFreeCOD ? 1 : 0));
        parcel.writeString(experimentalId);
        parcel.writeString(widgetId);
        parcel.writeByte((byte) (isShowServices ? 1 : 0));
        parcel.writeInt(storyType);
        parcel.writeParcelable(persona, i);
        parcel.writeByte((byte) (isOffersLoaded ? 1 : 0));
        parcel.writeParcelable(comboResponse, i);
        parcel.writeString(serviceAbelMsg);
        // serviceAbleErrorCode is written before isShowDelivery, the reverse of their declaration
        // order. The reader follows this write order, not the declaration order.
        parcel.writeByte((byte) (serviceAbleErrorCode ? 1 : 0));
        parcel.writeByte((byte) (isShowDelivery ? 1 : 0));
        parcel.writeString(title);
        parcel.writeTypedList(descriptionDetial);
        parcel.writeTypedList(ingredientList);
        parcel.writeTypedList(fullIngredientList);
        parcel.writeString(url);
        parcel.writeInt(isElite);
        parcel.writeString(pincode);
        parcel.writeString(avgRating);
        parcel.writeString(ratingCount);
        parcel.writeInt(mPersonaPosition);
        parcel.writeInt(recoChildPosition);
        // isSkeleton has no accessor in this class, yet it is still carried through the Parcel so
        // that a rebuilt object keeps it.
        parcel.writeByte((byte) (isSkeleton ? 1 : 0));
        parcel.writeTypedList(widgetItems);
        parcel.writeTypedList(widgetItemsExtra);
        parcel.writeString(exId);
        parcel.writeString(descriptionTopTitle);
        parcel.writeString(descriptionBottomTitle);
        parcel.writeString(descriptionBottomSubTitle);
        parcel.writeByte((byte) (isTryOnVisible ? 1 : 0));
        parcel.writeParcelable(tryOnViewDetails, i);
        parcel.writeString(tryOnVersion);
        parcel.writeByte((byte) (productIdFromTryOn ? 1 : 0));
        parcel.writeString(toolTipText);
        parcel.writeString(style);
        parcel.writeByte((byte) (isAsyncResponseLoaded ? 1 : 0));
        parcel.writeInt(scrollToPosition);
        parcel.writeString(aspectRatio);
        parcel.writeString(skeletonAspectRatio);
        parcel.writeString(productExpiryDate);
        parcel.writeByte((byte) (test ? 1 : 0));
        parcel.writeString(linkDeeplink);
        parcel.writeString(deliveryBy);
        parcel.writeByte((byte) (showCouponCode ? 1 : 0));
        parcel.writeString(couponForYouURL);
        parcel.writeByte((byte) (prepBannerPos ? 1 : 0));
        parcel.writeString(recSubTitle);
        parcel.writeTypedList(productOffers);
        // aPlusContent is written last, so it is also the last value read. A field appended after
        // this line must also be read after the aPlusContent read.
        parcel.writeParcelable(aPlusContent, i);
    }

    public String getCouponForYouURL() {
        return couponForYouURL;
    }

    public void setCouponForYouURL(String couponForYouURL) {
        this.couponForYouURL = couponForYouURL;
    }

    /**
     * Object.clone copies every field as it stands: primitives by value, and strings, lists, maps
     * and nested objects by reference. The copy and the original therefore share item, offers,
     * widgetItems and the rest. Changing a list element through one is visible through the other,
     * while assigning a new list through a setter affects only that object.
     */
    @Override
    public ProductOverViewList clone() {
        try {
            // The cast holds because Object.clone returns an instance of the same runtime class as
            // this object.
            return (ProductOverViewList) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, super.clone does not throw here, so this
            // branch does not run for this class. If it ever did, the caller would receive null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads values in exactly the order that writeToParcel wrote them. Any field not read here
     * keeps its initializer value: the empty list for items, and null, 0 or false for everything
     * else.
     */
    public ProductOverViewList(Parcel in) {
        types = in.readInt();
        // The class loader lets the Parcel load the concrete class whose name writeParcelable
        // stored.
        item = in.readParcelable(ItemDetails.class.getClassLoader());
        // createTypedArrayList rebuilds each element with OfferItem.CREATOR, matching
        // writeTypedList(offers), and returns null when -1 was written for a null list.
        offers = in.createTypedArrayList(OfferItem.CREATOR);
        recItemList = in.createTypedArrayList(Items.CREATOR);
        productRecoItemsList = in.createTypedArrayList(RecoWidgetItem.CREATOR);
        recTitle = in.readString();
        reviewCount = in.readInt();
        QnACount = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for each boolean.
        isFreeShipping = in.readByte() != 0;
        isFreeCOD = in.readByte() != 0;
        experimentalId = in.readString();
        widgetId = in.readString();
        isShowServices = in.readByte() != 0;
        storyType = in.readInt();
        persona = in.readParcelable(Persona.class.getClassLoader());
        isOffersLoaded = in.readByte() != 0;
        comboResponse = in.readParcelable(RecommendationResponse.class.getClassLoader());
        serviceAbelMsg = in.readString();
        serviceAbleErrorCode = in.readByte() != 0;
        isShowDelivery = in.readByte() != 0;
        title = in.readString();
        descriptionDetial = in.createTypedArrayList(ProductInfoItem.CREATOR);
        ingredientList = in.createTypedArrayList(ProductInfoItem.CREATOR);
        fullIngredientList = in.createTypedArrayList(ProductInfoItem.CREATOR);
        url = in.readString();
        isElite = in.readInt();
        pincode = in.readString();
        avgRating = in.readString();
        ratingCount = in.readString();
        mPersonaPosition = in.readInt();
        recoChildPosition = in.readInt();
        isSkeleton = in.readByte() != 0;
        widgetItems = in.createTypedArrayList(WidgetItems.CREATOR);
        widgetItemsExtra = in.createTypedArrayList(WidgetItems.CREATOR);
        exId = in.readString();
        descriptionTopTitle = in.readString();
        descriptionBottomTitle = in.readString();
        descriptionBottomSubTitle = in.readString();
        isTryOnVisible = in.readByte() != 0;
        tryOnViewDetails = in.readParcelable(TryOnView.class.getClassLoader());
        tryOnVersion = in.readString();
        productIdFromTryOn = in.readByte() != 0;
        toolTipText = in.readString();
        style = in.readString();
        isAsyncResponseLoaded = in.readByte() != 0;
        scrollToPosition = in.readInt();
        aspectRatio = in.readString();
        skeletonAspectRatio = in.readString();
        productExpiryDate = in.readString();
        test = in.readByte() != 0;
        linkDeeplink = in.readString();
        deliveryBy = in.readString();
        showCouponCode = in.readByte() != 0;
        couponForYouURL = in.readString();
        prepBannerPos = in.readByte() != 0;
        recSubTitle = in.readString();
        productOffers = in.createTypedArrayList(PDOffers.CREATOR);
        // Read with the APlusContent class loader. The generic type argument is not stored in the
        // Parcel, so the result is held only as APlusContent<?>.
        aPlusContent = in.readParcelable(APlusContent.class.getClassLoader());
    }

}
