/*
 * Reports a single product impression on the video page. The product Item and its 0-based position
 * come in as the two arguments. It marks the item sent and dispatches one "widget_impression"
 * event with one-element product-id and position lists. The widget id, type id and title come from
 * fragment.videoDetail with fallbacks. A null item does nothing and still returns Unit.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.ProductDetails;
import com.zalvilix.purplle.model.videoCom.VideoDetail;

import helpers.ResourceUtils;
import util.ListFactory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoImpressionTracker implements Function2 {
    public final BSVideoFragment fragment;

    public VideoImpressionTracker(BSVideoFragment bSVideoFragment) {
        this.fragment = bSVideoFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Item item = (Item) obj;
        int intValue = ((Integer) obj2).intValue();
        BSVideoFragment bSVideoFragment = this.fragment;
        bSVideoFragment.getClass();
        if (item != null) {
            item.setImpressionSent(true);
        }
        if (item != null) {
            Integer productId = item.getProductId();
            // A product id of 42 becomes "42", and a null id becomes an empty string.
            String valueOf = productId != null ? String.valueOf(productId.intValue()) : null;
            if (valueOf == null) {
                valueOf = "";
            }
            ArrayList productIds = ListFactory.newArrayList(new String[]{valueOf});
            // Positions are reported 1-based, so position 0 is sent as 1.
            ArrayList positions = ListFactory.newArrayList(new Integer[]{Integer.valueOf(intValue + 1)});
            // An empty list is passed as the event's last argument.
            ArrayList<String> arrayList = new ArrayList<>();
            VideoDetail videoDetail = bSVideoFragment.videoDetail;
            Details details;
            ProductDetails productDetails;
            String widgetId;
            if (videoDetail != null && (details = videoDetail.getDetails()) != null && (productDetails = details.getProductDetails()) != null) {
                widgetId = productDetails.getWidgetId();
            } else {
                widgetId = null;
            }
            // Without a widget id the default label is reported instead
            if (widgetId == null) {
                // With no context the widget id stays null.
                Context defaultContext = bSVideoFragment.context;
                widgetId = defaultContext != null ? ResourceUtils.getString(R.string.default_str, defaultContext) : null;
            }
            Details typeDetails;
            String typeId;
            // A null anywhere in the details chain yields an empty type id, and the title below is
            // handled the same way.
            if (videoDetail == null || (typeDetails = videoDetail.getDetails()) == null || (typeId = typeDetails.getTypeId()) == null) {
                typeId = "";
            }
            Details titleDetails;
            String title;
            if (videoDetail == null || (titleDetails = videoDetail.getDetails()) == null || (title = titleDetails.getTitle()) == null) {
                title = "";
            }
            Context context = bSVideoFragment.context;
            // Both labels are null when the fragment has no context.
            String productCarousel = context != null ? ResourceUtils.getString(R.string.product_carousel, context) : null;
            Context context1 = bSVideoFragment.context;
            String galbeNix = context1 != null ? ResourceUtils.getString(R.string.beauty_studio, context1) : null;
            // The page and default labels go through Fragment.getString, which needs the fragment
            // to be attached.
            AnalyticsTracker.dispatchEvent(bSVideoFragment.context, AnalyticsTracker.newItemEventWithStringLists("video_detail", typeId, title, productIds, positions, widgetId, "", null, null, null, null, productCarousel, galbeNix, 0, bSVideoFragment.getString(R.string.page), bSVideoFragment.getString(R.string.default_str), arrayList), "widget_impression");
        }
        return Unit.INSTANCE;
    }
}
