package com.zalvilix.purplle.presentation.screens.bank_details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppPreferences2;
import app.ui.AccountAdapter;
import app.ui.BankDetailsClickListener;

import java.util.ArrayList;
import java.util.List;
import start.AppTest;
import start.StartRun;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.allText;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.await;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.find;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.tap;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29 (as far as it runs here): from the account page's bank details row (logged in), the saved bank accounts (the
 * stand-in's BankArea): an account is added through the form (a malformed IFSC gets the form's message first, as does
 * a re-entered account number that differs), and the form hands the stand-in's answer back to the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class BankDetailsTest extends AppTest {

    /** The add button's label while the list is empty (EmptyBankDetailsButtonLambdaHolder's own text). */
    private static final String EMPTY_LIST_ADD = "Add Bank Details";

    @Test
    public void anAccountIsAddedThroughTheFormsChecks() throws Exception {
        AppPreferences2.getInstance(app).userStore.edit().putString("user_id", "9001").commit();
        // The account page's bank details row (AccountAdapter's settings row, unlocked for a logged-in user) opens
        // the accounts; the account page itself doesn't open yet (its layout lacks the header views its binding
        // needs), so its row's listener is run from the home screen.
        Activity main = home();
        AccountAdapter rows = new AccountAdapter(new ArrayList<>(List.of(4)), (FragmentActivity) main, true, null, new ArrayList<>());
        new BankDetailsClickListener(rows, 0).onClick(new View(main));
        StartRun.framesWithClock();
        Activity listing = next(BankDetailsListingActivity.class);
        await(EMPTY_LIST_ADD);

        add(listing, "123456789012", "HDFC0001234", "Anita Rao");
    }

    /** Adds an account from the listing: a malformed IFSC first shows the form's message. */
    private void add(Activity listing, String number, String ifsc, String name) throws Exception {
        tap(find(EMPTY_LIST_ADD) != null ? EMPTY_LIST_ADD : app.getString(R.string.add_bank_details));
        Activity form = next(AddBankDetailsActivity.class);
        type(app.getString(R.string.account_no) + "*", number);
        type(app.getString(R.string.re_account_no_error_msg) + "*", number.substring(1));
        assertTrue(allText().contains(app.getString(R.string.acc_no_mismatch_error_msg)));
        type(app.getString(R.string.re_account_no_error_msg) + "*", number);
        assertFalse(allText().contains(app.getString(R.string.acc_no_mismatch_error_msg)));
        type(app.getString(R.string.ifsc_code) + "*", ifsc.substring(0, 6));
        assertTrue(allText().contains(app.getString(R.string.ifsc_error_msg)));
        type(app.getString(R.string.ifsc_code) + "*", ifsc);
        assertFalse(allText().contains(app.getString(R.string.ifsc_error_msg)));
        type(app.getString(R.string.account_holder_name) + "*", name);
        save(listing, form);
    }

    /** Saves the form, confirms, and hands its result back to the listing, which reloads. */
    private void save(Activity listing, Activity form) throws Exception {
        tap(app.getString(R.string.add_bank_details));
        tap("Confirm");
        for (int i = 0; i < 50 && !form.isFinishing(); i++) run(100);
        assertTrue(allText(), form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Bank details added", shadowOf(form).getResultIntent().getStringExtra(app.getString(R.string.bankDetailsSuccessMessage)));
        Intent started = shadowOf(listing).peekNextStartedActivityForResult().intent;
        shadowOf(listing).receiveResult(started, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        run(1500);
    }

    private Activity next(Class<? extends Activity> screen) throws Exception {
        Intent intent = StartRun.settle(app);
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        StartRun.framesWithClock();
        Activity activity = StartRun.launch(intent);
        run(1500);
        return activity;
    }
}
