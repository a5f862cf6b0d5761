/*
 * Opens SavedPaymentActivity on click when the account adapter is unlocked; otherwise it reports
 * the click to the adapter's helper with the position captured at bind time and the tag
 * "payments".
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.activity.SavedPaymentActivity;

public final class SavedPaymentClickListener implements View.OnClickListener {

    private final AccountAdapter adapter;

    private final int position;

    public SavedPaymentClickListener(AccountAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context ctx = adapter.context;
        if (adapter.isUnlocked) {
            Intent intent = new Intent(ctx, SavedPaymentActivity.class);
            ctx.startActivity(intent);
        } else {
            adapter.helper.onItemClick(view, position, "payments");
        }
    }
}
