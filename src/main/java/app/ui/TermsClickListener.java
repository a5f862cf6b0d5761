/*
 * Shows the terms and conditions in an alert dialog when a view is clicked. The text comes from
 * the clicked view's tag, and the owning NotificationAdapter supplies the activity used for the
 * dialog and its title.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class TermsClickListener implements View.OnClickListener {
    public final NotificationAdapter owner;

    public TermsClickListener(NotificationAdapter notificationAdapter) {
        this.owner = notificationAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tag must be a String or null; any other type makes this cast throw
        // ClassCastException.
        String str = (String) view.getTag();
        NotificationAdapter notificationAdapter = this.owner;
        KeyboardUtils.showAlertDialog(notificationAdapter.activity, 1, notificationAdapter.activity.getString(R.string.terms_conditions), str, true, null);
    }
}
