/*
 * Shows a list as one bare TextView per row. The RecyclerView asks getItemCount for the number of
 * rows and onCreateViewHolder for each new row view. onBindViewHolder then fills the row and sets
 * its click listener. Every row reports the one viewType given to the constructor, so all rows
 * share one view pool.
 */
package app.core.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

/**
 * A vertical list of items, one text row each (GalbeNixBloggerActivity's list): a row's tap tells the listener
 * its view, position and item. A null list shows no rows.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int viewType;
    public final List<?> items;
    public final ItemClickListener listener;

    public ItemListAdapter(Context context, int viewType, List<?> items, ItemClickListener listener) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type, whatever its position.
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView).setText(String.valueOf(item));
        // The item is captured at bind time, but the position is read at tap time, so it reflects
        // moves made after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
