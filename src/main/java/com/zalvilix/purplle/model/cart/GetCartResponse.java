/*
 * Holds a cart response parsed by Gson: @SerializedName maps snake_case JSON keys onto fields, and
 * unannotated fields take keys spelled like their own names under the default naming policy.
 * Getters hand out the parsed objects and lists directly, and setters let callers overwrite
 * selected fields after parsing, including several position ints. As a Parcelable it flattens only
 * a subset of its fields: the Parcel constructor must read exactly the sequence that writeToParcel
 * writes, and every other field comes back as null, zero or false after a round trip through a
 * Parcel.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.ItemDetail.OfferItem;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.coupon.PopupNotification;
import com.zalvilix.purplle.model.home.Views;
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;
import com.zalvilix.purpllebase.model.common.AlertMessage;
import com.zalvilix.purpllebase.model.common.ElitePro;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetCartResponse implements Parcelable {
    /**
     * Unannotated fields such as these are matched by Gson against JSON keys spelled exactly like
     * the field name.
     */
    private String type;
    private String status;
    private String message;
    /**
     * Read from x_id but not written to the parcel, so a copy rebuilt from a Parcel returns null
     * from getxId.
     */
    @SerializedName("x_id")
    private String xId;
    private String cartId;
    private int cartCount;
    private String total;

    /**
     * eliteApiUrl, tempUpsellStickyWidget and cartItemList have setters but are not parcelled, so
     * they lose their values when the object is rebuilt from a Parcel.
     */
    private String eliteApiUrl;
    private UpsellStickyWidget tempUpsellStickyWidget;
    private List<CartItemList> cartItemList;

    private String shippingCost;
    private String maxSampleQuantity;
    private int minordertotalSample;
    private int outOfStockCount;

    private String shippingText;

    /**
     * cartItems, both reco lists and the offer lists are returned by their getters as the same
     * list instances this object holds, so a caller that mutates a returned list changes this
     * response.
     */
    private ArrayList<CartItem> cartItems;
    @SerializedName("reco_urls_widget")
    private ArrayList<RecoUrls> recoUrls;
    @SerializedName("reco_urls_tab")
    private ArrayList<RecoUrls> recoTabUrls;
    private Coupon coupon;
    /**
     * Booleans parsed from checkbox_status and cart_price_drop_flag; a missing key leaves them
     * false.
     */
    @SerializedName("checkbox_status")
    private boolean isGiftWrapAdded;
    @SerializedName("cart_price_drop_flag")
    private boolean cartPriceDropFlag;

    private int codCost;
    private String codText;
    private String taxText;

    /**
     * Money figures are kept as the strings the server sends; this class does no arithmetic on
     * them, and getters return the text unchanged.
     */
    @SerializedName("total_mrp")
    private String totalMrp;
    @SerializedName("saving_on_mrp")
    private String savingOnMrp;
    @SerializedName("subtotal_cart")
    private String subTotalCart;
    @SerializedName("coupon_discount")
    private String couponDiscount;
    @SerializedName("coupon_tax")
    private String couponTax;
    @SerializedName("order_total")
    private String orderTotal;

    @SerializedName("you_saved")
    private String youSaved;
    /**
     * An int rather than a boolean, taken from if_giftwrap_available and returned as-is by
     * getIsGiftWrapAvailable, so callers compare the number themselves.
     */
    @SerializedName("if_giftwrap_available")
    private int isGiftWrapAvailable;

    @SerializedName("cart_offer_message")
    private ArrayList<OfferItem> offerItems;

    @SerializedName("proceedCTAText")
    private String proceedCTAText;

    @SerializedName("popup_notification")
    private PopupNotification popupNotification;
    @SerializedName("sticky_elite_strip")
    private StickyEliteCue stickyEliteCue;

    /**
     * The two SmallCartWidget fields and shippingWidget are not parcelled; only the four strings
     * ending in App below carry small-cart and shipping text across a Parcel.
     */
    private SmallCartWidget smallCartWidget;
    private SmallCartWidget shippingAndOtherCharges;
    private ShippingWidget shippingWidget;


    private String smallCartCostApp;
    private String smallCartTextApp;
    private String shippingAndOtherChargesCostApp;
    private String shippingAndOtherChargesTextApp;

    /**
     * Two separate offer lists come from different keys: cart_valid_offers feeds
     * getAvailableOffersWidget, and cart_valid_offers_andriod feeds getAllOffersWidget.
     */
    @SerializedName(value = "cart_valid_offers")
    private ArrayList<OfferWidget> availableOffersWidget;

    @SerializedName(value = "cart_valid_offers_andriod")
    private List<OfferWidget> allOffersWidget;

    @SerializedName("alert_message")
    private AlertMessage alertMessage;

    @SerializedName("offers_available_message")
    private String availableOffersMessage;
    @SerializedName("offers_available_count")
    private String availableOffersCount;
    /**
     * Has no annotation and no parcel entry; it stays false unless the JSON has a showNewOfferUI
     * key or setShowNewOfferUI is called.
     */
    private boolean showNewOfferUI;

    private Sample samples;
    private String expressPaymentAB;
    @SerializedName("elite_pro")
    private ElitePro elitePro;
    @SerializedName("steal_deal")
    private CartCymeViaDto cartCymeViaDto;

    @SerializedName("orderPricingList")
    private List<OrderPricing> orderPricingList ;

    /**
     * Boxed Booleans, so a response without these keys yields null rather than false;
     * getGstApiHealth and getShowGstInvoice return that null, and unboxing it into a boolean
     * throws NullPointerException.
     */
    @SerializedName("is_gst_api_healthy")
    private  Boolean isGstApiHealthy;

    @SerializedName("is_user_in_gst_segment")
    private  Boolean isShowGstInvoice;

    @SerializedName("show_elite_banner")
    private int showEliteBanner;

    @SerializedName("elite_banner_api_v2")
    private String eliteBannerApi;

    @SerializedName("elite_auto_add_strip")
    private  EliteAutoAddStrip eliteAutoAddStrip;

    /**
     * upsellStickyWidget is filled from upsell_sticky, while tempUpsellStickyWidget above has no
     * annotation and is normally set through its own setter; neither is parcelled.
     */
    @SerializedName("upsell_sticky")
    private UpsellStickyWidget upsellStickyWidget;

    @SerializedName("user_flagger_type_upsell")
    private String stickyUpsellABFlag;

    @SerializedName("steal_deal_ab")
    private String cymeViaAB;

    @SerializedName("elite_strip")
    private  EliteStrip eliteStrip;

    @SerializedName("promotions")
    private ArrayList<Views> views;

    @SerializedName("oosPopup")
    private OosPopUp oosPopUp;
    /**
     * Android uses CREATOR to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<GetCartResponse> CREATOR = new Creator<GetCartResponse>() {
        @Override
        public GetCartResponse createFromParcel(Parcel in) {
            return new GetCartResponse(in);
        }

        @Override
        public GetCartResponse[] newArray(int size) {
            return new GetCartResponse[size];
        }
    };

    /**
     * These position ints have no annotation and are not parcelled; they default to 0 and change
     * through their setters.
     */
    private int recoPosition;

    private int cartPriceDropPos;

    private int checkDeliveryPos;

    private int gstInvoicePos;

    private int cymeViaPosition;

    /**
     * Filled from slottedDeliveryDetails in the JSON and, like the position fields, not written to
     * the parcel.
     */
    @SerializedName("slottedDeliveryDetails")
    private SlottedDeliveryDetails slottedDeliveryDetails;

    public boolean showNewOfferUI() {
        return showNewOfferUI;
    }

    /**
     * Rebuilds the object from the exact sequence writeToParcel writes: strings, ints, single
     * bytes for booleans, nested Parcelables and a typed list. Parcel stores values without names,
     * so adding, removing or reordering a read without the same change in writeToParcel shifts
     * every later value onto the wrong field or type.
     */
    public GetCartResponse(Parcel in) {
        type = in.readString();
        status = in.readString();
        message = in.readString();
        cartId = in.readString();
        cartCount = in.readInt();
        total = in.readString();
        shippingCost = in.readString();
        maxSampleQuantity = in.readString();
        minordertotalSample = in.readInt();
        outOfStockCount = in.readInt();
        shippingText = in.readString();
        // readParcelable is given the nested type's class loader so it can resolve that class; it
        // returns null when writeParcelable was given null.
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        // Each boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isGiftWrapAdded = in.readByte() != 0;
        cartPriceDropFlag = in.readByte() != 0;

        codCost = in.readInt();
        codText = in.readString();
        taxText = in.readString();
        totalMrp = in.readString();
        savingOnMrp = in.readString();
        subTotalCart = in.readString();
        couponDiscount = in.readString();
        couponTax = in.readString();
        orderTotal = in.readString();
        youSaved = in.readString();
        isGiftWrapAvailable = in.readInt();
        // popupNotification and stickyEliteCue must themselves implement Parcelable for these
        // reads and the matching writes to work.
        popupNotification = in.readParcelable(PopupNotification.class.getClassLoader());
        stickyEliteCue = in.readParcelable(StickyEliteCue.class.getClassLoader());

        smallCartCostApp = in.readString();
        smallCartTextApp = in.readString();
        shippingAndOtherChargesCostApp = in.readString();
        shippingAndOtherChargesTextApp = in.readString();
        // Pairs with writeTypedList: a null list is written as a count of -1 and read back as
        // null, and an empty list reads back as a new empty ArrayList.
        orderPricingList = in.createTypedArrayList(OrderPricing.CREATOR);
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getxId() {
        return xId;
    }

    public String getCartId() {
        return cartId;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getTotal() {
        return total;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getMaxSampleQuantity() {
        return maxSampleQuantity;
    }

    public int getMinordertotalSample() {
        return minordertotalSample;
    }

    public int getOutOfStockCount() {
        return outOfStockCount;
    }

    public String getShippingText() {
        return shippingText;
    }

    public ArrayList<CartItem> getCartItems() {
        return cartItems;
    }

    public List<CartItemList> getCartItemList() {
        return cartItemList;
    }

    public ArrayList<RecoUrls> getRecoUrls() {
        return recoUrls;
    }

    public ArrayList<RecoUrls> getRecoTabUrls() {
        return recoTabUrls;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public boolean getCartPriceDropFlag() {
        return cartPriceDropFlag;
    }

    public boolean isGiftWrapAdded() {
        return isGiftWrapAdded;
    }

    public String getCodText() {
        return codText;
    }

    public String getTaxText() {
        return taxText;
    }

    public String getTotalMrp() {
        return totalMrp;
    }

    public String getSavingOnMrp() {
        return savingOnMrp;
    }

    public String getSubTotalCart() {
        return subTotalCart;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponTax() {
        return couponTax;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getYouSaved() {
        return youSaved;
    }

    public int getIsGiftWrapAvailable() {
        return isGiftWrapAvailable;
    }


    public ArrayList<OfferItem> getOfferItems() {
        return offerItems;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<OfferWidget> getAvailableOffersWidget() {
        return availableOffersWidget;
    }

    public String getAvailableOffersMessage() {
        return availableOffersMessage;
    }

    public void setAvailableOffersMessage(String availableOffersMessage) {
        this.availableOffersMessage = availableOffersMessage;
    }

    public String getAvailableOffersCount() {
        return availableOffersCount;
    }



    public void setAvailableOffersCount(String availableOffersCount) {
        this.availableOffersCount = availableOffersCount;
    }

    public Sample getSamples() {
        return samples;
    }

    public List<OrderPricing> getOrderPricingList() {
        return orderPricingList;
    }

    public void setShowNewOfferUI(boolean showNewOfferUI) {
        this.showNewOfferUI = showNewOfferUI;
    }

    public String getExpressPaymentAB() {
        return expressPaymentAB;
    }

    public ElitePro getElitePro() {
        return elitePro;
    }

    public CartCymeViaDto getCymeVia() {
        return cartCymeViaDto;
    }

    public PopupNotification getPopupNotification() {
        return popupNotification;
    }

    public void setPopupNotification(PopupNotification popupNotification) {
        this.popupNotification = popupNotification;
    }

    public Boolean getGstApiHealth() {
        return isGstApiHealthy;
    }

    public Boolean getShowGstInvoice() {
        return isShowGstInvoice;
    }

    public int getShowEliteBanner() {
        return showEliteBanner;
    }

    public String getEliteBannerApi() {
        return eliteBannerApi;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public StickyEliteCue getStickyEliteCue() {
        return stickyEliteCue;
    }

    public String getProceedCTAText() {
        return proceedCTAText;
    }

    public void setProceedCTAText(String proceedCTAText) {
        this.proceedCTAText = proceedCTAText;
    }

    /**
     * Returns the package-private field declared just below, which is filled from
     * choose_freebie_baneer and is not parcelled.
     */
    public ChooseFreebieBanner getChooseFreebieBanner() {
        return chooseFreebieBanner;
    }

    @SerializedName("choose_freebie_baneer")
    ChooseFreebieBanner chooseFreebieBanner;

    public EliteAutoAddStrip getEliteAutoAddStrip() {
        return eliteAutoAddStrip;
    }

    public UpsellStickyWidget getUpsellStickyWidget() {
        return upsellStickyWidget;
    }

    public void setUpsellStickyWidget(UpsellStickyWidget upsellStickyWidget) {
        this.upsellStickyWidget = upsellStickyWidget;
    }
    public String getStickyUpsellABFlag() {
        return stickyUpsellABFlag;
    }

    public void setStickyUpsellABFlag(String stickyUpsellABFlag) {
        this.stickyUpsellABFlag = stickyUpsellABFlag;
    }
  public UpsellStickyWidget getTempUpsellStickyWidget() {
        return tempUpsellStickyWidget;
    }

    public void setTempUpsellStickyWidget(UpsellStickyWidget tempUpsellStickyWidget) {
        this.tempUpsellStickyWidget = tempUpsellStickyWidget;
    }

    public OosPopUp getOosPopUp() {
        return oosPopUp;
    }

    public void setOosPopUp(OosPopUp oosPopUp) {
        this.oosPopUp = oosPopUp;
    }

    public void setEliteAutoAddStrip(EliteAutoAddStrip eliteAutoAddStrip) {
        this.eliteAutoAddStrip = eliteAutoAddStrip;
    }

    public EliteStrip getEliteStrip() {
        return eliteStrip;
    }

    /**
     * Returns 0 because the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSmallCartTextApp() {
        return smallCartTextApp;
    }

    public String getSmallCartCostApp() {
        return smallCartCostApp;
    }

    public String getShippingAndOtherChargesTextApp() {
        return shippingAndOtherChargesTextApp;
    }

    public String getShippingAndOtherChargesCostApp() {
        return shippingAndOtherChargesCostApp;
    }


    /**
     * Writes 32 values whose order defines the format the Parcel constructor reads; since values
     * carry no names, the two methods must always change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(cartId);
        dest.writeInt(cartCount);
        dest.writeString(total);
        dest.writeString(shippingCost);
        dest.writeString(maxSampleQuantity);
        dest.writeInt(minordertotalSample);
        dest.writeInt(outOfStockCount);
        dest.writeString(shippingText);
        // flags are passed on to the nested Parcelables; a null coupon, popupNotification or
        // stickyEliteCue is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(coupon, flags);
        // Example: isGiftWrapAdded true and cartPriceDropFlag false write the bytes 1 then 0,
        // which the constructor reads back as true and false.
        dest.writeByte((byte) (isGiftWrapAdded ? 1 : 0));
        dest.writeByte((byte) (cartPriceDropFlag ? 1 : 0));
        dest.writeInt(codCost);
        dest.writeString(codText);
        dest.writeString(taxText);
        dest.writeString(totalMrp);
        dest.writeString(savingOnMrp);
        dest.writeString(subTotalCart);
        dest.writeString(couponDiscount);
        dest.writeString(couponTax);
        dest.writeString(orderTotal);
        dest.writeString(youSaved);
        dest.writeInt(isGiftWrapAvailable);
        dest.writeParcelable(popupNotification, flags);
        dest.writeParcelable(stickyEliteCue, flags);
        dest.writeString(smallCartCostApp);
        dest.writeString(smallCartTextApp);
        dest.writeString(shippingAndOtherChargesCostApp);
        dest.writeString(shippingAndOtherChargesTextApp);
        // Ends the sequence, so anything appended after it must also be read last in the
        // constructor.
        dest.writeTypedList(orderPricingList);

    }

    public String getEliteApiUrl() {
        return eliteApiUrl;
    }

    public void setEliteApiUrl(String eliteApiUrl) {
        this.eliteApiUrl = eliteApiUrl;
    }

    public SmallCartWidget getSmallCartWidget() {
        return smallCartWidget;
    }

    public void setSmallCartWidget(SmallCartWidget smallCartWidget) {
        this.smallCartWidget = smallCartWidget;
    }

    public SmallCartWidget getShippingAndOtherCharges() {
        return shippingAndOtherCharges;
    }

    public ShippingWidget getShippingWidget() {
        return shippingWidget;
    }

    public void setShippingWidget(ShippingWidget shippingWidget) {
        this.shippingWidget = shippingWidget;
    }

    public ArrayList<Views> getViews() {
        return views;
    }

    /**
     * The position getters and setters only store what callers set; nothing in this class computes
     * these values.
     */
    public int getRecoPosition() {
        return recoPosition;
    }

    public void setRecoPosition(int recoPosition) {
        this.recoPosition = recoPosition;
    }

    public int getCartPriceDropPos() {
        return cartPriceDropPos;
    }

    public void setCartPriceDropPos(int cartPriceDropPos) {
        this.cartPriceDropPos = cartPriceDropPos;
    }

    public void setShippingAndOtherChargesTextApp(String shippingAndOtherChargesTextApp) {
        this.shippingAndOtherChargesTextApp = shippingAndOtherChargesTextApp;
    }

    public void setShippingAndOtherChargesCostApp(String shippingAndOtherChargesCostApp) {
        this.shippingAndOtherChargesCostApp = shippingAndOtherChargesCostApp;
    }

    public void setSmallCartTextApp(String smallCartTextApp) {
        this.smallCartTextApp = smallCartTextApp;
    }

    public void setSmallCartCostApp(String smallCartCostApp) {
        this.smallCartCostApp = smallCartCostApp;
    }

    public void setCartItemList(List<CartItemList> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCheckDeliveryPos() {
        return checkDeliveryPos;
    }

    public void setCheckDeliveryPos(int checkDeliveryPos) {
        this.checkDeliveryPos = checkDeliveryPos;
    }

    public int getGstInvoicePos() {
        return gstInvoicePos;
    }

    public void setGstInvoicePos(int gstInvoicePos) {
        this.gstInvoicePos = gstInvoicePos;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public List<OfferWidget> getAllOffersWidget() {
        return allOffersWidget;
    }

    public int getCymeViaPosition() {
        return cymeViaPosition;
    }

    public void setCymeViaPosition(int cymeViaPosition) {
        this.cymeViaPosition = cymeViaPosition;
    }

    public SlottedDeliveryDetails getSlottedDeliveryDetails() {
        return slottedDeliveryDetails;
    }

    public void setSlottedDeliveryDetails(SlottedDeliveryDetails slottedDeliveryDetails) {
        this.slottedDeliveryDetails = slottedDeliveryDetails;
    }
}
