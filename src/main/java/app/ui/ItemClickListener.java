/*
 * Passes a story row tap and the tapped view to the adapter's fragment, with the position read at
 * click time.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final StoryAdapter.StoryViewHolder holder;

    public ItemClickListener(StoryAdapter storyAdapter, StoryAdapter.StoryViewHolder storyViewHolder) {
        this.adapter = storyAdapter;
        this.holder = storyViewHolder;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.fragment.handleItemClick(this.holder.getAdapterPosition(), v);
    }
}
