/*
 * Forwards a story tap to the adapter's fragment. It passes the holder's position, read at click
 * time, and the clicked view.
 */
package app.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final StoryAdapter owner;
    public final StoryAdapter.StoryViewHolder holder;

    public PositionClickListener(StoryAdapter owner, StoryAdapter.StoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        owner.fragment.handleItemClick(holder.getAdapterPosition(), view);
    }
}
