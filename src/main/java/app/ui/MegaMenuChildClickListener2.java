/*
 * Opens a mega menu child's deep link from the adapter's MegaMenuActivity. It acts only when the
 * link is non-blank and the network is available. A blank or null link does nothing, and no
 * network shows a long failure toast instead.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.model.megaMenu.Child;

/**
 * Opens the deep link of a mega menu child
 */
public final class MegaMenuChildClickListener2 implements View.OnClickListener {

    public final MegaMenuAdapter adapter;
    public final Child child;

    public MegaMenuChildClickListener2(MegaMenuAdapter adapter, Child child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        MegaMenuActivity activity = adapter.activity;

        String deepLinkUrl = child.getDeepLinkUrl();
        if (deepLinkUrl != null && !deepLinkUrl.trim().isEmpty()) {
            if (ApiUtils.isNetworkAvailable(activity)) {
                DeepLinkNavigator.openDeepLink(activity, deepLinkUrl);
                // overridePendingTransition affects only an activity start or finish requested
                // just before it, which is why it follows openDeepLink.
                activity
                        .overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            } else {
                Toast.makeText(activity, activity.getString(R.string.network_failure_msg), Toast.LENGTH_LONG).show();
            }
        }
    }
}
