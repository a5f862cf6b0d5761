/*
 * Opens or closes one section of the story detail list, accordion style. The clicked section's
 * widget id goes to the fragment, every other entry from index 1 on is hidden, and the clicked
 * entry plus a following type 5 entry are flipped. The list is then refreshed, or the refresh is
 * posted for later if the RecyclerView is mid-layout.
 */
package app.ui;

import android.view.View;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    public final StoryDetailAdapter adapter;
    public final StoryDetailAdapter.GenericViewHolder holder;

    public ExpandCollapseClickListener(StoryDetailAdapter adapter, StoryDetailAdapter.GenericViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The tag holds the section index minus one. For example, tag 3 gives clicked item 4, and
        // its trailing entry is item 5.
        int tagPosition = (Integer) view.getTag();
        int position = tagPosition + 1;
        StoryDetailAdapter adapter = this.adapter;
        adapter.fragment.onItemClick(view, position, adapter.items.get(position).getWidgetId());
        // Collapse every other section
        for (int index = 1; index < adapter.items.size(); index++) {
            // Item 0 is never touched because the loop starts at 1. The clicked item keeps its
            // flag so the check below can read its old state.
            if (position != index) {
                adapter.items.get(index).setIsListVisible(false);
            }
        }
        // This is the state before the click; the two branches below invert it.
        boolean listVisible = adapter.items.get(position).isListVisible();
        StoryDetailAdapter.GenericViewHolder holder = this.holder;
        if (listVisible) {
            holder.openCloseIcon.setText(adapter.arrowDownIconId);
            // The clicked item's flag changes only when its type is 2; other types keep their flag
            // and only the icon changes.
            if (position < adapter.items.size() && adapter.items.get(position).getType() == 2) {
                adapter.items.get(position).setIsListVisible(false);
            }
            int nextPosition = tagPosition + 2;
            // The entry right after the clicked one follows the same new state, but only when its
            // type is 5.
            if (nextPosition < adapter.items.size() && adapter.items.get(nextPosition).getType() == 5) {
                adapter.items.get(nextPosition).setIsListVisible(false);
            }
        } else {
            holder.openCloseIcon.setText(adapter.arrowUpIconId);
            if (position < adapter.items.size() && adapter.items.get(position).getType() == 2) {
                adapter.items.get(position).setIsListVisible(true);
            }
            int nextPosition = tagPosition + 2;
            if (nextPosition < adapter.items.size() && adapter.items.get(nextPosition).getType() == 5) {
                adapter.items.get(nextPosition).setIsListVisible(true);
            }
        }
        // Defer the refresh while the RecyclerView is still laying out
        if (adapter.recyclerView.isComputingLayout()) {
            adapter.recyclerView.post(new NotifyDataSetChangedRunnable2(adapter));
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
