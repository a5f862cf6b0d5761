/*
 * Header and body text of a navigation tooltip, readable only, with no setters.
 */
package com.zalvilix.purplle.model.bottomNavigation;

public class Tooltip {
    private String body;
    private String header;

    public String getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }
}
