/*
 * Turns server listing views into ListingItem rows for the current user. buildListingItems filters
 * each view by login state and elite status through matchesUserAndViewGroup, drops views with no
 * URL, and fills in the display type, sub-slot position and final API URL. applyDisplayType maps a
 * view type and style to a numeric display type. The lists are raw, so every element of
 * listingViews must be a ListingView, or the cast throws ClassCastException.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.ListingView;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;
import java.util.Iterator;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

public final class ListingItemMapper {
    public Application application;

    // Static method for building listing items
    public static void buildListingItems(ArrayList listingViews, ArrayList listingItems) {
        // Appends in input order without clearing listingItems, so a reused list ends up holding
        // old and new items together.
        Iterator iterator = listingViews.iterator();
        while (iterator.hasNext()) {
            ListingView listingView = (ListingView) iterator.next();
            if (matchesUserAndViewGroup(listingView.getViewGroup(), listingView.getUserGroup())) {
                // A null or empty URL skips the view entirely, even when it passes the group
                // check.
                if (listingView.getUrl() != null && !listingView.getUrl().isEmpty()) {
                    ListingItem listingItem = new ListingItem();
                    // A view type that matches no branch leaves the item at ListingItem's default
                    // display type.
                    applyDisplayType(listingItem, listingView.getViewType(), listingView.getStyle());
                    listingItem.setSubslotPosition(listingView.getPosition());
                    listingItem.setApiUrl(StringUtils2.buildApiUrl(listingView.getAdditionalParams(), listingView.getUrl()));
                    listingItems.add(listingItem);
                }
            }
        }
    }

    // Static method for matching user and view group
    public static boolean matchesUserAndViewGroup(int viewGroup, int userGroup) {
        // Login and elite status are read from preferences on every call, once per view in
        // buildListingItems.
        boolean isLoggedIn = AppPreferences.isUserLoggedIn(PurplleApplication.T);
        // Group value 2 matches anyone. Otherwise viewGroup must be 1 for a logged-in user or 0
        // for a guest, and userGroup must equal the elite status. Example: for a logged-in user
        // with elite status 0, viewGroup 1 with userGroup 0 passes, and viewGroup 0 fails.
        return (viewGroup == (isLoggedIn ? 1 : 0) || viewGroup == 2) &&
                (userGroup == AppPreferences.getEliteStatus(PurplleApplication.T) || userGroup == 2);
    }

    // Static method for applying display type
    public static void applyDisplayType(ListingItem listingItem, String viewType, String style) {
        // viewType must be non-null; style must also be non-null for smart_filters and reco types,
        // where it is compared.
        if (viewType.equalsIgnoreCase("smart_filters")) {
            // A smart_filters view whose style is neither multi_row nor single_row falls through
            // with no display type set.
            if (style.equalsIgnoreCase("multi_row")) {
                listingItem.setDisplayType(21);
                return;
            } else if (style.equalsIgnoreCase("single_row")) {
                listingItem.setDisplayType(20);
                return;
            }
        } else if (viewType.equalsIgnoreCase("visual_filter")) {
            listingItem.setDisplayType(19);
            // The style string is stored unchanged for visual filters.
            listingItem.setFentaNorType(style);
            return;
        } else if (viewType.equalsIgnoreCase("banner")) {
            listingItem.setDisplayType(9);
            return;
        } else if (viewType.equalsIgnoreCase("reco") || viewType.equalsIgnoreCase("combined-reco")) {
            // combined-reco uses the same mapping as reco and also marks the response as combined.
            if (viewType.equalsIgnoreCase("combined-reco")) {
                listingItem.setResponseCombined(true);
            }
            // Style "sponser" (case ignored) gives 34; any other style gives 7.
            if (style.equalsIgnoreCase("sponser")) {
                listingItem.setDisplayType(34);
                return;
            }
            listingItem.setDisplayType(7);
            return;
        }
    }
}
