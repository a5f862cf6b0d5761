/*
 * Carries the values behind one product-detail view as a mutable bean: item details, overview and
 * banner lists, two recommendation widgets, routine and range widgets, seller, stock, status and
 * link strings, and a set of int position slots. Every accessor only reads or writes its backing
 * field, with no validation, copying or derived values, so callers decide what each value means
 * and when it gets filled. Unset references stay null, unset ints stay 0 and unset booleans stay
 * false, and a getter called before its setter returns those defaults.
 */
package com.zalvilix.purplle.model;

import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.OfferNudge;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

import app.helpers.TaggedString;

import java.util.List;

import app.range.RangeWidgetView;

import app.model.RoutineItemUi;

public class ProductDetailResponse {

    /**
     * The setter keeps the caller's list itself and the getter hands that same list back, so edits
     * made through either side show up here; a null list stays null.
     */
    private List<ProductOverViewList> productOverViewList;

    private ItemDetails itemDetails;
    private String sellerId;
    /**
     * Follows the is-prefix pattern: isLocationError() reads it and setLocationError writes it,
     * and it starts false.
     */
    private boolean isLocationError;
    private String stockStatus;
    private String status;
    /**
     * Read and written through getAplusContent and setAplusContent, whose lower-case p differs
     * from the field name, so searches for the accessors must use that spelling.
     */
    private int aPlusContent;
    /**
     * Like the other int position fields, this starts at 0, and no sentinel separates an unset
     * slot from a real 0, unlike the boxed eliteBannerPosition.
     */
    private int recoPosition;
    private String avRecoUrl;
    private List<ProductOverViewList> recoUrlsList;
    /**
     * Starts false; its getter keeps the name isRecoListLoaded while its setter drops the is
     * prefix.
     */
    private boolean isRecoListLoaded;
    private int infoPosition;
    private int deliveryInfoPosition;
    private int productQnaPosition;
    /**
     * Holds a single ProductOverViewList entry, unlike the List-typed productOverViewList,
     * recoUrlsList and bannerListBottomSlot.
     */
    private ProductOverViewList QNAs;
    private TaggedString requestType;
    private String mToolTipText;
    private List<TaggedString> atcPopupRequests;
    private ProductOverViewList itemData;
    private int alsoBoughtPosition;
    private int scrollToPosition;
    private int comboPosition;
    private String mTryOnDeeplink;
    /**
     * Starts false; the class gives it no meaning beyond storing what setCheck receives.
     */
    private boolean check;
    private int productReviewPosition;
    /**
     * Its getter is named getGetRatingsApiUrl because the get prefix is added to a field name that
     * already starts with get.
     */
    private String getRatingsApiUrl;
    private int startPos;
    private String experimentalId;
    private String productId;
    private String message;
    private List<ProductOverViewList> bannerListBottomSlot;
    /**
     * Accessors getATCType and setATCType keep the field's upper-case spelling.
     */
    private String ATCType;
    private String avRecoDeeplink;
    private String abRecoDeeplink;
    private int abPosition;
    private OfferNudge offerNudge;
    /**
     * Boxed Integer, so it stays null until set, which lets callers tell an absent position from
     * 0; unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer eliteBannerPosition;
    private RoutineItemUi routineWidget;
    private String routineApiEndpoint;
    /**
     * alsoBoughtWidget and alsoViewedWidget are independent references; RecoWidget carries its own
     * isAlsoViewed flag, and nothing here sets or checks it to match the slot a widget is stored
     * in.
     */
    private RecoWidget alsoBoughtWidget;
    private RecoWidget alsoViewedWidget;
    private String pdpStripLink;
    private RangeWidgetView rangeWidget;


    public RangeWidgetView getRangeWidget() {
        return rangeWidget;
    }

    public void setRangeWidget(RangeWidgetView rangeWidget) {
        this.rangeWidget = rangeWidget;
    }

    public String getPdpStripLink() {
        return pdpStripLink;
    }

    public void setPdpStripLink(String pdpStripLink) {
        this.pdpStripLink = pdpStripLink;
    }

    public String getRoutineApiEndpoint() {
        return routineApiEndpoint;
    }

    public void setRoutineApiEndpoint(String routineApiEndpoint) {
        this.routineApiEndpoint = routineApiEndpoint;
    }

    public RoutineItemUi getRoutineWidget() {
        return routineWidget;
    }

    public void setRoutineWidget(RoutineItemUi routineWidget) {
        this.routineWidget = routineWidget;
    }

    public RecoWidget getAlsoBoughtWidget() {
        return alsoBoughtWidget;
    }

    public void setAlsoBoughtWidget(RecoWidget alsoBoughtWidget) {
        this.alsoBoughtWidget = alsoBoughtWidget;
    }

    public RecoWidget getAlsoViewedWidget() {
        return alsoViewedWidget;
    }

    public void setAlsoViewedWidget(RecoWidget alsoViewedWidget) {
        this.alsoViewedWidget = alsoViewedWidget;
    }

    public Integer getEliteBannerPosition() {
        return eliteBannerPosition;
    }

    public void setEliteBannerPosition(Integer eliteBannerPosition) {
        this.eliteBannerPosition = eliteBannerPosition;
    }

    public OfferNudge getOfferNudge() {
        return offerNudge;
    }

    public void setOfferNudge(OfferNudge offerNudge) {
        this.offerNudge = offerNudge;
    }

    public String getAbRecoDeeplink() {
        return abRecoDeeplink;
    }

