/*
 * Turns the ListingRoot held in resultLiveData into one flat list of ListingItem rows, stores that
 * list on the same ListingRoot along with paging, counter and filter-bar values, and posts a
 * success Resource to postResultLiveData. run() walks the listing views in order: sync views are
 * parsed from their embedded JSON with Gson and become finished rows, while async views only get a
 * built API URL and a display type. The local isFilterBarAdded carries state across the loop; it
 * turns true after any reco row and later decides the shop-all header and the first-text-widget
 * flag. Only listingMode 1 adds the header bar, the product placeholder and the widget-count
 * bookkeeping.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.Item.FilterTag;
import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.ListingRoot;
import com.zalvilix.purplle.model.common.ListingView;
import com.zalvilix.purplle.model.common.TextWidgetDto;
import com.zalvilix.purplle.model.fentaNor.FentaNor;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Background runnable that flattens a listing API response into ready-to-render
 * {@link ListingItem}s (filter bar, smart/visual filters, banners, product rows,
 * recommendation rows, text widgets, out-of-stock shelves) and posts the result.
 */
public final class ListingResultTask implements Runnable {

    /**
     * Its value must already be a Pair whose first element is a Resource of ListingRoot when run()
     * executes; the cast and the .first access fail on a null value.
     */
    public final MutableLiveData resultLiveData;
    /**
     * Only the value 1 is checked; it turns on the filter bar, the async product placeholder, the
     * first-text-widget flag, extra widget counts and the item counter.
     */
    public final int listingMode;
    public final Context context;
    /**
     * Unboxed in several conditions, so it must be non-null; true drops the shop-all header and
     * inserts the filter bar only when filters or an unserviceable pin code are flagged.
     */
    public final Boolean isRecommendation;
    /**
     * Receives the finished Resource through postValue, which may be called from this background
     * thread.
     */
    public final MutableLiveData postResultLiveData;

    public ListingResultTask(ListingItemMapper mapper, MutableLiveData resultLiveData, int listingMode, Context context, Boolean isRecommendation, MutableLiveData postResultLiveData) {
        this.resultLiveData = resultLiveData;
        this.listingMode = listingMode;
        this.context = context;
        this.isRecommendation = isRecommendation;
        this.postResultLiveData = postResultLiveData;
    }

