/*
 * Reports one analytics impression for a banner once a ViewPager comes to rest on it. Only
 * onPageScrollStateChanged acts. On SCROLL_STATE_IDLE it reads the pager's current item from the
 * holder and looks up the matching banner. If that banner has not yet sent an impression, it marks
 * the banner and dispatches a "feature_impression" listing event. The event is built from the
 * banner's event data and the adapter's list fields.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;
import java.util.List;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final ShopListingAdapter.ListingViewHolder holder;
    public final List items;
    public final ShopListingAdapter section;
    public final String screenName;

    public BannerPageListener(ShopListingAdapter s, ShopListingAdapter.ListingViewHolder h, List banners, String sname) {
        section = s;
        holder = h;
        items = banners;
        screenName = sname;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /* no need */ }

    @Override
    public void onPageSelected(int position) { /* no need */ }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting only when scrolling stops means a fling across several pages reports just the
        // page it ends on.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int index = holder.offerViewPager.getCurrentItem();
            // An index at or past the list end is ignored. With an empty list even -1 fails this
            // check (-1 < 0 is false), so nothing is read. A -1 index with 5 banners becomes index
            // 4, the last banner.
            if (index < items.size()) {
                if (index == -1)
                    index = items.size() - 1;

                WidgetItems selectedBanner = (WidgetItems) items.get(index);

                //To send impression event
                if (!selectedBanner.isImpressionSent()) {
                    // The flag is set before anything is dispatched and lives on the banner
                    // object, so each banner object reports at most once.
                    selectedBanner.setImpressionSent(true);
                    ArrayList<Integer> positions = new ArrayList<>();
                    ArrayList<String> entityTypes = new ArrayList<>();
                    ArrayList<String> entityIds = new ArrayList<>();
                    ArrayList<String> featureValues = new ArrayList<>();
                    ArrayList<String> featureTypes = new ArrayList<>();
                    String entityId = "";
                    String featureValue = "";
                    // xid falls back to the listener's screen name. It is overwritten by the event
                    // data's xId whenever event data exists, even if that xId is null.
                    String xid = screenName;

                    if (selectedBanner.getEventData() != null) {
                        xid = selectedBanner.getEventData().getxId();
                        entityId = selectedBanner.getEventData().getTargetEntityId();
                        featureValue = selectedBanner.getEventData().getFeatureValue();
                    }
                    // Positions are 1-based: the first banner (index 0) is reported as 1.
                    positions.add(index + 1);
                    entityTypes.add("banner");
                    entityIds.add(entityId);
                    featureValues.add(featureValue);
                    featureTypes.add("slot");

                    if (!entityIds.isEmpty()) {
                        int startPos = 1;
                        // startPos defaults to 1. A non-empty listPosition that is not an integer
                        // makes Integer.parseInt throw NumberFormatException.
                        if (section.listPosition != null && !section.listPosition.isEmpty())
                            startPos = Integer.parseInt(section.listPosition);
                        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext,
                                AnalyticsTracker.newListingEvent(
                                        entityTypes, entityIds, featureTypes, featureValues, positions,
                                        section.sourceId, section.listName, section.screenName, xid, null,
                                        startPos, null, null),
                                "feature_impression");
                    }
                }
            }
        }
    }
}
