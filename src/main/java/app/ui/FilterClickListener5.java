/*
 * Forwards a click on one smart-filter row to the adapter's item listener. It passes the clicked
 * view, the holder's current adapter position and the filter at the index captured when the
 * listener was built.
 */
package app.ui;

import android.view.View;

public final class FilterClickListener5 implements View.OnClickListener {
    public final SmartFilterAdapter owner;
    public final SmartFilterAdapter.SmartFilterViewHolder holder;
    public final int filterIndex;

    public FilterClickListener5(SmartFilterAdapter owner, SmartFilterAdapter.SmartFilterViewHolder holder, int filterIndex) {
        this.owner = owner;
        this.holder = holder;
        this.filterIndex = filterIndex;
    }

    @Override
    public void onClick(View v) {
        SmartFilterAdapter owner1 = this.owner;
        // The position is read at click time, but filterIndex was fixed at construction, so the
        // two can differ if the list shifts after binding.
        owner1.listener.onItemClick(v, this.holder.getAdapterPosition(), owner1.filter.getFilters().get(this.filterIndex));
    }
}
