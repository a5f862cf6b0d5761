/*
 * Describes a view block: a description, title, style and style variant, view group, view type,
 * widget id and a list of Item. The fields are public and have getters but no setters, so callers
 * can read them either way and can change them only by direct assignment.
 */
package com.zalvilix.purplle.model.cart;

import java.util.List;

public class View {

    public String description;
    /**
     * Items shown in this block; may be null if never assigned.
     */
    public List<Item> items;
    public String style;
    public String style_variant;
    public String title;
    public String view_group;
    public String view_type;
    public String widget_id;

    public String getDescription() {
        return description;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getStyle() {
        return style;
    }

    public String getStyle_variant() {
        return style_variant;
    }

    public String getTitle() {
        return title;
    }

    public String getView_group() {
        return view_group;
    }

    public String getView_type() {
        return view_type;
    }

    public String getWidget_id() {
        return widget_id;
    }
}
