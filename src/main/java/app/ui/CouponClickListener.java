/*
 * Forwards a click on a notification row to the NotificationActivity held by the
 * NotificationAdapter. It passes the clicked view, the position captured at construction and the
 * Coupon read from the row's item at click time.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.NotificationActivity;
import com.zalvilix.purplle.model.notification.Coupon;
import com.zalvilix.purplle.model.notification.List;

public final class CouponClickListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final int position;
    public final List coupon;

    public CouponClickListener(NotificationAdapter adapter, int position, List coupon) {
        this.adapter = adapter;
        this.position = position;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        NotificationActivity activity = adapter.activityContext;
        Coupon couponItem = coupon.getCoupon();
        activity.onItemClick(v, position, couponItem);
    }
}
