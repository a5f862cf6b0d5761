package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * Logs the user out when the drawer's dialog is accepted.
 */
public final class NavigationDrawerCallback implements ConfirmDialogListener {
    public final NavigationDrawerFragment drawer;

    public NavigationDrawerCallback(NavigationDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onResult(int notifyType) {
        // Acts only on notifyType 0, and only when the drawer's context is the MainActivity.
        if (notifyType == 0) {
            if (drawer.context instanceof MainActivity) {
                ((MainActivity) drawer.context).logout();
            }
        }
    }
}
