/*
 * Keeps one process-wide holder of bottom-navigation state: the current item list, a selected
 * position and flags for the impression event and the For You tab. Callers reach it through get(),
 * so every caller reads whatever another last set. Each value defaults to null, 0 or false until a
 * setter runs.
 */
package com.zalvilix.purplle.model.bottomNavigation;

import java.util.List;

public class NavigationDrawable {
    private static NavigationDrawable instance;
    private List<NavigationItem> navigation;
    /**
     * Defaults to 0; nothing here ties it to the size of the navigation list.
     */
    private int position;
    private boolean isImpressionEventSent;
    private boolean activateForYou;
    private boolean showForYou;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * state set through it lasts for the process.
     */
    public static NavigationDrawable get() {
        if (instance == null) {
            instance = new NavigationDrawable();
        }
        return instance;
    }

    public List<NavigationItem> getNavigation() {
        return navigation;
    }

    public int getPosition() {
        return position;
    }

    public boolean isForYouActive() {
        return activateForYou;
    }

    public boolean isImpressionEventSent() {
        return isImpressionEventSent;
    }

    public boolean isShowForYou() {
        return showForYou;
    }

    public void setActivateForYou(boolean activateForYou) {
        this.activateForYou = activateForYou;
    }

    public void setImpressionEventSent(boolean impressionEventSent) {
        isImpressionEventSent = impressionEventSent;
    }

    public void setNavigation(List<NavigationItem> navigation) {
        this.navigation = navigation;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowForYou(boolean showForYou) {
        this.showForYou = showForYou;
    }
}
