/*
 * Plays a confetti animation over the cart's sticky widget area, then retires the small cart
 * widget or the free shipping widget, chosen by isSmallCartWidget. When the animation ends or is
 * cancelled, the matching dismiss flag is saved in preferences and the static shown flag and
 * widget reference are cleared. The confetti and the shipping layout are then hidden.
 */
package com.zalvilix.purplle.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.PurplleApplication;

public final class WidgetDismissRunnable implements Runnable {

    public final ShopBagActivity activity;
    public final boolean isSmallCartWidget;

    public WidgetDismissRunnable(ShopBagActivity activity, boolean isSmallCartWidget) {
        this.activity = activity;
        this.isSmallCartWidget = isSmallCartWidget;
    }

    @Override
    public void run() {
        // The sticky progress views are hidden before the confetti starts, so they do not show
        // under it.
        activity.stickyProgressBackground.setVisibility(View.GONE);
        activity.stickyProgressBar.setVisibility(View.GONE);

        activity.shippingConfetti.setVisibility(View.VISIBLE);
        activity.shippingConfetti.playAnimation();
        // The listener is attached after playAnimation starts. Both callbacks do the same work, so
        // a cancelled animation leaves the same state as a finished one.
        activity.shippingConfetti.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The saved flag makes the dismissal happen once: when dismiss_small_cart_widget
                // is already true, only the views are hidden. The small cart path also calls
                // updateStickyWidgets; the shipping path does not.
                if (isSmallCartWidget && !AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getBoolean("dismiss_small_cart_widget", false)) {
                    AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putBoolean("dismiss_small_cart_widget", true);
                    ShopBagActivity.isSmallCartWidgetShown = false;
                    activity.smallCartWidget = null;
                    activity.updateStickyWidgets();
                } else if (!isSmallCartWidget && !AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getBoolean("dismiss_shipping_widget", false)) {
                    AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putBoolean("dismiss_shipping_widget", true);
                    ShopBagActivity.isFreeShippingWidgetShown = false;
                    activity.freeShippingWidget = null;
                }
                // Hidden on every end, whether or not a flag was written above.
                activity.shippingConfetti.setVisibility(View.GONE);
                activity.shippingWidgetLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Applies the same once-only dismissal as onAnimationEnd, for a cancelled
                // animation.
                if (isSmallCartWidget && !AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getBoolean("dismiss_small_cart_widget", false)) {
                    AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putBoolean("dismiss_small_cart_widget", true);
                    ShopBagActivity.isSmallCartWidgetShown = false;
                    activity.smallCartWidget = null;
                    activity.updateStickyWidgets();
                } else if (!isSmallCartWidget && !AppPreferences2.getInstance(PurplleApplication.appContext).prefs.getBoolean("dismiss_shipping_widget", false)) {
                    AppPreferences2.getInstance(PurplleApplication.appContext).prefs.putBoolean("dismiss_shipping_widget", true);
                    ShopBagActivity.isFreeShippingWidgetShown = false;
                    activity.freeShippingWidget = null;
                }
                activity.shippingConfetti.setVisibility(View.GONE);
                activity.shippingWidgetLayout.setVisibility(View.GONE);
            }
        });
    }
}
