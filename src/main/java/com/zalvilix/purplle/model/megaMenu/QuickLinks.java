/*
 * Groups a titled list of Links; Menu binds it from its "quick_links" key.
 */
package com.zalvilix.purplle.model.megaMenu;

import java.util.List;

public class QuickLinks {
    private List<Links> links;
    private String title;

    public List<Links> getLinks() {
        return links;
    }

    public String getTitle() {
        return title;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
