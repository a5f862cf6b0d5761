/*
 * Describes one brand by id, name, slug, section index and deep link, all kept as Strings with
 * matching getters and setters and no checks on the values.
 */
package com.zalvilix.purplle.model.brands;

public class BrandDetails {
    private String id;
    private String name;
    private String slug;
    /**
     * A String, so any ordering by it is textual unless callers convert it.
     */
    private String sectionIndex;
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSectionIndex() {
        return sectionIndex;
    }

    public String getSlug() {
        return slug;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionIndex(String sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
