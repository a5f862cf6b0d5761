/*
 * Sends a tap on a story row to the story adapter's fragment with the row's position.
 */
package app.ui;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final StoryAdapter.StoryViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getAdapterPosition is read when the tap happens, so it follows moves made after binding.
        this.adapter.fragment.handleItemClick(this.holder.getAdapterPosition(), view);
    }

    public ViewHolderClickListener(StoryAdapter storyAdapter, StoryAdapter.StoryViewHolder storyViewHolder) {
        this.adapter = storyAdapter;
        this.holder = storyViewHolder;
    }
}
