/*
 * Holds one cart screen's data as a Gson-mapped model. It covers the item list, coupon, price
 * breakdown strings, offer and membership widgets, pincode serviceability, recommendation links
 * and view lists. It also carries booleans that callers set and read through setters to track
 * state for this instance, such as the impression-sent and async-loaded flags. No method computes
 * anything; each getter hands back the stored reference, and each setter stores what it is given.
 * With default naming, Gson matches each JSON key to the field name, except cart_price_drop_flag,
 * which is mapped by annotation.
 */
package com.zalvilix.purplle.model.cart;

import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;
import com.zalvilix.purplle.model.home.Views;
import com.zalvilix.purplle.model.cymeVia.CymeVia;
import com.zalvilix.purpllebase.model.common.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson can use the implicit no-argument one; the field
 * initializers below then run before any field present in the JSON is overwritten.
 */
public class CartItemList {

    /**
     * Null when the key is absent, since nothing here creates an empty list, so callers must
     * null-check before iterating.
     */
    private List<CartItem> cartItems;
    /**
     * Amounts here are strings, so currency symbols and formatting arrive as sent, and this class
     * does no arithmetic on them.
     */
    private String cartSubtotal;
    private Coupon coupon;
    private String orderTotal;
    private String couponDiscount;
    private String couponTax;
    private String offerAvailableMessage;
    private String availableOffersCount;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and the setter
     * accepts only ArrayList instances.
     */
    private ArrayList<OfferWidget> offersList;
    /**
     * Only field in this class with an explicit key; a missing cart_price_drop_flag leaves it
     * false.
     */
    @SerializedName("cart_price_drop_flag")
    private boolean cartPriceDropFlag;
    private CartPriceDropResponse cartPriceDropResponse;
    private RecoUrls recoUrls;
    private Sample sample;
    private StickyEliteCue eliteCue;
    private EliteAutoAddStrip eliteAutoAddStrip;
    private String giftCardId;
    private EliteStrip eliteStrip;
    /**
     * Gson reads fields, not accessors, so the expected key is isPincodeServiceAvailable rather
     * than the shorter name the setter suggests; renaming the field changes the key.
     */
    private boolean isPincodeServiceAvailable;
    private String pincodeServiceMessage;
    private String pincode;
    /**
     * Two string fields in one declaration; each is mapped under its own name.
     */
    private String totalMrp, savingOnMrp;
    private String subTotalCart;
    private String shippingCost;
    private String smallCartCost;
    /**
     * The explicit false matches the default for a boolean; it changes only through the payload or
     * setGstViewEnabled.
     */
    private boolean isGstViewEnabled = false;

    private String smallCartText;
    private String shippingAndOtherChargesText;
    private String shippingAndOtherChargesCost;
    private String shippingAndOtherChargesInfoText;
    private String taxText;
    private String shippingText;
    private String eliteBannerApi;
    private CymeVia cymeVia;
    private String cymeViaAb;
    private String cymeViaApi;
    /**
     * Starts false from its initializer, and nothing in this class clears it after a read, so
     * whoever acts on it must reset it through the setter.
     */
    private boolean cymeViaAnimationPending = false;
    private ArrayList<Views> views;
    /**
     * An int with no initializer, so it reads 0 when the key is missing; any meaning of its values
     * lives with the code that reads it.
     */
    private int viewType;
    private AlertMessage alertMessage;
    /**
     * Kept as an int while isGiftWrapAdded is a boolean, so callers compare this one to a number
     * rather than test it as true or false.
     */
    private int isGiftWrapAvailable;
    private boolean isGiftWrapAdded;
    private boolean showDeliveryProgressbar;
    public boolean isShowDeliveryProgressbar() {
        return showDeliveryProgressbar;
    }

    public void setShowDeliveryProgressbar(boolean showDeliveryProgressbar) {
        this.showDeliveryProgressbar = showDeliveryProgressbar;
    }

    /**
     * The setter drops the is prefix but the field keeps it, so the JSON key stays
     * isGiftWrapAdded.
     */
    public void setGiftWrapAdded(boolean giftWrapAdded) {
        isGiftWrapAdded = giftWrapAdded;
    }

    public void setIsGiftWrapAvailable(int isGiftWrapAvailable) {
        this.isGiftWrapAvailable = isGiftWrapAvailable;
    }

    public int getIsGiftWrapAvailable() {
        return isGiftWrapAvailable;
    }

    public boolean isGiftWrapAdded() {
        return isGiftWrapAdded;
    }

