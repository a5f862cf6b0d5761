/*
 * Animator listener for the reviews screen: when the animation starts it makes the given view
 * visible, and when it ends it sets the add-to-cart button's label to the notify-me string.
 */
package com.zalvilix.purplle.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalvilix.purplle.R;

public final class NotifyMeAnimationListener extends AnimatorListenerAdapter {
    public final ProductReviewsActivity activity;
    public final View view;

    public NotifyMeAnimationListener(ProductReviewsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.addToCartButton.setText(activity.getString(R.string.notify_me));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The view is shown at the start, so it is visible for the whole animation.
        view.setVisibility(View.VISIBLE);
    }
}
