/*
 * Picasso callback for a follower row's logo: once the image loads it shows the image and hides
 * the text fallback, and on error it changes nothing.
 */
package app.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public final class PendingImageCallback implements Callback {
    public final FollowersAdapter.FollowerViewHolder holder;

    public PendingImageCallback(FollowersAdapter.FollowerViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
        holder.logoImage.setVisibility(View.VISIBLE);
        holder.logoText.setVisibility(View.GONE);
    }
}
