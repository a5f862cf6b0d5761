package com.zalvilix.purpllesalon.menu;

import java.util.List;

/** A titled group of menu rows (packages, favourites, featured services, or one offering), shown open or folded. */
public class MenuSection {
    private String title, tags;
    private boolean expanded;
    private List<MenuItem2> items;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public List<MenuItem2> getItems() { return items; }
    public void setItems(List<MenuItem2> items) { this.items = items; }
}
