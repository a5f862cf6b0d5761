/*
 * Opens the deep link of the clicked mega menu child and records a view-all click event. The link
 * opens only when it is non-blank and the network is available; a non-blank link while offline
 * shows a network failure toast instead.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MegaMenuActivity;

public final class MegaMenuViewAllClickListener implements View.OnClickListener {
    public final MegaMenuAdapter adapter;
    public final MegaMenuAdapter.MegaMenuViewHolder holder;
    public final String viewAllLabel;

    public MegaMenuViewAllClickListener(MegaMenuAdapter megaMenuAdapter, MegaMenuAdapter.MegaMenuViewHolder megaMenuViewHolder, String str) {
        this.adapter = megaMenuAdapter;
        this.holder = megaMenuViewHolder;
        this.viewAllLabel = str;
    }

    @Override
    public final void onClick(View view) {
        MegaMenuActivity context = this.adapter.activity;
        // The child is looked up by the holder's adapter position at click time, not at bind time.
        String deepLinkUrl = this.adapter.children.get(this.holder.getAdapterPosition()).getDeepLinkUrl();
        if (deepLinkUrl != null) {
            if (!(deepLinkUrl.trim().length() == 0)) {
                if (ApiUtils.isNetworkAvailable(context)) {
                    DeepLinkNavigator.openDeepLink(context, deepLinkUrl);
                    // After the link opens, the activity switches with a slide-up animation in and
                    // a no-change animation out.
                    context.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The event is sent on every click, even when the link is blank or the network is down,
        // and carries the view-all label given at construction.
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "page_mega_menu", context.menuId, MegaMenuActivity.menuName, "mega_menu_view_all", this.viewAllLabel, null, null), "CLICK_STREAM");
    }

}
