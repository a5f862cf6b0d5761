package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed with its location chip and the bottom navigation, from the launcher with the stand-in behind. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Test
    public void homeShowsTheStandInsCarouselsAndATapOpensTheProductPage() throws Exception {
        Activity main = home();
        // No pincode was set on this device yet: the location chip asks for one, and a tap opens the sheet.
        click(main, app.getString(R.string.select_delivery_location));
        StartRun.settle(app);
        LocationPickBottomSheet sheet = (LocationPickBottomSheet) ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag(app.getString(R.string.modal_bottom_sheet));
        // A pincode that starts with 0 is refused on the sheet, and the sheet stays.
        sheet.binding.pincodeEditText.setText("012345");
        sheet.binding.titleText.performClick();
        StartRun.settle(app);
        assertEquals(View.VISIBLE, sheet.binding.dismissText.getVisibility());
        assertEquals(app.getString(R.string.please_enter_valid_pin_code), sheet.binding.dismissText.getText().toString());
        // A pincode the stand-in doesn't deliver to: its message shows on the sheet.
        sheet.binding.pincodeEditText.setText("900001");
        sheet.binding.titleText.performClick();
        StartRun.settle(app);
        assertEquals("We do not deliver to 900001 yet", sheet.binding.dismissText.getText().toString());
        // A pincode the stand-in serves is checked, and the chip shows it with its city.
        sheet.binding.pincodeEditText.setText("400001");
        sheet.binding.titleText.performClick();
        StartRun.settle(app);
        assertTrue(StartRun.screenText(main).contains(app.getString(R.string.delivery_to_str) + " Mumbai, 400001"));

        // The user scrolls the feed down to the bestsellers, then to the deals below them.
        scrollTo(main, 2);
        StartRun.settle(app);
        String texts = StartRun.screenText(main);
        scrollTo(main, 3);
        StartRun.settle(app);
        texts += StartRun.screenText(main);
        // Both product carousels, the async one loaded once it showed: names with their offer prices.
        assertTrue(texts, texts.contains("Bestsellers") && texts.contains("Deals Of The Day"));
        List<Catalogue.Product> shown = new ArrayList<>();
        for (Catalogue.Product p : backend.state().catalogue.products) {
            // Two products may share a name (the lipstick's shades): a card is the name with its own offer price.
            if (texts.contains("\"[" + p.name + "]\"") && texts.contains("[₹" + p.offer_price + "]")) shown.add(p);
        }
        assertTrue(texts, shown.size() >= 2);

        // Tapping the second product opens its page through the deep-link router.
        Catalogue.Product product = shown.get(1);
        click(main, product.name);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("shop.example://product?type_id=" + product.id, link.getDataString());
        ResolveInfo router = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), router.activityInfo.name);
        StartRun.launch(new Intent(link).setClassName(app, router.activityInfo.name));
        Intent page;
        do {
            page = StartRun.settle(app);
        } while (page != null && !page.getComponent().getClassName().equals(ProductDetailActivity.class.getName()));
        assertNotNull(page);
        assertEquals(product.id, page.getStringExtra(app.getString(R.string.item_id)));
    }

    @Test
    public void bottomBarHasTheStandInsTabsAndBadgeAndOpensTheBag() throws Exception {
        Activity main = home();
        BottomNavigationView bar = main.findViewById(R.id.navigation);
        List<Catalogue.NavItem> tabs = backend.state().catalogue.bottom_navigation;
        assertEquals(tabs.size(), bar.getMenu().size());
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i).name, String.valueOf(bar.getMenu().getItem(i).getTitle()));
        }
        int bag = indexOfType(tabs, "cart");
        // An empty bag shows no badge.
        BadgeDrawable badge = bar.getBadge(bag);
        assertTrue(badge == null || !badge.isVisible());

        // Home is already shown: its tab's link opens nothing more.
        select(bar, indexOfType(tabs, "home"));
        assertNull(StartRun.settle(app));

        // Two products went into this device's bag elsewhere; the next start shows their count.
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put(backend.state().catalogue.products.get(0).id, 1);
        session.cart.put(backend.state().catalogue.products.get(1).id, 1);
        main = home();
        bar = main.findViewById(R.id.navigation);
        assertTrue(bar.getBadge(bag).isVisible());
        assertEquals(session.cartCount(), bar.getBadge(bag).getNumber());

        select(bar, bag);
        Intent next = StartRun.settle(app);
        assertEquals(ShopBagActivity.class.getName(), next.getComponent().getClassName());
    }

    private static int indexOfType(List<Catalogue.NavItem> tabs, String type) {
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).type.equals(type)) return i;
        throw new AssertionError("no tab " + type);
    }

    /** A tap on the bar's item at the index. */
    private static void select(BottomNavigationView bar, int index) {
        ((ViewGroup) bar.getChildAt(0)).getChildAt(index).performClick();
    }

    /** Clicks the nearest clickable compose node around the first node whose text is the given one. */
    private static void click(Activity activity, String text) {
        SemanticsNode node = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, node);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        assertNotNull("no clickable around " + text, node);
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /**
     * Scrolls the home's widget list (the scrollable around its category widget) to the item at the index, once the
     * feed shows it (it may still be loading on the request threads).
     */
    public static void scrollTo(Activity activity, int index) throws InterruptedException {
        SemanticsNode[] list = {null};
        StartRun.waitFor(() -> {
            SemanticsNode node = find(activity.getWindow().getDecorView(), "Shop By Category");
            for (; node != null; node = node.getParent()) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) list[0] = node;
            }
            return list[0] != null;
        });
        assertNotNull(list[0]);
        list[0].getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(index);
    }

    public static SemanticsNode find(View view, String text) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest(); // as StartRun.screenText: the host draws no frames
            SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && String.valueOf(config.get(SemanticsProperties.INSTANCE.getText())).equals("[" + text + "]")) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
