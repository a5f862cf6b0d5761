/*
 * Logs in, opens the account options, taps the Payments row and checks the saved-payments list,
 * then deletes the saved card and the UPI id through the app's confirmation dialog. After each
 * step it compares the list's row texts and, for deletions, the wallet held in the backend state
 * under user-9001. Small view-tree helpers find a view by its text, climb to the clickable
 * ancestor or to the list's direct child, and answer the latest alert dialog.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import start.AppTest;
import start.StartRun;

/**
 * Saved payments from the account options (myAccount): the Payments row lists the stand-in's saved card and UPI
 * id; deleting each (after the app's confirmation) removes it in the stand-in and from the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPaymentTest extends AppTest {

    @Test
    public void listAndDeleteSavedCardAndUpiId() throws Exception {
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        FragmentLauncherActivity options = (FragmentLauncherActivity) open("shop.example://myAccount", FragmentLauncherActivity.class);
        StartRun.settle(app);
        // The Payments label is searched for anywhere under the drawer list; clickRow then climbs
        // to the first ancestor with a click listener, since the label itself need not be the tap
        // target.
        View payments = withText(options.findViewById(R.id.drawerList), options.getString(R.string.payments));
        assertNotNull(StartRun.screenText(options), payments);
        clickRow(payments);
        Intent next = StartRun.settle(app);
        assertNotNull("Payments opened nothing", next);
        SavedPaymentActivity saved = (SavedPaymentActivity) StartRun.launch(next);
        StartRun.settle(app);
        new java.io.File("target/start").mkdirs();
        StartRun.record(saved, new java.io.File("target/start", "SavedPaymentTest-list"));

        // The card label ends with the mobile number from index 6 on: a ten-digit 9000000001 would
        // give XX-0001.
        String card = "Example Bank XX-" + mobile().substring(6);
        String upi = mobile() + "@examplebank";
        // Four rows: each section's title row followed by its one saved entry.
        assertEquals(List.of("Saved cards", card, "UPI / BHIM", upi), rows(saved));
        assertTrue(StartRun.screenText(saved), StartRun.screenText(saved).contains("Expiry 12/2030"));

        // a "no" leaves the card where it is
        rowOf(saved, card).findViewById(R.id.delete_button).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, rows(saved).size());

        rowOf(saved, card).findViewById(R.id.delete_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the confirmed delete, the card section is gone from the list, title included.
        assertEquals(List.of("UPI / BHIM", upi), rows(saved));
        Map<String, List<Map<String, Object>>> wallet = backend.state().savedPayments.get("user-9001");
        assertTrue(wallet.get("cards").isEmpty());

        rowOf(saved, upi).findViewById(R.id.delete_upi_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(wallet.get("upi").isEmpty());
        // With both entries removed, the empty layout replaces the list.
        assertEquals(View.VISIBLE, saved.emptyLayout.getVisibility());
        assertEquals(View.GONE, saved.savedPaymentList.getVisibility());
    }

    private String mobile() {
        return backend.state().users.get("9001").mobile;
    }

    /**
     * Clicks one button of the most recent alert dialog, then settles, so the deletion and list
     * refresh it starts have run before the next assertion.
     */
    private void answer(int button) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirmation", dialog);
        dialog.getButton(button).performClick();
        StartRun.settle(app);
    }

    /** The row texts: each section's title, then its cards' numbers or UPI ids. */
    private static List<String> rows(SavedPaymentActivity saved) {
        List<String> rows = new java.util.ArrayList<>();
        RecyclerView list = saved.savedPaymentList;
        // Only rows currently attached to the RecyclerView are read. A title row is itself a
        // TextView; other rows show card_number when they have one, otherwise upi_name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.card_number) != null
                    ? row.findViewById(R.id.card_number) : row.findViewById(R.id.upi_name);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    /**
     * Climbs from the matching text view up to the list's direct child, so that row's own delete
     * button can be looked up.
     */
    private static View rowOf(SavedPaymentActivity saved, String text) {
        View view = withText(saved.savedPaymentList, text);
        while (view.getParent() != saved.savedPaymentList) view = (View) view.getParent();
        return view;
    }

    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given one; contentEquals compares contents, so styled text matches too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
