/*
 * Counts down a cart promo coupon in one-second ticks, writing zero-padded hours, minutes and
 * seconds and the expiry label into the row's timer views. At five seconds left it calls the
 * activity's onItemChanged with 5. When time runs out it resets the coupon area to the apply-promo
 * state and calls onItemChanged with 0.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.zalvilix.purplle.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

@SuppressWarnings({"CanBeFinal"})
public final class PromoCountdownTimer extends CountDownTimer {
    public final String expiryLabel;
    public final CartAdapter2 host;
    public final CartAdapter2.CartViewHolder holder;

    public PromoCountdownTimer(CartAdapter2 host, long millisInFuture, CartAdapter2.CartViewHolder holder, String expiryLabel) {
        // Ticks every 1000 ms, in step with the one-second animation set on each digit view.
        super(millisInFuture, 1000);
        this.host = host;
        this.holder = holder;
        this.expiryLabel = expiryLabel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //use DecimalFormat if you need 01 instead of 1
        NumberFormat f = new DecimalFormat("00");
        // Hours do not wrap. For example, 90,061,000 ms left is 25 h 1 min 1 s, which shows
        // 25:01:01.
        long hour = millisUntilFinished / 3600000;
        long min = (millisUntilFinished / 60000) % 60;
        // Division truncates, so 5,999 ms left gives sec 5, shown as 05.
        long sec = (millisUntilFinished / 1000) % 60;

        holder.getHourTimer().setAnimationDuration(1000);
        holder.getMinTimer().setAnimationDuration(1000);
        holder.getSecTimer().setAnimationDuration(1000);
        holder.getExpiryMsg().setText(expiryLabel);
        holder.getHourTimer().setText(f.format(hour));
        holder.getMinTimer().setText(f.format(min));
        holder.getSecTimer().setText(f.format(sec));
        // Fires only on a tick at 00:00:05.
        if (f.format(hour).equalsIgnoreCase("00") && f.format(min).equalsIgnoreCase("00") && f.format(sec).equalsIgnoreCase("05")) {
            host.activity.onItemChanged(5);

        }
    }

    @Override
    public void onFinish() {
        holder.getApplyCouponLabel().setText(host.activity.getString(R.string.apply_promo_code));
        holder.getCouponYouSaved().setVisibility(View.GONE);
        holder.getCouponExpiresLayout().setVisibility(View.GONE);
        // Resource id 0 removes the saved-amount view's background.
        holder.getCouponYouSaved().setBackgroundResource(0);
        host.activity.onItemChanged(0);
    }
}
