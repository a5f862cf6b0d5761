package com.zalvilix.purplle.activity;

import com.squareup.picasso.Callback;

/**
 * Told when the user's avatar on the story form has loaded. Neither outcome changes the form: a
 * failed load leaves the avatar view as the layout draws it.
 */
public final class AvatarLoadCallback implements Callback {
    public final PostStoryActivity activity;

    public AvatarLoadCallback(PostStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
