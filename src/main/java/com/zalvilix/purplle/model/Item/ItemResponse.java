/*
 * Gson target for a product-listing response: the page of ListingItem entries plus paging flags,
 * titles, filters, promotions, offers, search and chat data. Most fields are filled only by Gson
 * and read through getters; listingItemList, smartFilters and totalVariantItems also have setters
 * so later code can replace them after parsing. Fields without @SerializedName, such as message,
 * status, listingItemList and widgets, map to JSON keys spelled like the field.
 */
package com.zalvilix.purplle.model.Item;

import androidx.annotation.Nullable;

import com.zalvilix.purplle.bean.model.ChatData;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.Promotions;
import com.zalvilix.purplle.model.common.RecommendationResponse;
import com.zalvilix.purplle.model.offer.OfferItem;
import com.zalvilix.purplle.model.fentaNor.FentaNor;

import app.helpers.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemResponse {

    @SerializedName("also_bought_reco_url")
    private String alsoBoughtRecoUrlTemplate;

    @SerializedName("also_bought_deeplink")
    private String alsoBoughtDeeplink;

    @SerializedName("filtered_array")
    private List<FilterTag> appliedFilters;

    /**
     * Starts as an empty list so getItems returns an empty list, not null, when the JSON has no
     * items key; an explicit JSON null still replaces it.
     */
    @SerializedName("items")
    private ArrayList<ListingItem> items = new ArrayList<>();

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("view_all_text")
    private String viewAllText;

    @SerializedName("view_all_app")
    private String viewAllTarget;

    /**
     * int, so a missing has_more key reads as 0; the getter hands back the raw number rather than
     * a boolean.
     */
    @SerializedName("has_more")
    private int hasMore;

    /**
     * Boxed Integer, so a missing page stays null instead of 0.
     */
    @SerializedName("page")
    private Integer page;

    private String message;

    private String status;

    @SerializedName("promotions")
    private Promotions promotions;

    @SerializedName("list_type")
    private String listType;

    @SerializedName("list_title")
    private String listTitle;

    @SerializedName("list_type_id")
    private String listTypeId;

    @SerializedName("list_type_value")
    private String listTypeValue;

    @SerializedName("favorites_count")
    private int favoritesCount;

    /**
     * Kept as the raw string from total_items; no numeric parsing happens here.
     */
    @SerializedName("total_items")
    private String totalItemCount;

    @SerializedName("search_data")
    private SearchData searchData;

    @SerializedName("list_title_en")
    private String titleEnglish;

    @SerializedName("chat")
    private ChatData chatData;

    @SerializedName("smart_filters")
    private List<FentaNor> smartFilters;

    @SerializedName("x_id")
    private String experimentalId;

    /**
     * Not annotated, so Gson matches a key named listingItemList; setListingItemList can also set
     * it after parsing.
     */
    private List<ListingItem> listingItemList;

    @SerializedName("category_beauty_questions")
    private List<UserCatBeautyProfile> categoryBeautyQuestions;

    @SerializedName("user_cat_beauty_profile")
    private List<UserCatBeautyProfile> userCatBeautyProfile;

    /**
     * These three flags are ints left at 0 when their key is absent, and their getters return the
     * raw number.
     */
    @SerializedName("if_personalizations_widget")
    private int ifPersonalization;

    @SerializedName("if_persona_empty")
    private int ifPersonaEmpty;

    @SerializedName("show_elite_filter")
    private int ifShowEliteFilter;

    @SerializedName("banner_text")
    private String bannerText;

    @SerializedName("total_variant_items")
    private String totalVariantItems;

    public String getAbAdditionalParams() {
        return abAdditionalParams;
    }

    @SerializedName("also_bought_additional_params")
    private String abAdditionalParams;

    private List<RecommendationResponse> widgets;

    @SerializedName("visual_filters")
    private List<FentaNor> fentaNor;

    /**
     * Starts empty like items, so getOffers is non-null when the offers key is missing.
     */
    @SerializedName("offers")
    private List<OfferItem> offers = new ArrayList<>();

    @SerializedName("widget_id")
    private String widgetId;

    @SerializedName("is_toggle_filter")
    private String toggleFilter;

    public List<FilterTag> getAppliedFilters() {
        return appliedFilters;
    }

    public List<ListingItem> getListingItemList() {
        return listingItemList;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getViewAllText() {
        return viewAllText;
    }

    public String getViewAllTarget() {
        return viewAllTarget;
    }

    public String getListType() {
        return listType;
    }

    public String getListTypeId() {
        return listTypeId;
    }

    public int getHasMore() {
        return hasMore;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show up in this response.
     */
    public ArrayList<ListingItem> getItems() {
        return items;
    }

    public Integer getPage() {
        return page;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public String getListTitle() {
        return listTitle;
    }

    /**
     * Falls back to listTitle only when list_title_en is null; e.g. list_title "Lipsticks" with no
     * list_title_en gives "Lipsticks", while an empty list_title_en is returned as is.
     */
    public String getTitleEnglish() {
        return titleEnglish == null ? listTitle : titleEnglish;
    }

    public String getTotalItemCount() {
        return totalItemCount;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public ChatData getChatData() {
        return chatData;
    }

    public List<FentaNor> getSmartFilters() {
        return smartFilters;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    /**
     * Stores the passed list reference as the new value.
     */
    public void setListingItemList(List<ListingItem> listingItemList) {
        this.listingItemList = listingItemList;
    }

    /**
     * Lets code overwrite the smart_filters list parsed from JSON.
     */
    public void setSmartFilters(List<FentaNor> smartFilters) {
        this.smartFilters = smartFilters;
    }

    public int getIfPersonalization() {
        return ifPersonalization;
    }

    public int getIfPersonaEmpty() {
        return ifPersonaEmpty;
    }

    public int getIfShowEliteFilter() {
        return ifShowEliteFilter;
    }

    public String getTotalVariantItems() {
        return totalVariantItems;
    }

    /**
     * Lets code overwrite the total_variant_items string parsed from JSON.
     */
    public void setTotalVariantItems(String totalVariantItems) {
        this.totalVariantItems = totalVariantItems;
    }

    public List<RecommendationResponse> getWidgets() {
        return widgets;
    }

    public List<FentaNor> getFentaNor() {
        return fentaNor;
    }

    public List<OfferItem> getOffers() {
        return offers;
    }

    public String getWidgetId() {
        return widgetId;
    }

    /**
     * Null whenever the response carries no also_bought_deeplink.
     */
    @Nullable
    public String getAlsoBoughtDeeplink() {
        return alsoBoughtDeeplink;
    }

    /**
     * Null whenever the response carries no also_bought_reco_url.
     */
    @Nullable
    public String getAlsoBoughtRecoUrlTemplate() {
        return alsoBoughtRecoUrlTemplate;
    }
}
