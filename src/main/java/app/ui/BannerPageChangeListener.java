/*
 * Sends a one-time "feature_impression" analytics event for the mega-menu banner that the pager
 * comes to rest on. onPageSelected stores the page index minus one in the adapter's shared
 * viewType field. Once scrolling goes idle, onPageScrollStateChanged reads that field back, maps
 * it to a banner and reports it unless that banner's impression flag is already set.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.megaMenu.Child;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProductDetails2;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MegaMenuAdapter bannerAdapter;
    public final List banners;
    public final Child menuChild;

    public BannerPageChangeListener(MegaMenuAdapter adapter, List banners, Child child) {
        this.bannerAdapter = adapter;
        this.banners = banners;
        this.menuChild = child;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            MegaMenuAdapter adapter = bannerAdapter;

            // Reset viewType if it's -1
            if (adapter.viewType == -1) {
                // Page 0 leaves viewType at -1, which wraps to the last banner; with 5 banners it
                // becomes index 4.
                adapter.viewType = banners.size() - 1;
            }

            WidgetItems item = (WidgetItems) banners.get(adapter.viewType);

            // The flag lives on the banner item itself, so each item reports at most once however
            // often it is revisited.
            if (!item.isImpressionSent()) {
                item.setImpressionSent(true);

                ArrayList<Integer> positions = new ArrayList<>();
                // The reported position is one-based: index 4 is sent as 5.
                positions.add(adapter.viewType + 1);

                ArrayList<String> types = new ArrayList<>();
                types.add("banner");

                ArrayList<String> visibilityIds = new ArrayList<>();
                visibilityIds.add(item.getVisibilityId());

                ArrayList<String> slots = new ArrayList<>();
                slots.add(item.getSlot());

                ArrayList<String> slotKeys = new ArrayList<>();
                slotKeys.add("slot");

                if (!visibilityIds.isEmpty()) {
                    ProductDetails2 details2 = AnalyticsTracker.newListingEvent(
                            types,
                            visibilityIds,
                            slotKeys,
                            slots,
                            positions,
                            "offers",
                            "default",
                            "",
                            menuChild.getxId(),
                            null,
                            1,
                            null,
                            null
                    );

                    AnalyticsTracker.dispatchEvent(
                            adapter.activity.getApplicationContext(),
                            details2,
                            "feature_impression"
                    );
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No-op
    }

    @Override
    public void onPageSelected(int position) {
        // Stores one less than the page index, so page 3 maps to banner index 2 and page 0 to -1,
        // which the idle handler wraps around.
        bannerAdapter.viewType = position - 1;
    }
}
