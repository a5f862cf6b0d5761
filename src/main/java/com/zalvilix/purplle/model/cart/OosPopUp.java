package com.zalvilix.purplle.model.cart;

import java.util.List;

/**
 * The out-of-stock alert of the bag: a title, a description and its buttons (first and second).
 */
public class OosPopUp {
    private String title;
    private String description;
    private List<ButtonArray> button;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<ButtonArray> getButton() {
        return button;
    }
}
