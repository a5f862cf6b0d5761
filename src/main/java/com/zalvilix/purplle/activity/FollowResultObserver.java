/*
 * Reacts to the result of a follow or unfollow request on a GalbeNixActivity screen. The result
 * status must have ordinal 0, and its Follow body must report the success string. In that case the
 * activity's isFollowing flag decides whether the shared Details is marked followed (1) or not
 * (0), and only the follow case is tracked. Ordinal 1 shows a toast with the server's UI message
 * or a generic error.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purplle.model.videoCom.Follow;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

public final class FollowResultObserver implements Observer {
    public final GalbeNixActivity activity;
    public final Details details;
    /**
     * itemId is sent as the tracked item identifier, converted to a string.
     */
    public final int itemId;

    public FollowResultObserver(int i, GalbeNixActivity galbeNixActivity, Details details) {
        this.activity = galbeNixActivity;
        this.details = details;
        this.itemId = i;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int i = GalbeNixActivity.NO_PAGE;
        int i2 = resource.status.ordinal();
        GalbeNixActivity galbeNixActivity = this.activity;
        if (i2 == 0) {
            Follow follow = (Follow) resource.data;
            // The status must equal the success string exactly, case included, and a null Follow
            // body changes nothing.
            if (follow != null && follow.getStatus().equals(PurplleApplication.T.getString(R.string.success))) {
                if (galbeNixActivity.isFollowing) {
                    this.details.getCreationDetails().setIsFollow(1);
                    galbeNixActivity.trackInteraction(PurplleApplication.T.getString(R.string.follow_lowercase), PurplleApplication.T.getString(R.string.default_str), PurplleApplication.T.getString(R.string.default_str), String.valueOf(this.itemId), this.details.getTitle(), this.details.getTypeId());
                } else {
                    this.details.getCreationDetails().setIsFollow(0);
                }
            }
        } else if (i2 == 1) {
            Toast.makeText(galbeNixActivity, StringUtils2.isNotEmpty(resource.getUiMessage()) ? resource.getUiMessage() : galbeNixActivity.getString(R.string.some_error_happened), Toast.LENGTH_SHORT).show();
        }
    }
}
