/*
 * Three tests on screens launched through StartRun, using the backend and app that AppTest
 * provides. The coupon test signs in with home(), puts an item in the backend cart, opens
 * CouponActivity, waits for a valid coupon row and taps it twice through tapRow. The other two
 * host an adapter in an InAppMessageActivity and lay it out by hand: one counts the slider's rows,
 * the other checks that ProductInfoAdapter removes rows from the list it was given.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.CouponActivity;
import com.zalvilix.purplle.activity.InAppMessageActivity;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;
import com.zalvilix.purplle.model.cartCoupon.CouponItem;
import com.zalvilix.purplle.model.videoCom.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

/**
 * A coupon row's tap marks its coupon selected and a second tap clears it; a "with_dot" slider lays out without rows;
 * icon rows without an icon, an svg one too, leave the product-info list once it is laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponAndSliderAdapterTest extends AppTest {

    @Test
    public void tappingACouponMarksItSelectedAndTappingAgainClearsIt() throws Exception {
        home();
        // Puts item "202" with quantity 1 straight into the backend-side cart of the first stored
        // token, before the coupon screen loads.
        backend.state().tokens.values().iterator().next().cart.put("202", 1);
        CouponActivity coupons = (CouponActivity) StartRun.launch(new Intent(app, CouponActivity.class));
        // StartRun.waitFor returns whether the condition came true, so the assertion makes a
        // timeout fail the test.
        assertTrue(StartRun.waitFor(() -> validCoupon(coupons.adapter) >= 0));
        int position = validCoupon(coupons.adapter);
        CouponItem coupon = coupons.adapter.couponItems.get(position);

        tapRow(coupons, position);
        assertEquals(position, coupons.adapter.selectedPosition);
        // Selection is kept twice: as the adapter's selectedPosition (-1 for none) and as the
        // string "1" or "0" on the coupon model.
        assertEquals("1", coupon.getIsSelected());
        tapRow(coupons, position);
        assertEquals(-1, coupons.adapter.selectedPosition);
        assertEquals("0", coupon.getIsSelected());
    }

    @Test
    public void withDotSliderLaysOutWithoutRows() throws Exception {
        AndroidBaseActivity host = (AndroidBaseActivity) StartRun.launch(new Intent(app, InAppMessageActivity.class));
        List<Item> slides = new ArrayList<>();
        slides.add(new Item());
        ViewPager2 pager = new ViewPager2(host);
        pager.setAdapter(new ItemSliderAdapter(host, slides, "video_listing", "", "with_dot"));
        host.setContentView(pager);
        ShadowLooper.idleMainLooper();
        // The pager is measured and laid out explicitly at 1080 by 1920; child 0 of a ViewPager2
        // is its inner RecyclerView, whose child count is the number of rows laid out.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(0, ((RecyclerView) pager.getChildAt(0)).getChildCount());
    }

    @Test
    public void iconRowsWithoutIconLeaveTheListAfterLayout() throws Exception {
        AndroidBaseActivity host = (AndroidBaseActivity) StartRun.launch(new Intent(app, InAppMessageActivity.class));
        ArrayList<ProductInfoValue> values = new ArrayList<>();
        // The first value has no "value" field, the second only a blank one, and the third names
        // an svg extension.
        values.add(new Gson().fromJson("{\"key\":\"Aloe\"}", ProductInfoValue.class));
        values.add(new Gson().fromJson("{\"key\":\"Neem\",\"value\":\" \"}", ProductInfoValue.class));
        values.add(new Gson().fromJson("{\"key\":\"Rose\",\"extension\":\"svg\"}", ProductInfoValue.class));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ProductInfoAdapter(values, host, Boolean.TRUE, 3));
        // Unbounded height, as a nested list wraps its rows: one pass binds every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        host.setContentView(list);
        ShadowLooper.idleMainLooper();
        // values is the same list passed to the adapter, so it being empty shows that the adapter
        // removed the rows from the caller's list itself.
        assertTrue(values.isEmpty());
    }

    /**
     * Returns the first row that uses the coupon layout and is valid, or -1 while none is loaded;
     * the waitFor in the coupon test polls on this.
     */
    private static int validCoupon(CouponAdapter adapter) {
        for (int i = 0; i < adapter.couponItems.size(); i++) {
            CouponItem item = adapter.couponItems.get(i);
            // Rows are told apart by their layout id, so only rows using the coupon layout count.
            if (item.getViewType() == R.layout.coupon_list_item && item.getIsValid()) return i;
        }
        return -1;
    }

    private static void tapRow(CouponActivity coupons, int position) {
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // Scrolling, idling, then measuring and laying out make sure the row has a view holder,
        // because findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
