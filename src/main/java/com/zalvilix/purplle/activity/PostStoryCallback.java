/*
 * Picasso load callback for PostStoryActivity: a successful image load shows the avatar and hides
 * the logo text, while a failed load leaves both views as they were.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.squareup.picasso.Callback;

public final class PostStoryCallback implements Callback {
    public final PostStoryActivity activity;

    public PostStoryCallback(PostStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.userAvatar.setVisibility(View.VISIBLE);
        activity.userLogoText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
    }
}
