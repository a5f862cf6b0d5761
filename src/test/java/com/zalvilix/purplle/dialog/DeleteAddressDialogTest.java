/*
 * Runs DeleteAddressDialog inside a plain AppCompatActivity under Robolectric. open builds a fresh
 * activity and dialog, passes the address under the "address" argument, makes a counter the
 * confirm listener and shows the dialog. The test checks the shown text, taps skip and expects no
 * listener call, then opens a second dialog and taps delete. Both dialogs share one counter, so
 * the final count of 1 also shows that skip added nothing.
 */
package com.zalvilix.purplle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvilix.purplle.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Deleting an address: the confirmation shows the address; delete reaches the screen's
 * confirm listener, skip closes the dialog without it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAddressDialogTest {

    private DeleteAddressDialog open(AtomicInteger confirmed) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, while the activity is not yet created, so views inflated
        // in onCreate find an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        DeleteAddressDialog dialog = new DeleteAddressDialog();
        Bundle args = new Bundle();
        args.putString("address", "12 MG Road, Bengaluru");
        dialog.setArguments(args);
        // Each confirm call adds one to the shared counter, which is how the test counts listener
        // calls.
        dialog.deleteConfirmListener = confirmed::incrementAndGet;
        dialog.show(activity.getSupportFragmentManager(), "DeleteAddressBottomSheetDialog");
        // show commits its fragment transaction asynchronously; idling the main looper runs it, so
        // requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void deleteReachesTheConfirmListenerAndSkipDoesNot() {
        AtomicInteger confirmed = new AtomicInteger();
        DeleteAddressDialog dialog = open(confirmed);
        TextView address = dialog.requireView().findViewById(R.id.address_text);
        assertEquals("12 MG Road, Bengaluru", address.getText().toString());

        dialog.requireView().findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed.get());

        // A new dialog is opened because skip closed the first one; the counter still holds the
        // earlier 0.
        dialog = open(confirmed);
        assertNotNull(dialog.getView());
        dialog.requireView().findViewById(R.id.tv_delete).performClick();
        assertEquals(1, confirmed.get());
    }
}
