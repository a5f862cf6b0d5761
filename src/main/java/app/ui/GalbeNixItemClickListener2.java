/*
 * Forwards a click on a video row to the activity held by the row's adapter. It passes the row's
 * current adapter position and the video found at that position in the list given at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.GalbeNixActivity;

import java.util.ArrayList;

public final class GalbeNixItemClickListener2 implements View.OnClickListener {
    public final GalbeNixVideoAdapter.VideoViewHolder holder;
    public final ArrayList videos;

    public GalbeNixItemClickListener2(GalbeNixVideoAdapter.VideoViewHolder holder, ArrayList videos) {
        this.holder = holder;
        this.videos = videos;
    }

    @Override
    public final void onClick(View view) {
        GalbeNixVideoAdapter.VideoViewHolder holder = this.holder;
        GalbeNixActivity activity = holder.adapter.activity;
        // The position is read when the click happens, not when the row was bound.
        int adapterPosition = holder.getAdapterPosition();
        int itemPosition = holder.getAdapterPosition();
        activity.onItemClick(view, adapterPosition, this.videos.get(itemPosition));
    }
}