    @Override
    public final void run() {
        // The ListingRoot is edited in place here and the same object is later wrapped in the
        // posted Resource.
        Resource<ListingRoot> resource = (Resource) ((Pair) resultLiveData.getValue()).first;
        ListingRoot data = resource.data;
        // With no data or an empty view list nothing is posted at all, so observers of
        // postResultLiveData see no update.
        if (data != null && data.getListingViews() != null && data.getListingViews().size() > 0) {
            List<ListingView> listingView = data.getListingViews();
            ArrayList listingItemList = new ArrayList();
            // set once a recommendation row has been added
            boolean isFilterBarAdded = false;
            // Counts every text_widget view seen, including ones that fail to parse or are
            // out-of-stock buckets, so only the very first text_widget view can be flagged.
            int txtwidgetIndex = 0;
            for (ListingView view : listingView) {
                // Views with a blank view type or failing the user and view group check produce no
                // row.
                if (view.getViewType() != null && !view.getViewType().trim().isEmpty() && ListingItemMapper.matchesUserAndViewGroup(view.getViewGroup(), view.getUserGroup())) {
                    ListingItem item = new ListingItem();
                    // getType() must be non-null; views whose type is neither sync nor async, and
                    // async views without a URL, produce no row.
                    if (view.getType().equalsIgnoreCase("sync")) {
                        item.setAsyncResponseLoaded(true);
                        // Sync smart filters take their display type from the view type and style
                        // through ListingItemMapper rather than a fixed number.
                        if (view.getViewType().equalsIgnoreCase("smart_filters")) {
                            ListingItemMapper.applyDisplayType(item, view.getViewType(), view.getStyle());
                            // The embedded data is turned back into a JSON string with toString()
                            // and parsed again with Gson into the target class.
                            FentaNor fentaNor = new Gson().fromJson(view.getData().toString(), FentaNor.class);
                            item.setSmartFilters(fentaNor);
                            listingItemList.add(item);
                        } else if (view.getViewType().equalsIgnoreCase("visual_filter")) {
                            // Sync visual filters always use display type 19, whatever their
                            // style; the async branch can choose 26 instead.
                            item.setDisplayType(19);
                            item.setFentaNorType(view.getStyle());
                            FentaNor fentaNorDto = new Gson().fromJson(view.getData().toString(), FentaNor.class);
                            item.setSmartFilters(fentaNorDto);
                            item.setFentaNorTitle(fentaNorDto.getTitle());
                            listingItemList.add(item);
                        } else if (view.getViewType().equalsIgnoreCase("product")) {
                            item.setAsyncResponseLoaded(true);
                            item.setDisplayType(0);
                            ItemResponse itemRES = new Gson().fromJson(view.getData().toString(), ItemResponse.class);
                            // A product view without items adds nothing, not even the filter bar,
                            // and leaves paging fields on data untouched.
                            if (itemRES != null && itemRES.getItems() != null && itemRES.getItems().size() > 0) {
                                if (this.listingMode == 1) {
                                    data.setProductsXId(itemRES.getExperimentalId());
                                    int totalItemCount = 0;
                                    // The parsed count only picks the singular or plural string;
                                    // an unparsable value stays 0 and so picks the plural text,
                                    // e.g. "1" gives the singular string and "abc" the plural one.
                                    try {
                                        totalItemCount = Integer.parseInt(itemRES.getTotalItemCount());
                                    } catch (NumberFormatException e) {
                                    }
                                    List<FilterTag> appliedFilters = itemRES.getAppliedFilters();
                                    ListingItem filterALl = new ListingItem();
                                    // The number shown in the header is the variant total, not the
                                    // parsed count, with "0" when it is missing.
                                    String totalItemCountString = itemRES.getTotalVariantItems() != null ? itemRES.getTotalVariantItems() : "0";
                                    String headerText = null;
                                    // The header names the list title only when no filters are
                                    // applied; with filters the applied tags go onto the bar
                                    // instead and the title is not shown.
                                    if (appliedFilters == null || appliedFilters.isEmpty()) {
                                        headerText = totalItemCount == 1 ? context.getString(R.string.showing_count_result, totalItemCountString) : context.getString(R.string.showing_count_results, totalItemCountString);
                                        if (itemRES.getListTitle() != null && !itemRES.getListTitle().trim().isEmpty()) {
                                            headerText = totalItemCount == 1 ? context.getString(R.string.showing_count_result_for_title, totalItemCountString, itemRES.getListTitle()) : context.getString(R.string.showing_count_results_for_title, totalItemCountString, itemRES.getListTitle());
                                        }
                                    } else {
                                        headerText = totalItemCount == 1 ? context.getString(R.string.showing_count_result, totalItemCountString) : context.getString(R.string.showing_count_results, totalItemCountString);
                                        filterALl.setFilterTags(appliedFilters);
                                    }
                                    filterALl.setItemCount(totalItemCountString);
                                    filterALl.setHeaderTitle(headerText);
                                    filterALl.setDisplayType(12);
                                    // For recommendation lists the bar is inserted only if filters
                                    // are present or the pin code is unserviceable, yet it is
                                    // still stored on data as the filter bar item either way.
                                    if (isRecommendation) {
                                        if ((data.getContainsFilter() != null && data.getContainsFilter()) || (data.getPinCodeNotServicable() != null && data.getPinCodeNotServicable())) {
                                            // A single-row smart filter (display type 20) at the
                                            // top keeps its place and the bar goes right after it,
                                            // e.g. [20, reco] becomes [20, bar, reco]; otherwise
                                            // the bar goes first.
                                            if (listingItemList.size() > 0 && ((ListingItem) listingItemList.get(0)).getDisplayType() == 20) {
                                                listingItemList.add(1, filterALl);
                                            } else {
                                                listingItemList.add(0, filterALl);
                                            }
                                        }
                                    } else if (listingItemList.size() > 0 && ((ListingItem) listingItemList.get(0)).getDisplayType() == 20) {
                                        listingItemList.add(1, filterALl);
                                    } else {
                                        listingItemList.add(0, filterALl);
                                    }
                                    data.setFilterBarItem(filterALl);
                                    // The shop-all header is appended only after a reco row has
                                    // been added earlier in the loop and only for
                                    // non-recommendation lists.
                                    if (isFilterBarAdded && !isRecommendation) {
                                        ListingItem shopAllText = new ListingItem();
                                        shopAllText.setDisplayType(5);
                                        shopAllText.setHeaderTitle(context.getString(R.string.shop_all_products));
                                        listingItemList.add(shopAllText);
                                    }
                                    // Records how many rows precede the products, e.g. reco row,
                                    // filter bar and shop-all header give 3, since products are
                                    // appended only after this point.
                                    data.setExtraWidgetCount(listingItemList.size());
                                    data.setAlsoBoughtUrl(itemRES.getAlsoBoughtRecoUrlTemplate());
                                    data.setAlsoBoughtDeeplink(itemRES.getAlsoBoughtDeeplink());
                                    data.setAbAdditionalParams(itemRES.getAbAdditionalParams());
                                }
                                ArrayList<Object> tempListItem = new ArrayList<>();
                                tempListItem.addAll(itemRES.getItems());

                                ArrayList<ListingItem> subSlotsListItem = new ArrayList<>();
                                if (view.getSubSlot() != null && view.getSubSlot().size() > 0) {
                                    ListingItemMapper.buildListingItems(view.getSubSlot(), subSlotsListItem);
                                }

                                // sub-slots are inserted between the products at their slot positions
                                if (subSlotsListItem.size() > 0) {
                                    // Each earlier insertion shifts later products one place, so k
                                    // is added to keep positions relative to the products-only
                                    // list.
                                    for (int k = 0; k < subSlotsListItem.size(); k++) {
                                        ListingItem listingItem = subSlotsListItem.get(k);
                                        // Positions past the end are clamped to append, e.g. with
                                        // 10 products and slots at 2 and 5, inserts go to index 2
                                        // then min(5+1, 11) = 6.
                                        int index = Math.min(listingItem.getSubslotPosition() + k, tempListItem.size());
                                        tempListItem.add(index, listingItem);
                                    }
                                }

                                listingItemList.addAll(tempListItem);
                                // This hasMore can be replaced after the loop when the root
                                // carries its own hasMoreApi value.
                                data.setHasMore(itemRES.getHasMore());
                                data.setTotalItems(itemRES.getTotalVariantItems());
                                data.setIfshowEliteFilter(itemRES.getIfShowEliteFilter());
                            }
                        } else if (view.getViewType().equalsIgnoreCase("text_widget")) {
                            // Any failure while parsing or building the widget is swallowed and
                            // the widget is simply left out.
                            try {
                                if (view.getData() != null) {
                                    TextWidgetDto textWidgetDto = new Gson().fromJson(view.getData().toString(), TextWidgetDto.class);
                                    if (textWidgetDto != null) {
                                        item.setTextWidgetDto(textWidgetDto);
                                        item.setAsyncResponseLoaded(true);
                                        item.setDisplayType(242);

                                        // A missing out-of-stock flag counts as false;
                                        // out-of-stock bucket widgets are parsed and counted but
                                        // never added to the list.
                                        boolean isOosBucket = textWidgetDto.isOosBucket() != null ? textWidgetDto.isOosBucket() : false;

                                        // the first text widget is flagged when it follows a recommendation row
                                        if (this.listingMode == 1 && isFilterBarAdded && txtwidgetIndex == 0) {
                                            textWidgetDto.setFirstTextWidget(true);
                                        }

                                        if(!isOosBucket){
                                            listingItemList.add(item);
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            }
                            txtwidgetIndex += 1;
                        } else if (view.getViewType().equalsIgnoreCase("oos_widget")) {
                            item.setAsyncResponseLoaded(true);
                            ItemResponse oosItemResponse = new Gson().fromJson(view.getData().toString(), ItemResponse.class);
                            if (oosItemResponse != null) {
                                // An empty shelf builds the item but does not add it to the list.
                                ArrayList<Object> items = new ArrayList<>(oosItemResponse.getItems());
                                item.setOosProducts(items);
                                item.setDisplayType(25);
                                item.setDeepLinkUrl(view.getLinkDeepLink());
                                item.setOosTitle(oosItemResponse.getTitle());
                                item.setOosSubTitle(oosItemResponse.getSubTitle());

                                if (!items.isEmpty()) {
                                    listingItemList.add(item);
                                }
                            }
                        }
                    } else if (view.getType().equalsIgnoreCase("async") && view.getUrl() != null && !view.getUrl().isEmpty()) {
                        // Async rows carry only this built URL and, unlike sync rows, are not
                        // marked as loaded.
                        String url = StringUtils2.buildApiUrl(view.getAdditionalParams(), view.getUrl());
                        item.setApiUrl(url);
                        // Async smart filters with a null style or a style other than multi_row or
                        // single_row add no row.
                        if (view.getViewType().equalsIgnoreCase("smart_filters") && view.getStyle() != null) {
                            if (view.getStyle().equalsIgnoreCase("multi_row")) {
                                item.setDisplayType(21);
                                listingItemList.add(item);
                            } else if (view.getStyle().equalsIgnoreCase("single_row")) {
                                item.setDisplayType(20);
                                listingItemList.add(item);
                            }
                        } else if (view.getViewType().equalsIgnoreCase("visual_filter") && view.getStyle() != null) {
                            // Only the thumbnail_slider style gets display type 26; every other
                            // non-null style, blank included, gets 19.
                            if (!view.getStyle().trim().isEmpty() && view.getStyle().equalsIgnoreCase("thumbnail_slider")) {
                                item.setDisplayType(26);
                            } else {
                                item.setDisplayType(19);
                            }
                            item.setFentaNorType(view.getStyle());
                            listingItemList.add(item);
                        } else if (view.getViewType().equalsIgnoreCase("banner")) {
                            item.setDisplayType(9);
                            listingItemList.add(item);
                        } else if (view.getViewType().equalsIgnoreCase("reco") || view.getViewType().equalsIgnoreCase("combined-reco")) {
                            // Both reco and combined-reco share this branch; combined-reco only
                            // adds the combined-response flag.
                            if (view.getViewType().equalsIgnoreCase("combined-reco")) {
                                item.setResponseCombined(true);
                            }

                            // The style "sponser" is matched exactly as spelled, case aside, and
                            // gets display type 34 with no variant type.
                            if (view.getStyle() != null && view.getStyle().equalsIgnoreCase("sponser")) {
                                item.setDisplayType(34);
                            } else {
                                item.setDisplayType(7);
                                String style = view.getStyle();
                                String styleVariant = view.getStyleVariant();
                                int var = 0;
                                // Variant picks from the resource strings: atc style with review
                                // variant gives 39, atc style alone 37, review variant without atc
                                // style 38, anything else 0.
                                if ((style != null && !style.isEmpty()) || (styleVariant != null && !styleVariant.isEmpty())) {
                                    if (style != null && style.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.with_atc_variant))) {
                                        if (styleVariant != null && styleVariant.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.with_review_ratings_variant))) {
                                            var = 39;
                                        } else {
                                            var = 37;
                                        }
                                    } else if (styleVariant != null && styleVariant.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.with_review_ratings_variant))) {
                                        var = 38;
                                    }
                                }
                                item.setVariantType(var);
                            }

                            listingItemList.add(item);
                            // Marks that a reco row exists, which later adds the shop-all header
                            // and allows the first-text-widget flag.
                            isFilterBarAdded = true;
                        } else if (view.getViewType().equalsIgnoreCase("product")) {
                            // In listing mode 1 an async product view adds a placeholder whose
                            // display type is the no_height_layout resource id, placed like the
                            // filter bar after a leading single-row filter.
                            if (this.listingMode == 1) {
                                ListingItem compBanner = new ListingItem();
                                compBanner.setDisplayType(R.layout.no_height_layout);
                                if (listingItemList.size() > 0 && ((ListingItem) listingItemList.get(0)).getDisplayType() == 20) {
                                    listingItemList.add(1, compBanner);
                                } else {
                                    listingItemList.add(0, compBanner);
                                }
                                if (isFilterBarAdded && !isRecommendation) {
                                    ListingItem shopAllText = new ListingItem();
                                    shopAllText.setDisplayType(5);
                                    shopAllText.setHeaderTitle(context.getString(R.string.shop_all_products));
                                    listingItemList.add(shopAllText);
                                }
                                // Unlike the sync product path, the widget count here is set only
                                // for non-recommendation lists.
                                if (!isRecommendation) {
                                    data.setExtraWidgetCount(listingItemList.size());
                                }
                            }
                            // Async product sub-slots are attached to the row itself instead of
                            // being spliced between products.
                            ArrayList<ListingItem> subSlotsListItem = new ArrayList<>();
                            if (view.getSubSlot() != null && view.getSubSlot().size() > 0) {
                                ListingItemMapper.buildListingItems(view.getSubSlot(), subSlotsListItem);
                            }
                            item.setSubSlotList(subSlotsListItem);
                            item.setDisplayType(1);
                            listingItemList.add(item);
                        }else if(view.getViewType().equalsIgnoreCase("bucket_widget")){
                            item.setDisplayType(22);
                            listingItemList.add(item);
                            // The widget count is updated to include this bucket row; a later
                            // product view may overwrite it again.
                            data.setExtraWidgetCount(listingItemList.size());
                        }
                    }
                }
            }

            // A root-level hasMoreApi, when present, wins over the value taken from the product
            // response.
            if (data.getHasMoreApi() != null) {
                data.setHasMore(data.getHasMoreApi());
            }

            if (this.listingMode == 1) {
                if (isRecommendation) {
                    // For recommendation lists the item counter follows the same filter or
                    // pin-code rule as the filter bar, and the elite filter flag comes from the
                    // root's API field instead of the product response.
                    data.setShowItemCounter((data.getContainsFilter() != null && data.getContainsFilter()) || (data.getPinCodeNotServicable() != null && data.getPinCodeNotServicable()));
                    data.setIfshowEliteFilter(data.getIfShowEliteFilterApi());
                } else {
                    data.setShowItemCounter(true);
                }
            }

            // The flat list replaces any previous list on the root before it is wrapped and
            // posted.
            data.setListingItemList(listingItemList);
            Resource<ListingRoot> response = Resource.success(data);
            postResultLiveData.postValue(response);
        }
    }

}
