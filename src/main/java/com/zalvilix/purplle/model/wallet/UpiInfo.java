/*
 * Titled group of Widget entries; the list is stored and returned as given, without copying.
 */
package com.zalvilix.purplle.model.wallet;

import java.util.ArrayList;

public class UpiInfo {
    private String title;
    private ArrayList<Widget> widget;

    public String getTitle() {
        return title;
    }

    public ArrayList<Widget> getWidget() {
        return widget;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidget(ArrayList<Widget> widget) {
        this.widget = widget;
    }
}