    public void setAbRecoDeeplink(String abRecoDeeplink) {
        this.abRecoDeeplink = abRecoDeeplink;
    }

    public int getAbPosition() {
        return abPosition;
    }

    public void setAbPosition(int abPosition) {
        this.abPosition = abPosition;
    }

    public String getAvRecoUrl() {
        return avRecoUrl;
    }

    public void setAvRecoUrl(String avRecoUrl) {
        this.avRecoUrl = avRecoUrl;
    }

    public String getAvRecoDeeplink() {
        return avRecoDeeplink;
    }

    public void setAvRecoDeeplink(String avRecoDeeplink) {
        this.avRecoDeeplink = avRecoDeeplink;
    }

    public String getATCType() {
        return ATCType;
    }

    public void setATCType(String ATCType) {
        this.ATCType = ATCType;
    }

    public int getComboPosition() {
        return comboPosition;
    }

    public void setComboPosition(int comboPosition) {
        this.comboPosition = comboPosition;
    }

    public List<ProductOverViewList> getBannerListBottomSlot() {
        return bannerListBottomSlot;
    }

    public void setBannerListBottomSlot(List<ProductOverViewList> bannerListBottomSlot) {
        this.bannerListBottomSlot = bannerListBottomSlot;
    }

    public int getProductReviewPosition() {
        return productReviewPosition;
    }

    public void setProductReviewPosition(int productReviewPosition) {
        this.productReviewPosition = productReviewPosition;
    }

    /**
     * These accessors keep the field's m prefix after get and set, as getmToolTipText and
     * setmToolTipText do.
     */
    public void setmTryOnDeeplink(String mTryOnDeeplink) {
        this.mTryOnDeeplink = mTryOnDeeplink;
    }

    public String getmTryOnDeeplink() {
        return mTryOnDeeplink;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    public ProductOverViewList getItemData() {
        return itemData;
    }

    public void setItemData(ProductOverViewList itemData) {
        this.itemData = itemData;
    }

    /**
     * Returns the stored list of TaggedString requests as is; this class never creates the list
     * and never replaces null with an empty one.
     */
    public List<TaggedString> getAtcPopupRequests() {
        return atcPopupRequests;
    }

    public void setAtcPopupRequests(List<TaggedString> atcPopupRequests) {
        this.atcPopupRequests = atcPopupRequests;
    }

    public String getmToolTipText() {
        return mToolTipText;
    }

    public void setmToolTipText(String mToolTipText) {
        this.mToolTipText = mToolTipText;
    }

    public int getProductQnaPosition() {
        return productQnaPosition;
    }

    public void setProductQnaPosition(int productQnaPosition) {
        this.productQnaPosition = productQnaPosition;
    }

    public int getDeliveryInfoPosition() {
        return deliveryInfoPosition;
    }

    public void setDeliveryInfoPosition(int deliveryInfoPosition) {
        this.deliveryInfoPosition = deliveryInfoPosition;
    }

    public int getInfoPosition() {
        return infoPosition;
    }

    public void setInfoPosition(int infoPosition) {
        this.infoPosition = infoPosition;
    }

    public boolean isRecoListLoaded() {
        return isRecoListLoaded;
    }

    /**
     * Assigns without this because the parameter name recoListLoaded differs from the field name
     * isRecoListLoaded.
     */
    public void setRecoListLoaded(boolean recoListLoaded) {
        isRecoListLoaded = recoListLoaded;
    }

    public List<ProductOverViewList> getRecoUrlsList() {
        return recoUrlsList;
    }

    public void setRecoUrlsList(List<ProductOverViewList> recoUrlsList) {
        this.recoUrlsList = recoUrlsList;
    }

    public int getRecoPosition() {
        return recoPosition;
    }

    public void setRecoPosition(int recoPosition) {
        this.recoPosition = recoPosition;
    }

    public int getAplusContent() {
        return aPlusContent;
    }

    public void setAplusContent(int aplusContent) {
        this.aPlusContent = aplusContent;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(ItemDetails itemDetails) {
        this.itemDetails = itemDetails;
    }

    public List<ProductOverViewList> getProductOverViewList() {
        return productOverViewList;
    }

    public void setProductOverViewList(List<ProductOverViewList> productOverViewList) {
        this.productOverViewList = productOverViewList;
    }

    public boolean isLocationError() {
        return isLocationError;
    }

    public void setLocationError(boolean locationError) {
        isLocationError = locationError;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public TaggedString getRequestType() {
        return requestType;
    }

    public void setRequestType(TaggedString requestType) {
        this.requestType = requestType;
    }


    public String getGetRatingsApiUrl() {
        return getRatingsApiUrl;
    }

    public void setGetRatingsApiUrl(String getRatingsApiUrl) {
        this.getRatingsApiUrl = getRatingsApiUrl;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    /**
     * Returns the single QNAs entry, or null if setQNAs was never called.
     */
    public ProductOverViewList getQNAs() {
        return QNAs;
    }

    public void setQNAs(ProductOverViewList QNAs) {
        this.QNAs = QNAs;
    }

    public int getAlsoBoughtPosition() {
        return alsoBoughtPosition;
    }

    public void setAlsoBoughtPosition(int alsoBoughtPosition) {
        this.alsoBoughtPosition = alsoBoughtPosition;
    }


    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public String getProductId() {
        return productId;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * status and message are stored as free strings; nothing here checks them against a fixed set
     * of values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
