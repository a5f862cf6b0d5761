/*
 * Shows each picked option as a removable chip and reports taps to the listener, which must take
 * the option out of the shared tag list before the adapter animates the removal.
 */
package com.zalvilix.purpllechatbot.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.listener.FilterActionListener;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.List;

/** The strip of options picked in a multi-select reply; tapping a tag removes it (R.id.remove_tag). */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {

    /**
     * Shared with the listener's owner; this adapter only reads it.
     */
    private final List<ButtonData> tags;
    private final FilterActionListener listener;

    public TagsAdapter(List<ButtonData> tags, FilterActionListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(parent.getContext());
        tag.setId(R.id.remove_tag);
        tag.setPadding(24, 12, 24, 12);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundColor(Color.rgb(0x8e, 0x24, 0xaa));
        return new TagHolder(tag);
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        final ButtonData data = tags.get(position);
        holder.tag.setText(data.getDisplayText() + "  \u2715");
        holder.tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because earlier removals shift the rows: with
                // tags A, B and C, removing A moves C to position 1 though it was bound at 2.
                int current = holder.getAdapterPosition();
                listener.onItemClicked(view, current, data);
                // Runs after the listener, so the item count has already dropped by one when
                // RecyclerView is told.
                notifyItemRemoved(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView tag;

        TagHolder(TextView tag) {
            super(tag);
            this.tag = tag;
        }
    }
}
