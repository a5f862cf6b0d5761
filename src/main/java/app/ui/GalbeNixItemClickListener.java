/*
 * Click handler for a video item that reads the holder's adapter position at click time, not bind
 * time, and passes the view, that position and the item at that index to the adapter's activity.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.GalbeNixActivity;

import java.util.ArrayList;

public final class GalbeNixItemClickListener implements View.OnClickListener {
    private final GalbeNixVideoAdapter.VideoViewHolder holder;
    private final ArrayList items;

    public GalbeNixItemClickListener(GalbeNixVideoAdapter.VideoViewHolder holder, ArrayList items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        GalbeNixVideoAdapter.VideoViewHolder viewHolder = this.holder;
        GalbeNixActivity activity = viewHolder.adapter.activity;
        activity.onViewClick(view, viewHolder.getAdapterPosition(), this.items.get(viewHolder.getAdapterPosition()));
    }
}
