/*
 * Click listener for a video cell that forwards the tap, its current position and the matching
 * item to the owning activity's onViewClick.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.GalbeNixActivity;

import java.util.ArrayList;

public final class GalbeNixClickListener implements View.OnClickListener {

    public final ArrayList items;
    public final GalbeNixVideoAdapter.VideoViewHolder holder;

    public GalbeNixClickListener(GalbeNixVideoAdapter.VideoViewHolder holder, ArrayList items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        GalbeNixVideoAdapter.VideoViewHolder videoViewHolder = holder;
        GalbeNixActivity activity = videoViewHolder.adapter.activity;
        // The position is read at click time rather than at bind time, so it follows any moves
        // made after binding.
        activity.onViewClick(view, videoViewHolder.getAdapterPosition(),
                items.get(videoViewHolder.getAdapterPosition()));
    }
}
