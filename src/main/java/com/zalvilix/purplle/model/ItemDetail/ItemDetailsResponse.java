/*
 * Holds one item detail response as Gson decodes it. Annotated fields take their snake_case JSON
 * keys, and the rest take their field names as keys under Gson's default naming. Nested objects
 * such as the item, its promotion, meta, banner ad and range widgets are decoded into their own
 * model types, and this class only stores them and hands them back.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemDetailsResponse {

    /**
     * Gson fills this int from the JSON, and it stays 0 when the key is absent.
     */
    @SerializedName(value = "aplus_content_ab")
    private int aPlusContent;
    @SerializedName(value = "pdp_strip_link")
    private String pdpStripLink;
    @SerializedName(value = "widgets")
    private List<RangeWidgetDto> widgets;
    @SerializedName(value = "x_id")
    private String xId;
    @SerializedName(value = "meta")
    private MetaResponse meta;
    @SerializedName(value = "min_order_quantity_widget")
    private MinOrderQuantityWidget minOrderQuantityWidget;
    @SerializedName(value = "banner_ad")
    private BannerAd bannerAd;
    /**
     * These fields carry no annotation, so the JSON keys must match the field names exactly, for
     * example couponApiUrl, not coupon_api_url.
     */
    private String message;
    private String status;
    private PromotionsItem promotion;
    private ItemDetails item;
    private String couponApiUrl;
    /**
     * A missing key leaves these ints at 0 and the object fields at null, so a 0 here can be
     * either a sent zero or an absent key.
     */
    private int isEnableCoupon;
    private int bottomBannerPos;

    public PromotionsItem getPromotion() {
        return promotion;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ItemDetails getItem() {
        return item;
    }

    public int getaPlusContent() {
        return aPlusContent;
    }

    public void setaPlusContent(int aPlusContent) {
        this.aPlusContent = aPlusContent;
    }

    public void setItem(ItemDetails item) {
        this.item = item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCouponApiUrl() {
        return couponApiUrl;
    }

    public void setCouponApiUrl(String couponApiUrl) {
        this.couponApiUrl = couponApiUrl;
    }

    public int getIsEnableCoupon() {
        return isEnableCoupon;
    }

    public void setIsEnableCoupon(int isEnableCoupon) {
        this.isEnableCoupon = isEnableCoupon;
    }

    public String getPdpStripLink() {
        return pdpStripLink;
    }

    public void setPdpStripLink(String pdpStripLink) {
        this.pdpStripLink = pdpStripLink;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this response, and it is null
     * when the key was absent.
     */
    public List<RangeWidgetDto> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<RangeWidgetDto> widgets) {
        this.widgets = widgets;
    }

    /**
     * xId and meta have no setters in this class, so Gson fills them by writing the fields
     * directly.
     */
    public String getxId() {
        return xId;
    }

    public MetaResponse getMeta() {
        return meta;
    }

    public BannerAd getBannerAd() {
        return bannerAd;
    }

    public MinOrderQuantityWidget getMinOrderQuantityWidget() {
        return minOrderQuantityWidget;
    }

    public void setMinOrderQuantityWidget(MinOrderQuantityWidget minOrderQuantityWidget) {
        this.minOrderQuantityWidget = minOrderQuantityWidget;
    }

    public int getBottomBannerPos() {
        return bottomBannerPos;
    }

    public void setBottomBannerPos(int bottomBannerPos) {
        this.bottomBannerPos = bottomBannerPos;
    }

    public void setBannerAd(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
