/*
 * Observes the result of a like request for GalbeNixActivity. On SUCCESS it tracks a like
 * interaction with the quantity and the details' title and type id. On ERROR it toggles the like
 * animation of the current fragment.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purpllebase.PurplleApplication;

public final class GalbeNixObserver implements Observer<Resource> {
    public final GalbeNixActivity activity;
    /**
     * Captured when the observer is built and sent as text with the tracking event.
     */
    public final int quantity;
    public final Details details;

    public GalbeNixObserver(int quantity, GalbeNixActivity activity, Details details) {
        this.activity = activity;
        this.quantity = quantity;
        this.details = details;
    }

    @Override
    public final void onChanged(Resource resource) {
        int screenType = GalbeNixActivity.NO_PAGE;
        activity.getClass();
        // Only SUCCESS and ERROR are handled, so on NETWORK_ERROR nothing is tracked and the like
        // animation is not toggled back.
        switch (resource.status) {
            case SUCCESS:
                // The quantity goes out as text through String.valueOf, and two default_str values
                // fill the middle arguments. details must be non-null here, since its getters are
                // called.
                activity.trackInteraction(PurplleApplication.instance.getString(R.string.like),
                        PurplleApplication.instance.getString(R.string.default_str),
                        PurplleApplication.instance.getString(R.string.default_str),
                        String.valueOf(quantity), details.getTitle(),
                        details.getTypeId());
                break;
            case ERROR:
                // The like click toggled the heart before the call; a failure toggles it back. Either
                // link may be null, for example when no fragment is showing; the failure is
                // then dropped.
                if (activity.fragmentController != null && activity.fragmentController.currentFragment != null)
                    activity.fragmentController.currentFragment.toggleLikeAnimation();
                break;
        }
    }
}
