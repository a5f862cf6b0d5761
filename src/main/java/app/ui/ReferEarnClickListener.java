/*
 * On a tap of the refer-and-earn entry in the account list, records the click under the
 * refer_earn_text label and opens ShareActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShareActivity;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ReferEarnClickListener implements View.OnClickListener {
    /** Outer adapter instance. */
    public final AccountAdapter host;

    public ReferEarnClickListener(AccountAdapter accountAdapter) {
        this.host = accountAdapter;
    }

    @Override
    public final void onClick(View view) {
        AccountAdapter.trackListItemClick(PurplleApplication.appContext.getString(R.string.refer_earn_text));
        Context context = this.host.context;
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the adapter's context must be an
        // Activity for startActivity to succeed.
        context.startActivity(new Intent(context, ShareActivity.class));
    }
}
