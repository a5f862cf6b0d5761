/*
 * Confirmation callback for the unfollow dialog opened in SocialProfileFragment.onItemClick. On
 * notifyType 0 it disables the captured row, refreshes it, and sends the unfollow request for that
 * user and position through the fragment.
 */
package com.zalvilix.purplle.fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.followers.User;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class UnfollowConfirmListener implements ConfirmDialogListener {
    public final SocialProfileFragment fragment;
    public final User user;
    public final int position;

    public UnfollowConfirmListener(SocialProfileFragment fragment, User user, int position) {

        this.fragment = fragment;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onResult(int notifyType) {
        // Any other result type leaves the row unchanged.
        if (notifyType == 0) {
            user.setEnabled(false);
            fragment.adapter.notifyItemChanged(position);
            fragment.sendFollowRequest(position, fragment.getString(R.string.unfollow_untranslatable), user.getUserId(), user.getName());
        }
    }
}
