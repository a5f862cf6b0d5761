/*
 * Handles a tap on an offer banner. When a link is set and the network is up, it builds a
 * feature-click analytics event from the banner item and then opens the link as a deep link with a
 * slide-up transition. The adapter's useWidgetItems flag decides whether items are cast to
 * WidgetItems or OfferItem. Event fields come from widget event metadata when present, and
 * otherwise from the item itself. Without a network it only shows a failure toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.home.EventMetaData;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.offer.OfferItem;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

public final class OfferClickListener2 implements View.OnClickListener {
   public final OfferBannerPagerAdapter host;
   public final String link;
   public final int position;

   public OfferClickListener2(OfferBannerPagerAdapter host, String link, int position) {
      this.host = host;
      this.link = link;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      OfferBannerPagerAdapter adapter = this.host;
      Context context = adapter.context;
      // A null item list or an empty link makes the tap do nothing at all, not even a toast.
      if (adapter.items != null && this.link != null && !this.link.isEmpty()) {
         if (ApiUtils.isNetworkAvailable(context.getApplicationContext())) {
            Object item = adapter.items.get(this.position);
            String listName = adapter.listName;
            // Event positions are 1-based, so the first banner (position 0) reports 1, unless
            // widget metadata supplies its own position.
            int pos = this.position + 1;
            // location stays empty unless a widget carries third-party params. c_type and
            // c_location default to banner and slot.
            String location = "";
            String c_type = "banner";
            String c_location = "slot";
            String visibilityId;
            String slot;
            if (adapter.useWidgetItems) {
               WidgetItems widget = (WidgetItems)item;
               EventMetaData meta = widget.getEventData();
               if (widget.getThirdPartyEventParams() != null) {
                  location = widget.getThirdPartyEventParams().toString();
               }

               // Metadata overrides every default, including the list name and position otherwise
               // taken from the adapter.
               if (meta != null) {
                  slot = meta.getFeatureValue();
                  visibilityId = meta.getTargetEntityId();
                  c_type = meta.getTargetEntityType();
                  c_location = meta.getFeatureType();
                  listName = meta.getxId();
                  pos = meta.getItemPosition();
               } else {
                  slot = widget.getSlot();
                  visibilityId = widget.getVisibilityId();
               }
            } else {
               // Offer items carry no metadata, so the banner and slot defaults, the adapter's
               // list name and the 1-based position are kept.
               OfferItem offer = (OfferItem)item;
               slot = offer.getSlot();
               visibilityId = offer.getVisibilityId();
            }

            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, AnalyticsTracker.newRoutedPageEvent(c_type, visibilityId, c_location, slot, pos, adapter.sourceName, adapter.sectionName, adapter.screenName, listName, null, location), "feature_click");
            // The context must be an Activity, because the transition override right after
            // navigation casts it.
            DeepLinkNavigator.navigate(context, this.link);
            ((Activity)context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
         } else {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
         }

      }
   }
}
