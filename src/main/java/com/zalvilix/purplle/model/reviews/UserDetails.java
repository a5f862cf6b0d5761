package com.zalvilix.purplle.model.reviews;

/** Who wrote a review, as the review list shows them. */
public class UserDetails {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
