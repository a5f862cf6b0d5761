/*
 * Filter-group header holding a display name, a request parameter, a selected count as a String,
 * and a slug. Equality and hashCode use only parameter, ignoring letter case; caseInsensitiveHash
 * also serves FilterChildItem and FilterDetails.
 */
package com.zalvilix.purplle.model.filter;

public class FilterParentItem {
    private String parentName,parameter,selectedCount,slug;

    public String getParentName() {
        return parentName;
    }

    public String getParameter() {
        return parameter;
    }

    public String getSelectedCount() {
        return selectedCount;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setSelectedCount(String selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * For example, a null parameter gives 17 * 7 = 119. Otherwise the result is 119 plus a
     * case-insensitive hash of the parameter, matching equals.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (this.parameter != null ? caseInsensitiveHash(this.parameter) : 0);
        return hash;
    }

    /**
     * Folds each char as h = 31 * h + c, like String.hashCode but on lower-cased chars: "AB" and
     * "ab" both give 97, then 31 * 97 + 98 = 3105. Overflow wraps in int; an empty string gives 0.
     */
    static int caseInsensitiveHash(String value) {
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            // Upper- then lower-casing each char matches the per-character test in
            // equalsIgnoreCase, so strings that method calls equal hash alike.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof FilterParentItem) {
            FilterParentItem ref = (FilterParentItem) obj;
            result = this.parameter == null ? ref.parameter == null : this.parameter.equalsIgnoreCase(ref.parameter);
        }
        return result;
    }


}
