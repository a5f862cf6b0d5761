/*
 * On a tap, records a filter parent category's slug as the adapter's selection and notifies the
 * callback activity with that parent's parameter, name and index.
 */
package app.ui;

import android.view.View;

import app.helpers.StringUtils2;

public final class CategoryClickListener implements View.OnClickListener {

    public final FilterParentAdapter host;

    /**
     * Index into the adapter's parents list, fixed when the listener is created even if the list
     * changes later.
     */
    public final int index;

    public CategoryClickListener(FilterParentAdapter filterParentAdapter, int index) {
        this.host = filterParentAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FilterParentAdapter filterParentAdapter = this.host;
        int size = filterParentAdapter.parents.size();
        int index = this.index;
        // An index at or past the current list size makes the click do nothing.
        if (index < size) {
            // The slug is only stored when it is non-empty. Otherwise the earlier selectedSlug
            // stays, while the callback still fires.
            if (StringUtils2.isNotEmpty(filterParentAdapter.parents.get(index).getSlug())) {
                filterParentAdapter.selectedSlug = filterParentAdapter.parents.get(index).getSlug().trim();
            }
            filterParentAdapter.callbackActivity.onFilterSelected(true, filterParentAdapter.parents.get(index).getParameter(), filterParentAdapter.parents.get(index).getParentName(), index, false);
        }
    }
}
