/*
 * Chains the coupon-unlock animations on the shopping bag screen. When the animator starts, the
 * shine image sweeps left to right. When it ends, the coupon progress view slides out to the right
 * over 500 ms. Once that slide finishes, the shine layout is hidden and the upsell message for the
 * stored widget and source is shown.
 */
package com.zalvilix.purplle.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;

public final class UpsellStickyAnimatorListener extends AnimatorListenerAdapter {
    public final ShopBagActivity activity;
    public final String source;
    public final UpsellStickyWidget widget;

    public UpsellStickyAnimatorListener(ShopBagActivity shopBagActivity, UpsellStickyWidget upsellStickyWidget, String str) {
        this.activity = shopBagActivity;
        this.widget = upsellStickyWidget;
        this.source = str;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        final ShopBagActivity shopBagActivity = this.activity;
        // The slide-out is loaded anew each time the animator ends, so each run gets its own
        // Animation and listener.
        Animation loadAnimation = AnimationUtils.loadAnimation(shopBagActivity, R.anim.slide_out_right);
        loadAnimation.setDuration(500L);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                UpsellStickyAnimatorListener upsellStickyAnimatorListener = UpsellStickyAnimatorListener.this;
                upsellStickyAnimatorListener.activity.shineAnimLayout.setVisibility(View.GONE);
                // showUpsellMessage runs only from the slide-out's end callback, so the message
                // follows the slide rather than the animator's end.
                upsellStickyAnimatorListener.activity.showUpsellMessage(upsellStickyAnimatorListener.widget, upsellStickyAnimatorListener.source);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        shopBagActivity.couponUnlockProgress.startAnimation(loadAnimation);
        shopBagActivity.couponUnlockProgress.setVisibility(View.GONE);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        ShopBagActivity shopBagActivity = this.activity;
        // A fresh shine animation is loaded on every start.
        shopBagActivity.shineImage.startAnimation(AnimationUtils.loadAnimation(shopBagActivity, R.anim.left_to_right_anim));
    }
}
