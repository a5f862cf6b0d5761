/*
 * Confirmation callback for unfollowing. On result id 0 it calls followUser on the story fragment
 * with the unfollow action text.
 */
package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class StoryUnfollowCallback implements ConfirmDialogListener {
    public final StoryFragment fragment;
    public StoryUnfollowCallback(StoryFragment fragment) { this.fragment = fragment; }

    @Override public final void onResult(int id) {
        // Any other id, such as a negative choice or a cancel, leaves the follow state untouched.
        if (id == 0) {
            StoryFragment fragment = this.fragment;
            String action = fragment.getString(R.string.unfollow_untranslatable);
            fragment.followUser(action);
        }
    }
}
