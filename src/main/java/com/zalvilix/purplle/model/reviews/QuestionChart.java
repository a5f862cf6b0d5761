package com.zalvilix.purplle.model.reviews;

/** One sentiment line of a thread item: its type ("positive" or "negative"), count value and text. */
public class QuestionChart {
    private String type;
    private String value;
    private String text;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
