/*
 * Forwards a click on a story row to the adapter's fragment, passing the clicked view and the
 * holder's position read at click time rather than when the listener was bound.
 */
package app.ui;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final StoryAdapter.StoryViewHolder holder;

    public AdapterClickListener(StoryAdapter adapter, StoryAdapter.StoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.handleItemClick(holder.getAdapterPosition(), view);
    }
}
