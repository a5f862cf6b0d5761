/*
 * Handles a bottom-nav menu selection: it records the chosen index, opens that item's deeplink,
 * tracks the click, and finishes the activity when it was not on the first tab.
 */
package com.zalvilix.purplle.activity;

import android.view.MenuItem;

import app.helpers.DeepLinkNavigator;
import com.zalvilix.purpllebase.PurplleApplication;

public final class NavigationMenuRunnable implements Runnable {
    public final NavigationBaseActivity activity;
    public final MenuItem menuItem;

    public NavigationMenuRunnable(NavigationBaseActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        NavigationBaseActivity activity = this.activity;
        String deeplinkUrl;
        String itemName;
        // A non-zero previous position forces isFirstLoad to true, so the activity finishes after
        // navigating. At position 0, isFirstLoad keeps whatever value it had.
        if (activity.selectedPosition != 0) {
            activity.isFirstLoad = true;
        }
        int itemId = this.menuItem.getItemId();
        // The menu item id is used as an index into navigationItems, so ids must match list
        // positions.
        activity.selectedPosition = itemId;
        PurplleApplication.appInstance.selectedTabIndex = itemId;
        deeplinkUrl = activity.navigationItems.get(itemId).getDeeplinkByUrl();
        DeepLinkNavigator.navigate(activity, deeplinkUrl);
        itemName = activity.navigationItems.get(activity.selectedPosition).getName();
        activity.trackNavClick(activity.selectedPosition, itemName);
        if (activity.isFirstLoad) {
            activity.finish();
        }
    }
}
