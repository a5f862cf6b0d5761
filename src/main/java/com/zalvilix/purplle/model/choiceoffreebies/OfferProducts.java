/*
 * Describes one product offered inside a freebie offer: its identity, seller, prices, stock and
 * cart state, ratings, tags, images, specifications and discount. Most fields are bound by Gson to
 * the snake-case or camel-case keys in their annotations, while isSelected and
 * productSpecifications have none and so use their field names as keys. objectFromData parses a
 * JSON string into an instance, and the other methods are plain accessors. Prices, quantity and
 * rating counts arrive as strings.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import com.zalvilix.purplle.activity.PathBuilderUtils;
import com.zalvilix.purplle.data.dto.cymevia.ProductSpecificationDto;
import com.zalvilix.purplle.model.cart.ProductDiscountDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OfferProducts {


    /**
     * A primitive int, so it reads 0 when never set, unlike the String flags is_click and is_cart,
     * which stay null.
     */
    @SerializedName("is_hide")
    private int isHide;

    @SerializedName("product_discount")
    private ProductDiscountDto productDiscount;

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("iapo")
    private String iapo;

    @SerializedName("base_name")
    private String baseName;

    /**
     * Bound to product_specification and typed as ProductSpecificationDto. It is separate from
     * productSpecifications below, which holds ProductSpecification objects.
     */
    @SerializedName("product_specification")
    private List<ProductSpecificationDto> productSpecificationDtos;

    @SerializedName("product_tags")
    private List<String> productTags;

    @SerializedName("is_click")
    private String is_click;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("name")
    private String name;

    @SerializedName("mrp")
    private String mrp;

    @SerializedName("our_price")
    private String ourPrice;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("reviewCount")
    private String reviewCount;

    @SerializedName("ratingCount")
    private String ratingCount;

    /**
     * Lacking an annotation, this field is matched by Gson to the key productSpecifications, so
     * the product_specification key never reaches it.
     */
    private List<ProductSpecification> productSpecifications;
    /**
     * Also unannotated, so its key is isSelected. It is boxed, so it stays null until set, and
     * getSelected returns that null.
     */
    private Boolean isSelected;

    /**
     * Ratings and counts are held as text. An avgRating of 4.5 is stored as the string 4.5 and
     * must be parsed before any arithmetic.
     */
    @SerializedName("avgRating")
    private String avgRating;
    @SerializedName("brand_name")
    private String brandName;

    /**
     * Passes the JSON string and this class to PathBuilderUtils.parseJson and returns whatever it
     * yields.
     */
    public static OfferProducts objectFromData(String str) {
        return PathBuilderUtils.parseJson(OfferProducts.class, str);
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIapo() {
        return iapo;
    }

    /**
     * Fields declared here, below the methods, are bound by Gson just like those above. The image
     * list uses Images, not Image.
     */
    @SerializedName("images")
    private List<Images> images;

    @SerializedName("stock_status")
    private String stockStatus;

    @SerializedName("is_cart")
    private String isCart;


    public int getIsHide() {
        return isHide;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getIsCart() {
        return isCart;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getIs_click() {
        return is_click;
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

    public String getProductId() {
        return productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    /**
     * Returns the boxed value, so a caller testing it for true must guard against null first.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public String getSellerId() {
        return sellerId;
    }

    public ProductDiscountDto getProductDiscount() {
        return productDiscount;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    /**
     * This list and the one from getProductSpecificationDtos come from different keys and hold
     * different types.
     */
    public List<ProductSpecification> getProductSpecifications() {
        return productSpecifications;
    }

    public List<ProductSpecificationDto> getProductSpecificationDtos() {
        return productSpecificationDtos;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setIapo(String iapo) {
        this.iapo = iapo;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setIsCart(String isCart) {
        this.isCart = isCart;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductSpecificationDtos(List<ProductSpecificationDto> productSpecificationDtos) {
        this.productSpecificationDtos = productSpecificationDtos;
    }

    public void setProductSpecifications(List<ProductSpecification> productSpecifications) {
        this.productSpecifications = productSpecifications;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Accepts null, which puts the field back in its unset state.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }
}
