package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.filter.FilterDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;

/** The product page's read-all leads to the reviews screen with the stand-in's reviews, their sort, filter and photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductReviewsTest extends AppTest {

    @Before
    public void setUp() {
        StartRun.framesWithClock();
    }

    /** Product link -> the reviews summary's "Read all 5 reviews" -> the reviews screen. */
    private ProductReviewsActivity reviews() throws Exception {
        ProductDetailActivity page = (ProductDetailActivity) open("shop.example://product?type_id=202", ProductDetailActivity.class);
        StartRun.settle(app);
        page.scrollToItem(page.ratingSectionPosition);
        StartRun.settle(app);
        ProductDetailTest.find(page, "Read all 5 reviews", true).performClick();
        Intent next = StartRun.settle(app);
        assertEquals(ProductReviewsActivity.class.getName(), next.getComponent().getClassName());
        ProductReviewsActivity screen = (ProductReviewsActivity) StartRun.launch(next);
        StartRun.settle(app);
        return screen;
    }

    /** The screen as the start draws it, to target/start/ProductReviewsTest-name.png/.txt. */
    private static void draw(android.app.Activity screen, String name) throws Exception {
        new java.io.File("target/start").mkdirs();
        StartRun.record(screen, new java.io.File("target/start", "ProductReviewsTest-" + name));
    }

    /** The reviewers' names in the list's order (the list laid out tall enough for all its rows). */
    private static List<String> names(ProductReviewsActivity screen) {
        RecyclerView list = screen.reviewsList;
        int width = list.getWidth();
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, 20000); // all rows at once
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && name.getVisibility() == View.VISIBLE) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void readAllOpensTheReviewsWithTheirRatingSpread() throws Exception {
        ProductReviewsActivity screen = reviews();
        draw(screen, "reviews");
        String text = StartRun.screenText(screen);
        assertTrue(text, text.contains("\"3.6\"") && text.contains("Customer images(7)") && text.contains("\"+2\""));
        assertEquals("2", ((TextView) screen.findViewById(R.id.review_count_for_5_star)).getText().toString());
        assertEquals(List.of("Ira", "Tara", "Meera", "Zoya", "Anu"), names(screen));

        // More photos than the strip's five: its "+2" opens them all.
        screen.findViewById(R.id.customer_image_container).performClick();
        Intent all = StartRun.settle(app);
        assertEquals(CustomerReviewImagesActivity.class.getName(), all.getComponent().getClassName());
        CustomerReviewImagesActivity grid = (CustomerReviewImagesActivity) StartRun.launch(all);
        StartRun.settle(app);
        assertEquals(7, grid.reviewGrid.getAdapter().getItemCount());
        draw(grid, "all-photos");
    }

    /**
     * Most recent reorders by date; the filter panel's Negative keeps the 1-3 star reviews; a photo opens the slider;
     * a filter that leaves none keeps the bar to change it.
     */
    @Test
    public void sortFilterAndPhotosFollowTheChoice() throws Exception {
        ProductReviewsActivity screen = reviews();
        screen.findViewById(R.id.recent_layout).performClick();
        StartRun.settle(app);
        assertEquals(List.of("Zoya", "Tara", "Ira", "Meera", "Anu"), names(screen));

        screen.findViewById(R.id.filter_layout).performClick();
        StartRun.settle(app);
        ProductDetailTest.find(screen, app.getString(R.string.negative), true).performClick();
        screen.applyFilterButton.performClick();
        StartRun.settle(app);
        draw(screen, "negative");
        assertEquals("1", screen.filterCount.getText().toString());
        assertEquals(List.of("Zoya", "Tara"), names(screen));

        screen.findViewById(R.id.image_1_Container).performClick();
        Intent slider = StartRun.settle(app);
        assertEquals(ReviewImageSliderActivity.class.getName(), slider.getComponent().getClassName());
        android.app.Activity photos = StartRun.launch(slider);
        StartRun.settle(app);
        draw(photos, "photo");
        String photo = StartRun.screenText(photos);
        assertTrue(photo, photo.contains("\"Zoya\"") && photo.contains("Not for oily skin."));

        // Certified buyers on top of Negative leave no review: the sort and filter bar stays, so the filter can change.
        screen.findViewById(R.id.filter_layout).performClick();
        StartRun.settle(app);
        ProductDetailTest.find(screen, app.getString(R.string.certified_buyer), true).performClick();
        screen.applyFilterButton.performClick();
        StartRun.settle(app);
        assertEquals(List.of(), names(screen));
        assertEquals("2", screen.filterCount.getText().toString());
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
    }

    /** A product with shades: the page's "Tap to filter reviews" sheet lists them, and a shade opens its buyers' reviews. */
    @Test
    public void shadeFilterFromTheProductPageKeepsThatShadesReviews() throws Exception {
        ProductDetailActivity page = (ProductDetailActivity) open("shop.example://product?type_id=101", ProductDetailActivity.class);
        StartRun.settle(app);
        page.scrollToItem(page.ratingSectionPosition);
        StartRun.settle(app);
        page.findViewById(R.id.shades_filter_layout).performClick();
        StartRun.settle(app);
        RecyclerView shades = page.reviewFilterDialog.getView().findViewById(R.id.review_recycler);
        shades.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        shades.layout(0, 0, 320, 2000);
        View nude = null;
        for (int i = 0; i < shades.getChildCount(); i++) {
            View row = shades.getChildAt(i);
            if (rowText(row).contains("Nude Pink")) nude = row;
        }
        assertTrue("no Nude Pink row", nude != null);
        clickable(nude).performClick();
        Intent next = StartRun.settle(app);
        assertEquals(ProductReviewsActivity.class.getName(), next.getComponent().getClassName());
        ProductReviewsActivity screen = (ProductReviewsActivity) StartRun.launch(next);
        StartRun.settle(app);
        assertEquals(List.of("Meera", "Nisha"), names(screen));
    }

    /** A filter group without a type ahead of the shade group: the shade group is still found. */
    @Test
    public void variantFilterIsFoundPastAGroupWithoutType() throws Exception {
        ProductReviewsActivity screen = reviews();
        FilterDetails shade = new FilterDetails();
        shade.setType(screen.getString(R.string.filter_variant));
        assertSame(shade, screen.findVariantFilter(new ArrayList<>(List.of(new FilterDetails(), shade))));
    }

    /** The view, or its first clickable descendant: the row's tap target. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String rowText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text.append(rowText(group.getChildAt(i))).append(' ');
        }
        return text.toString();
    }
}
