/*
 * Refreshes the sticky shipping widget on the shopping bag screen from one ShippingWidget snapshot
 * when run, and does nothing for a null widget. It logs a feature impression and shows the widget
 * with its HTML primary and secondary text, then picks one of two states. Once the small-cart or
 * free-shipping threshold is met, it shows the completed state and schedules the widget's
 * dismissal. Otherwise it shows progress toward the relevant threshold.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.ShippingWidget;

public final class ShippingWidgetUpdater implements Runnable {
    public final ShopBagActivity activity;
    public final ShippingWidget widget;
    public final String cartTitle;
    public final String cartSubtitle;

    public ShippingWidgetUpdater(ShopBagActivity shopBagActivity, ShippingWidget shippingWidget, String cartTitle, String cartSubtitle) {
        this.activity = shopBagActivity;
        this.widget = shippingWidget;
        this.cartTitle = cartTitle;
        this.cartSubtitle = cartSubtitle;
    }

    @Override
    public void run() {
        if (widget != null) {
            activity.trackFeatureImpression(cartTitle, cartSubtitle, null);
            activity.shippingWidgetLayout.setVisibility(View.VISIBLE);
            activity.stickyHeadingText.setText(Html.fromHtml(widget.getPrimaryText()));
            activity.stickySubheadingText.setText(Html.fromHtml(widget.getSecondaryText()));
            if (widget.isSmallCartWidget() || widget.isFreeShipping()) {
                // Threshold reached: show the completed state, then dismiss the widget
                if (!(widget.isSmallCartWidget() && widget.isSmallCartChargeApplied())) {
                    activity.shopMoreIcon.setVisibility(View.GONE);
                    activity.shippingImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tada_green_unfilled));
                    if (widget.getType().equalsIgnoreCase("V1"))
                        ShopBagActivity.animateProgress(100, 100, activity.stickyProgressBackground, activity.stickyProgressBar);
                    boolean isSmallCartWidget = widget.isSmallCartWidget();
                    // The 1500 ms delay keeps the completed state visible before
                    // WidgetDismissRunnable runs on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new WidgetDismissRunnable(activity, isSmallCartWidget), 1500);
                    return;
                }
            }
            activity.shopMoreIcon.setVisibility(View.VISIBLE);
            if (widget.isSmallCartWidget()) {
                activity.shippingImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_small_cart_charge));
            } else
                activity.shippingImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_truck_green));
            // The target is the small-cart minimum order or the free-shipping amount; for example,
            // a 499 target with a 300 subtotal animates progress of 300 toward 499.
            double amount = widget.isSmallCartWidget() ? widget.getSmallCartMinOrder() : widget.getFreeShippingAmount();
            ShopBagActivity.animateProgress(amount, widget.getCartSubtotal(), activity.stickyProgressBackground, activity.stickyProgressBar);
        }
    }
}
