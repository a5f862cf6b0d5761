/*
 * Holds the extra fields a listing row needs on top of the Items it extends, filled by Gson from
 * the listing JSON (using the SerializedName keys where given) or set by code through the setters.
 * Each method reads or writes exactly one field. Each list getter hands back the stored list
 * itself, so a caller's change to it changes this row. The two boolean flags and subslotPosition
 * have no SerializedName and are plain state kept on the row between calls.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.Item.FilterTag;
import com.zalvilix.purplle.model.fentaNor.FentaNor;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a product listing: a product card (Items) or, by its display type, a header, loader,
 * filter bar, async widget (loaded once from apiUrl), out-of-stock strip, smart-filter or sub-slot
 * row that the listing screens build around the products.
 */
public class ListingItem extends Items {
    @SerializedName("api_url")
    private String apiUrl;
    /**
     * Starts false, and within this class only setAsyncResponseLoaded changes it, so whatever
     * fetches apiUrl has to set it itself.
     */
    private boolean asyncResponseLoaded;
    private boolean responseCombined;
    /**
     * Gson maps the JSON key link_deeplink onto this field, not a key named after the field.
     */
    @SerializedName("link_deeplink")
    private String deepLinkUrl;
    private int variantType;
    private int subslotPosition;
    /**
     * Rows of the same type nested under this one, so a sub-slot row can hold further ListingItem
     * rows, each with its own fields.
     */
    private List<ListingItem> subSlotList;
    /**
     * Has no setter, so only Gson fills it from offer_items. Gson turns each element of an Object
     * list into its own generic map, list, string, number or boolean values.
     */
    @SerializedName("offer_items")
    private ArrayList<Object> offerItems;
    private ArrayList<Object> oosProducts;
    private String oosTitle;
    private String oosSubTitle;
    private String fentaNorType;
    private String fentaNorTitle;
    private FentaNor smartFilters;
    private TextWidgetDto textWidgetDto;
    private List<FilterTag> filterTags;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public boolean isAsyncResponseLoaded() {
        return asyncResponseLoaded;
    }

    public void setAsyncResponseLoaded(boolean asyncResponseLoaded) {
        this.asyncResponseLoaded = asyncResponseLoaded;
    }

    public boolean isResponseCombined() {
        return responseCombined;
    }

    public void setResponseCombined(boolean responseCombined) {
        this.responseCombined = responseCombined;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public int getVariantType() {
        return variantType;
    }

    public void setVariantType(int variantType) {
        this.variantType = variantType;
    }

    public int getSubslotPosition() {
        return subslotPosition;
    }

    public void setSubslotPosition(int subslotPosition) {
        this.subslotPosition = subslotPosition;
    }

    public List<ListingItem> getSubSlotList() {
        return subSlotList;
    }

    public void setSubSlotList(List<ListingItem> subSlotList) {
        this.subSlotList = subSlotList;
    }

    public ArrayList<Object> getOfferItems() {
        return offerItems;
    }

    public ArrayList<Object> getOosProducts() {
        return oosProducts;
    }

    public void setOosProducts(ArrayList<Object> oosProducts) {
        this.oosProducts = oosProducts;
    }

    public String getOosTitle() {
        return oosTitle;
    }

    public void setOosTitle(String oosTitle) {
        this.oosTitle = oosTitle;
    }

    public String getOosSubTitle() {
        return oosSubTitle;
    }

    public void setOosSubTitle(String oosSubTitle) {
        this.oosSubTitle = oosSubTitle;
    }

    public String getFentaNorType() {
        return fentaNorType;
    }

    public void setFentaNorType(String fentaNorType) {
        this.fentaNorType = fentaNorType;
    }

    public String getFentaNorTitle() {
        return fentaNorTitle;
    }

    public void setFentaNorTitle(String fentaNorTitle) {
        this.fentaNorTitle = fentaNorTitle;
    }

    public FentaNor getSmartFilters() {
        return smartFilters;
    }

    public void setSmartFilters(FentaNor smartFilters) {
        this.smartFilters = smartFilters;
    }

    public TextWidgetDto getTextWidgetDto() {
        return textWidgetDto;
    }

    public void setTextWidgetDto(TextWidgetDto textWidgetDto) {
        this.textWidgetDto = textWidgetDto;
    }

    /** The filters applied to the listing, shown as removable tags on the filter bar row. */
    public List<FilterTag> getFilterTags() {
        // Returns the stored list, not a copy. It is null unless the JSON or setFilterTags
        // supplied one.
        return filterTags;
    }

    public void setFilterTags(List<FilterTag> filterTags) {
        this.filterTags = filterTags;
    }
}
