/*
 * Holds one listing response as Gson maps it from JSON: list identity, paging flag, titles, search
 * data, widgets and items, and flags for filters, pin code service and the elite filter. Several
 * values come in pairs. The annotated field is filled from the response and has only a getter,
 * while an unannotated twin has a setter that callers fill, so the raw value and the adjusted one
 * sit side by side. getTitleEnglish is the one getter with logic; every other getter or setter
 * returns or stores a field unchanged.
 */
package com.zalvilix.purplle.model.common;

import com.google.gson.JsonObject;
import com.zalvilix.purplle.model.Item.SearchData;

import app.helpers.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListingRoot {
    @SerializedName("list_type")
    private String listType;
    @SerializedName("list_type_id")
    private String listTypeId;
    @SerializedName("list_type_value")
    private String listTypeValue;
    @SerializedName("has_more")
    private Integer hasMoreApi;
    @SerializedName("search_data")
    private SearchData searchData;
    @SerializedName("list_title_en")
    private String titleEnglish;

    private String totalItems;
    private String productsXId;
    private String status;
    @SerializedName("list_title")
    private String title;
    private int headerPosition;
    /**
     * Plain int twin of hasMoreApi with its own setter; it defaults to 0 and nothing here derives
     * it from hasMoreApi.
     */
    private int hasMore;
    @SerializedName("x_id")
    private String xId;
    private String abAdditionalParams;
    @SerializedName("also_bought_additional_params")
    private String abAdditionalParamsApi;
    @SerializedName("additional_query_params")
    private JsonObject additionalQueryParam;
    private String alsoBoughtDeeplink;
    @SerializedName("also_bought_deeplink")
    private String alsoBoughtDeeplinkApi;
    private String alsoBoughtUrl;
    @SerializedName("also_bought_reco_url")
    private String alsoBoughtRecoUrlApi;
    /**
     * The elite filter flag is split the same way: ifshowEliteFilter is settable, while
     * ifShowEliteFilterApi comes from show_elite_filter and reads 0 when the key is absent.
     */
    private int ifshowEliteFilter;
    @SerializedName("show_elite_filter")
    private int ifShowEliteFilterApi;
    private ListingItem filterBarItem;
    /**
     * Starts true because the field initializer runs in the implicit no-argument constructor; it
     * becomes false only through setShowItemCounter or a deserialized value.
     */
    private boolean showItemCounter = true;
    @SerializedName("isPincodeNotServicable")
    private Boolean isPinCodeNotServicable;
    @SerializedName("containFilters")
    private Boolean containsFilter;
    /**
     * Exposed through getListingViews, which returns this same list object, so a caller's changes
     * to it show up here.
     */
    private ArrayList<ListingView> widgets;
    /**
     * Settable through setListingItemList, which stores the given list reference as is rather than
     * a copy.
     */
    private List<ListingItem> listingItemList;
   private int extraWidgetCount;

    public String getAbAdditionalParams() {
        return abAdditionalParams;
    }

    public String getAbAdditionalParamsApi() {
        return abAdditionalParamsApi;
    }

    public JsonObject getAdditionalQueryParam() {
        return additionalQueryParam;
    }

    public String getAlsoBoughtDeeplink() {
        return alsoBoughtDeeplink;
    }

    public String getAlsoBoughtDeeplinkApi() {
        return alsoBoughtDeeplinkApi;
    }

    public String getAlsoBoughtRecoUrlApi() {
        return alsoBoughtRecoUrlApi;
    }

    public String getAlsoBoughtUrl() {
        return alsoBoughtUrl;
    }

    public Boolean getContainsFilter() {
        return containsFilter;
    }

    public int getExtraWidgetCount() {
        return extraWidgetCount;
    }

    public ListingItem getFilterBarItem() {
        return filterBarItem;
    }

    public int getHasMore() {
        return hasMore;
    }

    public Integer getHasMoreApi() {
        return hasMoreApi;
    }

    public int getHeaderPosition() {
        return headerPosition;
    }

    public int getIfShowEliteFilterApi() {
        return ifShowEliteFilterApi;
    }

    public int getIfshowEliteFilter() {
        return ifshowEliteFilter;
    }

    public String getListType() {
        return listType;
    }

    public String getListTypeId() {
        return listTypeId;
    }

    public String getListTypeValue() {
        return listTypeValue;
    }

    public List<ListingItem> getListingItemList() {
        return listingItemList;
    }

    public ArrayList<ListingView> getListingViews() {
        return widgets;
    }

    public Boolean getPinCodeNotServicable() {
        return isPinCodeNotServicable;
    }

    public String getProductsXId() {
        return productsXId;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        String title = this.title;
        String titleEnglish = this.titleEnglish;
        // Reads the shared list; the value itself is not used.
        ArrayList<Integer> integers = StringUtils2.idList;
        // Falls back to the regular title when no English title is given.
        if (titleEnglish == null) {
            return title;
        }
        // Only null triggers the fallback, so an empty English title is still returned; if title
        // is also null the result is null.
        return titleEnglish;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public String getxId() {
        return xId;
    }

    public boolean isShowItemCounter() {
        return showItemCounter;
    }

    public void setAbAdditionalParams(String abAdditionalParams) {
        this.abAdditionalParams = abAdditionalParams;
    }

    public void setAlsoBoughtDeeplink(String alsoBoughtDeeplink) {
        this.alsoBoughtDeeplink = alsoBoughtDeeplink;
    }

    public void setAlsoBoughtUrl(String alsoBoughtUrl) {
        this.alsoBoughtUrl = alsoBoughtUrl;
    }

    public void setExtraWidgetCount(int extraWidgetCount) {
        this.extraWidgetCount = extraWidgetCount;
    }

    public void setFilterBarItem(ListingItem filterBarItem) {
        this.filterBarItem = filterBarItem;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setHeaderPosition(int headerPosition) {
        this.headerPosition = headerPosition;
    }

    public void setIfshowEliteFilter(int ifshowEliteFilter) {
        this.ifshowEliteFilter = ifshowEliteFilter;
    }

    public void setListingItemList(List<ListingItem> listingItemList) {
        this.listingItemList = listingItemList;
    }

    public void setProductsXId(String productsXId) {
        this.productsXId = productsXId;
    }

    public void setShowItemCounter(boolean showItemCounter) {
        this.showItemCounter = showItemCounter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }
}
