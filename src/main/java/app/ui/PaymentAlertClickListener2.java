/*
 * Removes a payment alert when it is clicked. It logs an interaction event built mostly from
 * string resources, removes the alert from the payment option in the holder's row, and redraws the
 * list.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import analytics2.EventDataBuilder;

public final class PaymentAlertClickListener2 implements ItemClickListener {
    public final PaymentOptionsAdapter owner;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentAlertClickListener2(PaymentOptionsAdapter owner, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View item, int itemPosition, Object object) {
        PaymentOptionsAdapter owner = this.owner;
        AppCompatActivity activity = owner.activity;
        EventDataBuilder.trackEvent(activity, "interaction", AnalyticsTracker.newShopHomeEvent("payment_methods", PurplleApplication.instance.getString(R.string.default_str), "", "", PurplleApplication.instance
                .getString(R.string.click), PurplleApplication.instance.getString(R.string.payment_small), PurplleApplication.instance.getString(R.string.notification_untranslatable), activity.getResources()
                .getString(R.string.ok_got_it_text_untranslated), PurplleApplication.instance.getString(R.string.default_str), PurplleApplication.instance.getString(R.string.page)));
        // The holder's current adapter position picks the option and itemPosition picks the alert
        // within it; for example, a click on alert 1 of the option at row 3 removes the second
        // alert of options[3].
        owner.options.get(holder.getAdapterPosition()).getPaymentAlerts().remove(itemPosition);
        // notifyDataSetChanged rebinds every row, so the removed alert disappears from its
        // option's row.
        owner.notifyDataSetChanged();
    }
}
