/*
 * Finishes bottom navigation setup for NavigationBaseActivity when it runs, unless the activity is
 * finishing. It stores the activity's items in the NavigationDrawable singleton and reads them
 * back, then shows or hides the For You entry according to forceForYou. It builds the menu,
 * falling back if that fails, then hides the skeleton and installs the activity as the
 * item-selected listener.
 */
package com.zalvilix.purplle.activity;

import android.net.Uri;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.bottomNavigation.NavigationDrawable;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

/**
 * Sets up the bottom navigation, including the "For You" item, and its item-selected listener.
 */
public final class NavigationSetupRunnable implements Runnable {
    public final NavigationBaseActivity activity;

    public NavigationSetupRunnable(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NavigationBaseActivity act = this.activity;
        if (!act.isFinishing()) {
            NavigationDrawable.get().setNavigation(act.navigationItems);
            act.navigationItems = NavigationDrawable.get().getNavigation();
            if (act.forceForYou) {
                NavigationDrawable.get().setShowForYou(true);
                act.updateForYou();
                // The gratification link replaces the deep link of the item at index 2, so at
                // least three items are needed. For You is activated unless the link's authority
                // equals the skin_analyzer_type string; a link with no authority throws at
                // equalsIgnoreCase, and the catch deactivates For You.
                if (AppPreferences.getGratificationLink() != null && !AppPreferences.getGratificationLink().isEmpty() && act.navigationItems.size() > 2) {
                    act.navigationItems.get(2).setDeeplinkByUrl(AppPreferences.getGratificationLink());
                    try {
                        NavigationDrawable.get().setActivateForYou(!Uri.parse(AppPreferences.getGratificationLink()).getAuthority().equalsIgnoreCase(PurplleApplication.T.getString(R.string.skin_analyzer_type)));
                        if (NavigationDrawable.get().isForYouActive()) {
                            NavigationBaseActivity.onForYouActivated();
                        }
                    } catch (Exception e) {
                        NavigationDrawable.get().setActivateForYou(false);
                    }
                }
            } else {
                // Without forceForYou, the stored for_you_api_url is cleared to an empty string.
                AppPreferences2.getInstance(act.getApplicationContext()).preferences.putString("for_you_api_url", "");
                NavigationDrawable.get().setShowForYou(false);
                act.forYouCard.setVisibility(View.GONE);
            }
            try {
                act.buildMenu();
            } catch (Exception ex) {
                ex.printStackTrace();
                act.loadFallbackNav();
            }
            act.skeletonLayout.setVisibility(View.GONE);
            act.bottomNav.setOnItemSelectedListener(act);
        }
    }
}
