/*
 * Models one cart line as read from JSON: item identity and names, prices and discount,
 * order-quantity limits, stock and wishlist state, flags for buttons and badges, offer widgets,
 * and timer and freebie data. It also holds values that callers set for list display: a display
 * type, first and last markers, an impression flag, recommendation URLs and whether similar
 * products were loaded. Several setters return this so calls can chain, while the rest return
 * void. Many flags are ints and many numbers are Strings, so callers compare and parse them
 * themselves.
 */
package com.zalvilix.purplle.model.cart;

import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CartItem {


    private Images images;
    private String itemBrandName;
    private String itemCategoryName;
    /**
     * Min and max order quantities are Strings; a caller enforcing them must parse both and handle
     * a null or non-numeric value.
     */
    private String maxOrderQuantity;
    private String minOrderQuantity;
    private String ourPrice;
    private String slug;
    private String showNonserviceableProductsText;
    private String similarProductsText;
    private String similarProductsUrl;
    /**
     * Mapped from "qty_drop_down_start" and kept as a String, so a quantity picker must parse it
     * before using it.
     */
    @SerializedName("qty_drop_down_start")
    private String qtyDropDownStart;
    private String itemId;
    private String discountPrice;
    private String selectedQuantity;
    private String itemType;
    private String itemName;
    /**
     * Filled from "total_product_qty" and replaceable through setTotalProdQtyInCart; unlike
     * qtyInCart it is a String.
     */
    @SerializedName("total_product_qty")
    private String totalProdQtyInCart;
    private String quantity;
    private String discount;
    private String mrp;
    /**
     * Starts false and changes only through setSimilarProdLoaded, independent of
     * showSimilarProducts.
     */
    private boolean similarProdLoaded;
    /**
     * showNonserviceableProducts has a setter, but showSimilarProducts has only a getter.
     */
    private int showNonserviceableProducts;
    private int showSimilarProducts;
    /**
     * Boxed Integer, like isCartOffer, stock_status and isSample: it stays null when unset, and
     * unboxing it to an int then throws NullPointerException.
     */
    private Integer inWishlist;
    /**
     * An int with its own setter, separate from the String quantity and totalProdQtyInCart;
     * nothing here keeps them in step.
     */
    private int qtyInCart;
    @SerializedName("isShowChangePlan")
    private int isShowChangePlan;
    @SerializedName("changePlanApi")
    private String changePlanApi;
    private Integer isCartOffer;
    /**
     * From "cart_item_text_v2"; the "cart_item_text_v3" list of OfferWidget is the separate field
     * cartItemTextNew.
     */
    @SerializedName("cart_item_text_v2")
    private CartItemText cartItemText;

    private Integer stock_status;

    public Integer getStock_status() {
        return stock_status;
    }

    @SerializedName("cart_item_text_v3")
    private List<OfferWidget> cartItemTextNew;

    /**
     * Same CartItemText type as cartItemText but mapped from its own key, so the two are filled
     * independently.
     */
    @SerializedName("cart_image_item_text")
    private CartItemText cartImageItemText;

    @SerializedName("offer_ui")
    private CartOfferUI cartOfferUI;

    private String popUpTitle;

    private boolean isImpressionEventSent;

    /**
     * setFirstItemInList returns this but setLastItemInList returns void, so only the first can
     * sit inside a chain.
     */
    private boolean firstItemInList;
    private boolean lastItemInList;
    private RecoUrls recoUrls;
    /**
     * Read from "iscomplimentary"; its accessors are named getIscomplementary and
     * setIscomplementary.
     */
    @SerializedName("iscomplimentary")
    private int isComplimentary;
    private String complimentaryText;
    private String complimentaryTextColorCode;

    public String getComplimentaryTextColorCode() {
        return complimentaryTextColorCode;
    }

    public void setComplimentaryTextColorCode(String complimentaryTextColorCode) {
        this.complimentaryTextColorCode = complimentaryTextColorCode;
    }

    public String getComplimentaryText() {
        return complimentaryText;
    }

    public void setComplimentaryText(String complimentaryText) {
        this.complimentaryText = complimentaryText;
    }

    public int getIscomplementary() {
        return isComplimentary;
    }

    public void setIscomplementary(int isComplimentary) {
        this.isComplimentary = isComplimentary;
    }

    private Integer isSample;
    @SerializedName("enable_quantity_update")
    private int enableQuantityUpdate;

    /**
     * Public, with a getter and setter as well; lacking SerializedName, Gson maps it from a key
     * spelled like the field.
     */
    public int showchoosefreebie;

    /**
     * Button data from "show_choose_freebie_button", separate from the showchoosefreebie int flag.
     */
    @SerializedName("show_choose_freebie_button")
    private ShowChooseFreebieButton showChooseFreebieButton;

    public ShowChooseFreebieButton getShowChooseFreebieButton() {
        return showChooseFreebieButton;
    }

    public int getShowchoosefreebie() {
        return showchoosefreebie;
    }

    public void setShowchoosefreebie(int showchoosefreebie) {
        this.showchoosefreebie = showchoosefreebie;
    }

    /**
     * From "is_click"; getter only, so it cannot change after parsing.
     */
    @SerializedName("is_click")
    private int isClick;

    public int getIsClick() {
        return isClick;
    }

    public CartItemText getCartImageItemText() {
        return cartImageItemText;
    }

    /**
     * Mapped from "show_timer_widget" as a String and returned by getIsVisibility, not by a getter
     * named after the field.
     */
    @SerializedName("show_timer_widget")
    private String isTimerVisible;

    /**
     * Returned by getTimerData rather than a getter named after the field.
     */
    @SerializedName("item_timer_widget")
    private ItemTimer itemTimer;


    public int getShowNonserviceableProducts() {
        return showNonserviceableProducts;
    }

    public void setShowNonserviceableProducts(int showNonserviceableProducts) {
        this.showNonserviceableProducts = showNonserviceableProducts;
    }

    public int getShowSimilarProducts() {
        return showSimilarProducts;
    }


    public int getQtyInCart() {
        return qtyInCart;
    }

    public void setQtyInCart(int qtyInCart) {
        this.qtyInCart = qtyInCart;
    }

    public String getShowNonserviceableProductsText() {
        return showNonserviceableProductsText;
    }

    public String getSimilarProductsText() {
        return similarProductsText;
    }

    public String getSimilarProductsUrl() {
        return similarProductsUrl;
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Declared after its getter; stays 0 until setDisplayType is called.
     */
    private int displayType;

    /**
     * Returns this, so item.setDisplayType(type).setFirstItemInList(true) sets both values on one
     * object in a single statement.
     */
    public CartItem setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    /**
     * Returns this, like setDisplayType and setFirstItemInList, so it can join the same chain.
     */
    public CartItem setCartOfferUI(CartOfferUI cartOfferUI) {
        this.cartOfferUI = cartOfferUI;
        return this;
    }

    public CartOfferUI getCartOfferUI() {
        return cartOfferUI;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public boolean isSimilarProdLoaded() {
        return similarProdLoaded;
    }

    public void setSimilarProdLoaded(boolean similarProdLoaded) {
        this.similarProdLoaded = similarProdLoaded;
    }

    public int getShowMrp() {
        return showMrp;
    }

    @SerializedName("show_mrp")
    private int showMrp;

    /**
     * Key "show_movetowhislist_btn" is spelled exactly as Gson must match it.
     */
    @SerializedName("show_movetowhislist_btn")
    private int showMoveToWishList;

    @SerializedName("elite_deeplink")
    private String eliteDeeplink;

    @SerializedName("if_show_free")
    private int showFree;

    /**
     * Text for the remove button from "removefromcart_btn"; whether that button shows comes
     * separately from showRemoveFromCart.
     */
    @SerializedName("removefromcart_btn")
    private EliteRemoveText eliteRemoveText;

    public EliteRemoveText getEliteRemoveText() {
        return eliteRemoveText;
    }


    public String getTotalProdQtyInCart() {
        return totalProdQtyInCart;
    }

    public int getIsElite() {
        return isElite;
    }

    @SerializedName("iselite")
    private int isElite;

    public int getIsShowChangePlan() {
        return isShowChangePlan;
    }

    public void setTotalProdQtyInCart(String totalProdQtyInCart) {
        this.totalProdQtyInCart = totalProdQtyInCart;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getEliteDeeplink() {
        return eliteDeeplink;
    }

    @SerializedName("show_removefromcart_btn")
    private int showRemoveFromCart;

    public int getShowRemoveFromCart() {
        return showRemoveFromCart;
    }

    public int getShowMoveToWishList() {
        return showMoveToWishList;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemBrandName() {
        return itemBrandName;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSelectedQuantity() {
        return selectedQuantity;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getQtyDropDownStart() {
        return qtyDropDownStart;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isFirstItemInList() {
        return firstItemInList;
    }

    public boolean isLastItemInList() {
        return lastItemInList;
    }

    public CartItem setFirstItemInList(boolean firstItemInList) {
        this.firstItemInList = firstItemInList;
        return this;
    }

    public void setLastItemInList(boolean lastItemInList) {
        this.lastItemInList = lastItemInList;
    }

    public RecoUrls getRecoUrls() {
        return recoUrls;
    }

    public void setRecoUrls(RecoUrls recoUrls) {
        this.recoUrls = recoUrls;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setQtyDropDownStart(String qtyDropDownStart) {
        this.qtyDropDownStart = qtyDropDownStart;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDiscount() {
        return discount;
    }

    public String getIsVisibility() {
        return isTimerVisible;
    }

    public ItemTimer getTimerData() {
        return itemTimer;
    }

    /**
     * May return null because the field is a boxed Integer.
     */
    public Integer getInWishlist() {
        return inWishlist;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public boolean isImpressionEventSent() {
        return isImpressionEventSent;
    }

    public void setImpressionEventSent(boolean impressionEventSent) {
        isImpressionEventSent = impressionEventSent;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public String getMaxOrderQuantity() {
        return maxOrderQuantity;
    }

    public int getEnableQuantityUpdate() {
        return enableQuantityUpdate;
    }

    public String getChangePlanApi() {
        return changePlanApi;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public int getShowFree() {
        return showFree;
    }

    public CartItemText getCartItemText() {
        return cartItemText;
    }

    /**
     * The getter says V3 while the field is cartItemTextNew; both refer to the "cart_item_text_v3"
     * list.
     */
    public List<OfferWidget> getCartItemTextV3() {
        return cartItemTextNew;
    }

    /**
     * With no SerializedName, Gson reads this only from a key spelled minOrderQuantityMessage;
     * otherwise callers set it here.
     */
    public String getMinOrderQuantityMessage() {
        return minOrderQuantityMessage;
    }

    public void setMinOrderQuantityMessage(String minOrderQuantityMessage) {
        this.minOrderQuantityMessage = minOrderQuantityMessage;
    }

    private String minOrderQuantityMessage;
}
