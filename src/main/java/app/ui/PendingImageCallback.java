package app.ui;

import android.view.View;

import images.ImageCallback;

/**
 * Shows the logo and hides the text fallback once the image loads. On error the text stays
 * visible.
 */
public final class PendingImageCallback implements ImageCallback {
    public final FollowersAdapter.FollowerViewHolder holder;

    public PendingImageCallback(FollowersAdapter.FollowerViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
        holder.logoImage.setVisibility(View.VISIBLE);
        holder.logoText.setVisibility(View.GONE);
    }
}
