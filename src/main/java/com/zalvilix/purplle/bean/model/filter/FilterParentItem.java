package com.zalvilix.purplle.bean.model.filter;

/**
 * Filter group entry. Equality and hash rest on parameter alone, so name and selected count can
 * change without affecting it.
 */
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
        return object instanceof FilterParentItem ? ((FilterParentItem) object).parameter.equalsIgnoreCase(this.parameter) : false;
    }

    @Override
    public int hashCode() {
        // A null parameter gives 7 * 17 = 119; otherwise the hash is the parameter's hash plus
        // 119.
        int hash = 7;
        hash = (this.parameter != null ? this.parameter.hashCode() : 0) + hash * 17;
        return hash;
    }
}