    /**
     * Fields declared between methods are ordinary instance fields, and Gson maps them like the
     * ones above; their position has no effect.
     */
    private boolean isNewCymeViaApiResponse = false;
    /**
     * The platform fee is an OrderPricing object rather than a string amount like the other
     * charges, and it is null when the payload lacks platformFee.
     */
    private OrderPricing platformFee;

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }

    /**
     * Starts false and changes only through setAsyncResponseLoaded or a JSON key of the same name.
     */
    private boolean isAsyncResponseLoaded;

    public boolean isAsyncResponseLoaded() {
        return isAsyncResponseLoaded;
    }

    public void setAsyncResponseLoaded(boolean asyncResponseLoaded) {
        isAsyncResponseLoaded = asyncResponseLoaded;
    }

    public EliteStrip getEliteStrip() {
        return eliteStrip;
    }

    public void setEliteStrip(EliteStrip eliteStrip) {
        this.eliteStrip = eliteStrip;
    }

    /**
     * Each impression-sent flag (shipping, small cart, all charges) starts false and stays as set
     * until a setter changes it or a new instance replaces this one.
     */
    public boolean isShippingImpressionSent() {
        return isShippingImpressionSent;
    }

    public void setShippingImpressionSent(boolean shippingImpressionSent) {
        isShippingImpressionSent = shippingImpressionSent;
    }

    private boolean isShippingImpressionSent;

    public boolean isSmallCartImpressionSent() {
        return isSmallCartImpressionSent;
    }

    public void setSmallCartImpressionSent(boolean smallCartImpressionSent) {
        isSmallCartImpressionSent = smallCartImpressionSent;
    }

    private boolean isSmallCartImpressionSent;

    public boolean isAllChargesImpressionSent() {
        return isAllChargesImpressionSent;
    }

    public void setAllChargesImpressionSent(boolean allChargesImpressionSent) {
        isAllChargesImpressionSent = allChargesImpressionSent;
    }


    private boolean isAllChargesImpressionSent;

    /**
     * Returns the stored list itself, so a caller's changes to it show up here and in any other
     * holder of the same list.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Stores the reference without copying; passing null clears the items.
     */
    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public String getCartSubtotal() {
        return cartSubtotal;
    }

    public void setCartSubtotal(String cartSubtotal) {
        this.cartSubtotal = cartSubtotal;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponTax() {
        return couponTax;
    }

    public void setCouponTax(String couponTax) {
        this.couponTax = couponTax;
    }

    public String getOfferAvailableMessage() {
        return offerAvailableMessage;
    }

    public void setOfferAvailableMessage(String offerAvailableMessage) {
        this.offerAvailableMessage = offerAvailableMessage;
    }

    /**
     * This boolean getter uses the get prefix, unlike the is accessors for the other flags.
     */
    public boolean getCartPriceDropFlag() {
        return cartPriceDropFlag;
    }

    public void setCartPriceDropFlag(boolean cartPriceDropFlag) {
        this.cartPriceDropFlag = cartPriceDropFlag;
    }

    public CartPriceDropResponse getCartPriceDropResponse() {
        return cartPriceDropResponse;
    }

    public void setCartPriceDropResponse(CartPriceDropResponse cartPriceDropResponse) {
        this.cartPriceDropResponse = cartPriceDropResponse;
    }

    public RecoUrls getRecoUrls() {
        return recoUrls;
    }

    /**
     * Shares its field with getPincode further down; the payload may also fill it under the key
     * pincode.
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public StickyEliteCue getEliteCue() {
        return eliteCue;
    }

    public void setEliteCue(StickyEliteCue eliteCue) {
        this.eliteCue = eliteCue;
    }

    public void setRecoUrls(RecoUrls recoUrls) {
        this.recoUrls = recoUrls;
    }

    public Sample getSample() {
        return sample;
    }

    public void setSample(Sample sample) {
        this.sample = sample;
    }

    public String getAvailableOffersCount() {
        return availableOffersCount;
    }

    public void setAvailableOffersCount(String availableOffersCount) {
        this.availableOffersCount = availableOffersCount;
    }

    /**
     * Returns the stored ArrayList directly, with the same sharing as getCartItems.
     */
    public ArrayList<OfferWidget> getOffersList() {
        return offersList;
    }

    public void setOffersList(ArrayList<OfferWidget> offersList) {
        this.offersList = offersList;
    }

    /**
     * subTotalCart and cartSubtotal are separate fields; each getter returns only its own value,
     * and neither falls back to the other.
     */
    public String getSubTotalCart() {
        return subTotalCart;
    }

    public void setSubTotalCart(String subTotalCart) {
        this.subTotalCart = subTotalCart;
    }


    public EliteAutoAddStrip getEliteAutoAddStrip() {
        return eliteAutoAddStrip;
    }

    public void setEliteAutoAddStrip(EliteAutoAddStrip eliteAutoAddStrip) {
        this.eliteAutoAddStrip = eliteAutoAddStrip;
    }

    public boolean isPincodeServiceAvailable() {
        return isPincodeServiceAvailable;
    }

    public void setPincodeServiceAvailable(boolean pincodeServiceAvailable) {
        isPincodeServiceAvailable = pincodeServiceAvailable;
    }

    public String getPincodeServiceMessage() {
        return pincodeServiceMessage;
    }

    public void setPincodeServiceMessage(String pincodeServiceMessage) {
        this.pincodeServiceMessage = pincodeServiceMessage;
    }

    public String getPincode() {
        return pincode;
    }

    public String getTotalMrp() {
        return totalMrp;
    }

    public void setTotalMrp(String totalMrp) {
        this.totalMrp = totalMrp;
    }

    public String getSavingOnMrp() {
        return savingOnMrp;
    }

    public void setSavingOnMrp(String savingOnMrp) {
        this.savingOnMrp = savingOnMrp;
    }

    /**
     * The shipping, small-cart and combined charge strings are independent fields, none derived
     * from another here, so the payload must keep them consistent.
     */
    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getSmallCartCost() {
        return smallCartCost;
    }

    public void setSmallCartCost(String smallCartCost) {
        this.smallCartCost = smallCartCost;
    }

    public String getSmallCartText() {
        return smallCartText;
    }

    public void setSmallCartText(String smallCartText) {
        this.smallCartText = smallCartText;
    }

    public String getShippingAndOtherChargesText() {
        return shippingAndOtherChargesText;
    }

    public void setShippingAndOtherChargesText(String shippingAndOtherChargesText) {
        this.shippingAndOtherChargesText = shippingAndOtherChargesText;
    }

    public String getShippingAndOtherChargesCost() {
        return shippingAndOtherChargesCost;
    }

    public void setShippingAndOtherChargesCost(String shippingAndOtherChargesCost) {
        this.shippingAndOtherChargesCost = shippingAndOtherChargesCost;
    }

    public boolean isGstViewEnabled() {
        return isGstViewEnabled;
    }

    public void setGstViewEnabled(boolean gstViewEnabled) {
        isGstViewEnabled = gstViewEnabled;
    }

    public String getShippingAndOtherChargesInfoText() {
        return shippingAndOtherChargesInfoText;
    }

    public void setShippingAndOtherChargesInfoText(String shippingAndOtherChargesInfoText) {
        this.shippingAndOtherChargesInfoText = shippingAndOtherChargesInfoText;
    }

    public String getTaxText() {
        return taxText;
    }

    public void setTaxText(String taxText) {
        this.taxText = taxText;
    }

    public String getShippingText() {
        return shippingText;
    }

    public void setShippingText(String shippingText) {
        this.shippingText = shippingText;
    }

    public String getEliteBannerApi() {
        return eliteBannerApi;
    }

    public void setEliteBannerApi(String eliteBannerApi) {
        this.eliteBannerApi = eliteBannerApi;
    }


    public CymeVia getCymeVia() {
        return cymeVia;
    }

    public void setCymeVia(CymeVia cymeVia) {
        this.cymeVia = cymeVia;
    }

    /**
     * Pairs with the initializer above; the value stays until the setter changes it.
     */
    public boolean isCymeViaAnimationPending() {
        return cymeViaAnimationPending;
    }

    public void setCymeViaAnimationPending(boolean cymeViaAnimationPending) {
        this.cymeViaAnimationPending = cymeViaAnimationPending;
    }

    public String getCymeViaAb() {
        return cymeViaAb;
    }

    public void setCymeViaAb(String cymeViaAb) {
        this.cymeViaAb = cymeViaAb;
    }

    public String getCymeViaApi() {
        return cymeViaApi;
    }

    public void setCymeViaApi(String cymeViaApi) {
        this.cymeViaApi = cymeViaApi;
    }

    /**
     * Returns the stored list, or null when no views key was parsed or set.
     */
    public ArrayList<Views> getViews() {
        return views;
    }

    public void setViews(ArrayList<Views> views) {
        this.views = views;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    /**
     * Defaults to false, changes through this setter or a JSON key of the same name, and is never
     * reset by this class.
     */
    public boolean isNewCymeViaApiResponse() {
        return isNewCymeViaApiResponse;
    }

    public void setNewCymeViaApiResponse(boolean newCymeViaApiResponse) {
        isNewCymeViaApiResponse = newCymeViaApiResponse;
    }

    public OrderPricing getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(OrderPricing platformFee) {
        this.platformFee = platformFee;
    }



}
