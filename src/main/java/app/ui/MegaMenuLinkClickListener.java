/*
 * Opens a quick link's deep link and then logs a quick_link CLICK_STREAM event. The event carries
 * the menu's id and name and the link's title.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.model.megaMenu.Links;

/**
 * Listener for quick links of the mega menu
 */
public final class MegaMenuLinkClickListener implements View.OnClickListener {

	public final MegaMenuAdapter3 adapter;
	public final Links link;

	public MegaMenuLinkClickListener(MegaMenuAdapter3 adapter, Links link){

		this.adapter = adapter;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		Context context = adapter.context;
		Links item = link;

		String link = item.getLink();
		DeepLinkNavigator.openDeepLink(context, link);
		// The cast holds because MegaMenuAdapter3 takes only a MegaMenuActivity as its context.
		// page_mega_menu is sent as the list name.
		AnalyticsTracker.dispatchEvent(context, AnalyticsTracker
				.newMetaTrackingEvent(null, null, "page_mega_menu", ((MegaMenuActivity) context).menuId
						, MegaMenuActivity.menuName,"quick_link", item
										.getTitle(), null, null),
						"CLICK_STREAM");
	}
}
