/*
 * Forwards a click on a drawer row to the adapter's fragment. It passes the item at the holder's
 * current adapter position.
 */
package app.ui;

import android.view.View;

public final class AdapterItemClickListener2 implements View.OnClickListener {
    public final DrawerAdapter adapter;
    public final DrawerAdapter.DrawerViewHolder holder;

    public AdapterItemClickListener2(DrawerAdapter adapter, DrawerAdapter.DrawerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DrawerAdapter adapter = this.adapter;
        // The index is read when the click happens, so it follows the row's place at that moment;
        // the position argument passed is always 0.
        adapter.fragment.onItemClick(view, 0, adapter.items.get(this.holder.getAdapterPosition()));
    }
}
