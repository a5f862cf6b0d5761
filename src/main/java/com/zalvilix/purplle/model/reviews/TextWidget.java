package com.zalvilix.purplle.model.reviews;

/** The text block shown above the reviews. */
public class TextWidget {
    private String title;

    public String getTitle() {
        return title;
    }
}
