/*
 * Models one parent filter entry with a display name, a request parameter and a selected count
 * held as a string. Equality and hashing look only at the parameter and ignore case, so sets and
 * maps treat entries whose parameters differ only in case as one.
 */
package com.zalvilix.purplle.bean.model.filter;

public class FilterParentItem {

    private String parentName;
    private String parameter;
    private String selectedCount;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(String selectedCount) {
        this.selectedCount = selectedCount;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FilterParentItem)) {
            return false;
        }
        String other = ((FilterParentItem) object).parameter;
        // A null parameter equals only another null parameter, since equalsIgnoreCase returns
        // false for a null argument.
        return this.parameter == null ? other == null : this.parameter.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // A null parameter gives 7 * 17 = 119; otherwise the hash is a case-insensitive hash of
        // the parameter plus 119.
        int hash = 7;
        hash = (this.parameter != null ? caseInsensitiveHash(this.parameter) : 0) + hash * 17;
        return hash;
    }

    private static int caseInsensitiveHash(String value) {
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            // Upper-casing and then lower-casing each char follows how equalsIgnoreCase compares
            // chars, so equal items hash alike; for "Ab" or "AB", h = 31 * 97 + 98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }
}
