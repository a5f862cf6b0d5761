/*
 * Puts two of one catalogue product into the signed-in session's bag on the stub backend, opens
 * the bag screen and walks the quantity dialog end to end. The test scrolls the bag list until a
 * clickable quantity control appears and taps it. It checks that only the current quantity's radio
 * button is ticked, picks 3, and reads the new count back from the backend's session.
 */
package com.zalvilix.purplle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

/**
 * A bag line's quantity opens the quantity dialog (a data-bound layout) with the line's quantity checked; a pick sends
 * the product's new total to the bag and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CartQuantityDialogTest extends AppTest {

    @Test
    public void bagLineQuantityChangesThroughTheQuantityDialog() throws Exception {
        home();
        Catalogue.Product serum = backend.state().catalogue.product("202");
        // home() comes first so that the backend has a session, and the test takes the first one
        // in its token map.
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put(serum.id, 2);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);

        View quantity = null; // the bag lists its elite strip first: the line may be further down
        // Each position is scrolled to and given 100 ms to lay out before the whole window is
        // searched. The loop stops at the first clickable match or after the last item.
        for (int i = 0; quantity == null && i < bag.cartRecyclerView.getAdapter().getItemCount(); i++) {
            bag.cartRecyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quantity = find(bag.getWindow().getDecorView(), R.id.ll_quantity);
        }
        // On failure, the message carries the screen's text to show what the bag listed instead.
        assertNotNull(StartRun.screenText(bag), quantity);
        quantity.performClick();
        StartRun.settle(app);

        CartQuantityDialog dialog = (CartQuantityDialog) bag.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        RecyclerView choices = dialog.requireView().findViewById(R.id.recycler_quantity);
        View three = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView label = choices.getChildAt(i).findViewById(R.id.quantity_text);
            CompoundButton radio = choices.getChildAt(i).findViewById(R.id.radio_btn);
            // For every visible choice, the radio is checked exactly when its label is 2, the
            // quantity already in the bag. The label serves as the failure message.
            assertEquals(label.getText().toString(), "2".contentEquals(label.getText()), radio.isChecked());
            if ("3".contentEquals(label.getText())) three = choices.getChildAt(i);
        }
        assertNotNull("no choice 3 among " + choices.getChildCount(), three);
        three.findViewById(R.id.radio_btn).performClick();
        StartRun.settle(app);
        assertNull(bag.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
        // The bag holds 3, the picked total, not 2 + 3 = 5: the pick replaces the quantity.
        assertEquals(Integer.valueOf(3), session.cart.get(serum.id));
    }

    private static View find(View view, int id) {
        // Only a clickable view with the id counts, so a non-clickable view sharing it is passed
        // over. The search is depth-first and returns the first match in child order.
        if (view.getId() == id && view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
