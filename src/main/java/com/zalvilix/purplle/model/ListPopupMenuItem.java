/*
 * Mutable holder for one popup-menu entry. It has title and icon pairs with selected variants plus
 * a selected flag, and carries product, price, contact, position and recommendation fields beside
 * them. The five-argument constructor fills the display fields. The other fields are filled
 * through setters. Title, titleSelected, icon, iconSelected and isSelected have no setters, so
 * only that constructor can give them values.
 */
package com.zalvilix.purplle.model;

import androidx.annotation.Nullable;

public class ListPopupMenuItem {

    /**
     * Leaves every string null, every int 0 and isSelected false, and the display fields cannot be
     * set later because they have no setters.
     */
    public ListPopupMenuItem() {

    }

    @Nullable
    private String categoryId;

    /*getters*/
    @Nullable
    public String getCategoryId() {
        return categoryId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public int getIconType() {
        return iconType;
    }

    /**
     * Held as an int rather than a boolean, and this class gives no meaning to particular values,
     * so callers decide which numbers count as set.
     */
    public int getIsCart() {
        return isCart;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Defaults to 0, like parentPosition, so an item whose position was never set cannot be told
     * apart from one set to 0.
     */
    public int getItemposition() {
        return itemposition;
    }

    public String getMrp() {
        return mrp;
    }

    public String getName() {
        return name;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getRecoWidgetId() {
        return recoWidgetId;
    }

    public String getRecoXId() {
        return recoXId;
    }

    public String getSpacialOfferPrice() {
        return spacialOfferPrice;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSelected() {
        return titleSelected;
    }

    public String getType() {
        return type;
    }

    /**
     * Fixed at construction, since no setter exists for this flag.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /*setters*/
    public void setCategoryId(@Nullable String categoryId) {
        this.categoryId = categoryId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemposition(int itemposition) {
        this.itemposition = itemposition;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecoWidgetId(String recoWidgetId) {
        this.recoWidgetId = recoWidgetId;
    }

    public void setRecoXId(String recoXId) {
        this.recoXId = recoXId;
    }

    public void setSpacialOfferPrice(String spacialOfferPrice) {
        this.spacialOfferPrice = spacialOfferPrice;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These five display fields are written only by the five-argument constructor.
     */
    private String title;
    private String titleSelected;
    private String icon;
    private String iconSelected;
    private boolean isSelected;

    private String emailId;
    private String phone;

    private String name;
    /**
     * Price values are kept as strings and this class does no parsing or formatting of them.
     */
    private String price;
    private String ourPrice;
    private String mrp;
    private String itemType;
    private String itemId;
    private int iconType;
    private String spacialOfferPrice;
    private String itemCategory;
    private int isLiked;

    private int isCart;
    private int parentPosition;
    private int itemposition;

    private String stockStatus;

    private String featureType;

    private String type;

    private String recoWidgetId;

    private String recoXId;

    /*constructors*/
    public ListPopupMenuItem(String title, String titleSelected, String icon, String iconSelected, boolean isSelected) {
        // The parameter order is title, titleSelected, icon, iconSelected, isSelected. Swapping
        // two string arguments still compiles, and it silently stores them in the wrong fields.
        this.title = title;
        this.titleSelected = titleSelected;
        this.icon = icon;
        this.isSelected = isSelected;
        this.iconSelected = iconSelected;
    }


}
