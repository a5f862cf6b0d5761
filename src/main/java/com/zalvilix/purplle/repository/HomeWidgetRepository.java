/*
 * Builds display items for a section from server widget definitions and also holds helpers for the
 * screens that show them. addPromotionWidgets decides whether a section gets the recommendation
 * url and appends what createWidgetList builds to the widgets list. That list must be assigned
 * before the call, since the constructor leaves it null. createWidgetList maps each widget to a
 * ProductOverViewList: a url banner, a page of items present in the response, or an item holding
 * the widget's own api url. Every item uses the same banner pager layout type. buildQueryString
 * appends selected user parameters to a url, and prefetch warms the image cache.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;
import android.content.Context;

import app.core2.CartManager;
import helper.PrefetchConfig;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ItemDetail.PromotionsItem;
import com.zalvilix.purplle.model.home.Widgets;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HomeWidgetRepository {

    public final Application application;
    public final Context context;
    /**
     * Shared output list, null until set from outside. addPromotionWidgets appends to it and never
     * replaces it.
     */
    public ArrayList widgets;
    public final ProductDetailAnalytics cache;
    public final AppHolder store;
    public boolean isLoaded;
    public final WishlistRequestParams wishlistParams = new WishlistRequestParams();
    public final ProductCartRepository cartRepository = new ProductCartRepository();

    /** Loads the images at urls into Glide's cache ahead of the page of type pageType that shows them. */
    public static void prefetch(PrefetchConfig.PageType pageType, List<String> urls) {
        for (String url : urls) {
            // Glide.with on the application context ties each preload to the application's
            // lifetime rather than to a screen. The urls are preloaded in list order.
            Glide.with(PurplleApplication.appContext).load(url).preload();
        }
    }

    public HomeWidgetRepository(Application application) {
        super();
        this.application = application;
        this.context = application;
        wishlistParams.application = application;
        cartRepository.context = application;

        // The analytics helper gets the application and the AppPreferences2 instance before it is
        // stored in the cache field.
        ProductDetailAnalytics analytics = new ProductDetailAnalytics();
        analytics.application = application;
        // The instance returned here is discarded; only the call itself happens.
        CartManager.getInstance();
        analytics.preferences = AppPreferences2.getInstance(application);
        this.cache = analytics;

        AppHolder listener = new AppHolder();
        listener.application = application;
        CartManager.getInstance();
        this.store = listener;
    }

    public final void addPromotionWidgets(PromotionsItem item, String sectionName, String recommendationUrl, List<Widgets> newWidgets, int sectionNameResId) {
        // sectionName must be non-null. An empty or null widget list for a non-matching section
        // adds nothing. The same list for the matching section goes on, so a url-only banner can
        // still be built.
        if ((newWidgets == null || newWidgets.isEmpty()) &&
                !sectionName.equalsIgnoreCase(PurplleApplication.instance.getString(sectionNameResId))) {
            return;
        }
        // only the matching section gets the recommendation url
        List widgetList;
        if (sectionName.equalsIgnoreCase(PurplleApplication.instance.getString(sectionNameResId))) {
            widgetList = createWidgetList(recommendationUrl, newWidgets);
        } else {
            widgetList = createWidgetList(null, newWidgets);
        }
        // widgets must be non-null whenever something was built, because addAll is called on it.
        if (!widgetList.isEmpty()) {
            widgets.addAll(widgetList);
        }
    }

    /**
     * keys is split on commas and each key is trimmed. A key missing from the user parameters is
     * skipped. For example, keys "a, b" with user params {a=1} give the query part "a=1", which is
     * then joined to url with "&".
     */
    public final String buildQueryString(String keys, String url) {
        List<String> keyList = Arrays.asList(keys.split(","));
        StringBuilder queryBuilder = new StringBuilder();
        Context context = this.application;
        // getUserParams is called again for every check and lookup. A null or empty map leaves the
        // query part empty.
        if (KeyboardUtils.getUserParams(context.getApplicationContext()) != null &&
                !KeyboardUtils.getUserParams(context.getApplicationContext()).isEmpty()) {
            for (String key : keyList) {
                if (KeyboardUtils.getUserParams(context.getApplicationContext()).containsKey(key.trim())) {
                    // The & goes before every pair except the first, so two matches give "a=1&b=2"
                    // with no leading or trailing separator.
                    if (queryBuilder.length() > 0) {
                        queryBuilder.append("&");
                    }

                    queryBuilder.append(key.trim());
                    queryBuilder.append("=");
                    // The stored value's toString is written as is, with no encoding; a null value
                    // for a present key would throw here.
                    queryBuilder.append(KeyboardUtils.getUserParams(context.getApplicationContext()).get(key.trim()).toString());
                }
            }
        }

        return androidx.browser.browseractions.SeparatedBuilder.start(url, "&").append(queryBuilder.toString()).toString();
    }

    /**
     * The path depends on url and the list. A non-empty url with a null or empty list yields one
     * banner that carries only the url. Any other case maps the widgets one by one, and a null
     * list with no usable url yields an empty list.
     */
    public final ArrayList createWidgetList(String url, List widgets) {
        // Besides view group 2, only widgets whose view group equals this status value are added.
        int eliteStatus = AppPreferences.getEliteStatus(this.application.getApplicationContext());
        ArrayList widgetList = new ArrayList();
        // Used as is by the two url-only branches; the sync path below replaces it with a fresh
        // object for each widget it adds.
        ProductOverViewList bannerItem = new ProductOverViewList();
        if (url != null && !url.isEmpty() && widgets == null) {
            bannerItem.setUrl(url);
            bannerItem.setTypes(R.layout.blush_offer_banner_pager_layout);
            bannerItem.setPrepBannerPos(true);
            widgetList.add(bannerItem);
            return widgetList;
        } else if (url != null && !url.isEmpty() && widgets.isEmpty()) {
            bannerItem.setUrl(url);
            bannerItem.setTypes(R.layout.blush_offer_banner_pager_layout);
            bannerItem.setPrepBannerPos(true);
            widgetList.add(bannerItem);
            return widgetList;
        } else {
            if (widgets == null) {
                return widgetList;
            }
            for (Widgets widget : (List<Widgets>) widgets) {
                ProductOverViewList widgetItem;
                // View group 2 is added whatever the status value is. With a url, the widget's
                // items are stored as extra items beside the url and banner position flag; without
                // one, they become the plain item list.
                if (widget.getViewGroup() == 2) {
                    widgetItem = new ProductOverViewList();

                    if (url != null && !url.isEmpty()) {
                        widgetItem.setWidgetItemsExtra(widget.getWidgetItems());
                        widgetItem.setUrl(url);
                        widgetItem.setPrepBannerPos(true);
                    } else {
                        widgetItem.setWidgetItems(widget.getWidgetItems());
                    }

                    widgetItem.setTypes(R.layout.blush_offer_banner_pager_layout);
                    widgetList.add(widgetItem);
                } else if (eliteStatus == widget.getViewGroup()) {
                    String loadType;
                    // A load type of "sync", in any case, uses the widget's items directly and
                    // adds nothing when there are none. Any other load type, including null, adds
                    // an item carrying the widget's api url and skeleton aspect ratio instead.
                    if ((loadType = widget.getLoadType()) != null && loadType.equalsIgnoreCase("sync")) {
                        if (widget.getWidgetItems() != null && !widget.getWidgetItems().isEmpty()) {
                            bannerItem = new ProductOverViewList();

                            if (url != null && !url.isEmpty()) {
                                bannerItem.setWidgetItemsExtra(widget.getWidgetItems());
                                bannerItem.setUrl(url);
                                bannerItem.setPrepBannerPos(true);
                            } else {
                                bannerItem.setWidgetItems(widget.getWidgetItems());
                            }

                            bannerItem.setTypes(R.layout.blush_offer_banner_pager_layout);
                            widgetList.add(bannerItem);
                        }
                    } else {
                        widgetItem = new ProductOverViewList();
                        widgetItem.setUrl(widget.getApiUrl());
                        widgetItem.setTypes(R.layout.blush_offer_banner_pager_layout);
                        widgetItem.setSkeletonAspectRatio(widget.getSkeletonAspectRatio());
                        widgetList.add(widgetItem);
                    }
                }
            }

            return widgetList;
        }
    }
}
