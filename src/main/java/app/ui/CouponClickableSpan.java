/*
 * Link-style text span for a coupon row: a tap passes the coupon and the holder's current position
 * to the adapter's listener, then sends a click-stream event for the coupon listing's details
 * action.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.cartCoupon.CouponItem;

public final class CouponClickableSpan extends ClickableSpan {
    public final CouponAdapter adapter;
    public final CouponItem coupon;
    public final CouponAdapter.CouponViewHolder holder;

    public CouponClickableSpan(CouponAdapter couponAdapter, CouponAdapter.CouponViewHolder couponViewHolder, CouponItem couponItem) {
        this.adapter = couponAdapter;
        this.holder = couponViewHolder;
        this.coupon = couponItem;
    }

    @Override
    public final void onClick(View widget) {
        this.adapter.listener.onItemClick(widget, this.holder.getAdapterPosition(), this.coupon);
        AnalyticsTracker.dispatchEvent(this.adapter.activity.getApplicationContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "coupon_listing", null, null, "details", null, null, null), "CLICK_STREAM");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Underlining is forced on top of the default span styling so the text reads as a link.
        ds.setUnderlineText(true);
    }
}
