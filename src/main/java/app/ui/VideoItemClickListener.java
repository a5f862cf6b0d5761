/*
 * Handles a tap on a video recommendation. If the item has event metadata, it logs a feature-click
 * event. Then, if the item has a deep link, it opens the link with a slide-up transition when the
 * network is up, or shows a network failure toast when it is not. Logging and navigation are
 * independent, so a tap is tracked even when there is no link or no network.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.model2.ProductDetails2;

public final class VideoItemClickListener implements View.OnClickListener {
   public final VideoRecoAdapter host;
   public final Meta meta;
   public final int position;
   public final Item item;

   public VideoItemClickListener(VideoRecoAdapter host, Meta meta, int position, Item item) {
      this.host = host;
      this.meta = meta;
      this.position = position;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      VideoRecoAdapter adapter = this.host;
      Meta videoMeta = this.meta;
      if (videoMeta != null) {
         // Missing metadata fields are sent as empty strings instead of null.
         String entityType = videoMeta.getTargetEntityType() != null ? videoMeta.getTargetEntityType() : "";
         String entityId = videoMeta.getTargetEntityId() != null ? videoMeta.getTargetEntityId() : "";
         String featureType = videoMeta.getFeatureType() != null ? videoMeta.getFeatureType() : "";
         String featureValue = videoMeta.getFeatureValue() != null ? videoMeta.getFeatureValue() : "";
         String listId = videoMeta.getxId() != null ? videoMeta.getxId() : "";
         // Position is reported 1-based, so the first video (position 0) is logged as 1; the
         // adapter's header subtitle and title fill the section and screen slots of the event.
         ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(entityType, entityId, featureType, featureValue, this.position + 1, "video_listing", adapter.headerSubtitle, adapter.headerTitle, listId, null, null);
         // The footer text is attached directly to the built event.
         event.textL = adapter.footerText;
         AnalyticsTracker.dispatchEvent(adapter.context, event, "feature_click");
      }

      Item itemData = this.item;
      // The item must not be null. An item with no deep link ends the tap after the analytics
      // step, with no toast.
      if (itemData.getLinkDeeplink() != null && !itemData.getLinkDeeplink().isEmpty()) {
         if (ApiUtils.isNetworkAvailable(adapter.context.getApplicationContext())) {
            // The adapter context must be an Activity, because the transition override that
            // follows casts it.
            DeepLinkNavigator.navigate(adapter.context, itemData.getLinkDeeplink());
            ((Activity)adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
         } else {
            Context context = adapter.context.getApplicationContext();
            HmacKeyFactory.showToast(adapter.context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
         }

      }
   }
}
