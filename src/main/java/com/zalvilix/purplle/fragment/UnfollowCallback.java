/*
 * Handles the unfollow confirmation dialog: only result code 0 calls toggleFollow with the
 * unfollow string, and any other code leaves the follow state unchanged.
 */
package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class UnfollowCallback implements ConfirmDialogListener {

    public final StoryDetailFragment fragment;

    public UnfollowCallback(StoryDetailFragment storyDetailFragment) {
        this.fragment = storyDetailFragment;
    }

    @Override
    public final void onResult(int i) {
        if (i == 0) {
            this.fragment.toggleFollow(this.fragment.getString(R.string.unfollow_untranslatable));
        }
    }
}
