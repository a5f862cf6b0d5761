/*
 * Pairs a data part with an error part; with no setters, both stay null unless filled
 * reflectively.
 */
package com.zalvilix.purplle.model.bottomNavigation;

public class ForYouResponse {

    private ForYouData data;
    private ForYouError error;

    public ForYouData getData() {
        return data;
    }

    public ForYouError getError() {
        return error;
    }

}
