package com.zalvilix.purplle.model.reviews;

/** The text block shown above the reviews: its title and body text. */
public class TextWidget {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
