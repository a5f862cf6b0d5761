package com.zalvilix.purplle.activity;

/**
 * Holds a reference to a {@link FilterActivity}.
 */
public final class FilterActivityRef {

    /**
     * Set once at construction and never replaced.
     */
    public final FilterActivity activity;

    public FilterActivityRef(FilterActivity activity) {
        this.activity = activity;
    }

}
