/*
 * One entry of a popup menu, holding a normal and a selected title and icon plus the selected
 * state. Values are fixed at construction and have getters only.
 */
package com.zalvilix.purplle.bean.model;

public class ListPopupMenuItem {
    private String title, icon, titleSelected, iconSelected;
    private boolean isSelected;

    /**
     * The argument order is title, titleSelected, icon, iconSelected, isSelected, which pairs each
     * normal value with its selected form and differs from the field declaration order. Passing
     * icons in the title slots compiles fine because all four are Strings.
     */
    public ListPopupMenuItem(String title,String titleSelected, String icon, String iconSelected, boolean isSelected) {
        this.title = title;
        this.titleSelected = titleSelected;
        this.icon = icon;
        this.isSelected = isSelected;
        this.iconSelected = iconSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getTitleSelected() {
        return titleSelected;
    }
}
