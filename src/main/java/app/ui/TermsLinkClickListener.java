/*
 * Shows a terms and conditions dialog through the notification adapter's activity. The dialog body
 * is the clicked view's tag, and its title comes from string resources.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class TermsLinkClickListener implements View.OnClickListener {

    public final NotificationAdapter host;

    public TermsLinkClickListener(NotificationAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String or null; any other type throws ClassCastException.
        String tag = (String) view.getTag();
        Context activity = this.host.activity;
        String title = activity.getString(R.string.terms_conditions);
        KeyboardUtils.showAlertDialog(activity, 1, title, tag, true, null);
    }
}
