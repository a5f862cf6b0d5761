package com.zalvilix.purplle.presentation.screens.bank_details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.LoginSteps;
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * From the account page's bank details row (after login), the saved bank accounts (the stand-in's BankArea): two
 * accounts are added through the form (a malformed IFSC gets the form's message first, as does a re-entered account
 * number that differs), the second is made the default, the first deleted (disabled) and the second edited.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class BankDetailsTest extends AppTest {

    /** The add button's label while the list is empty (EmptyBankDetailsButtonLambdaHolder's own text). */
    private static final String EMPTY_LIST_ADD = "Add Bank Details";

    @Test
    public void accountsAreAddedMadeDefaultDeletedAndEdited() throws Exception {
        // The account page (after login) has a bank details row in its settings section.
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        Activity hub = LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        RecyclerView rows = hub.findViewById(R.id.account_options_rv);
        View bankDetails = null;
        for (int i = 0; i < rows.getChildCount() && bankDetails == null; i++) bankDetails = rows.getChildAt(i).findViewById(R.id.bank_details_cl);
        assertNotNull(StartRun.screenText(hub), bankDetails);
        bankDetails.performClick();
        StartRun.framesWithClock();
        Activity listing = next(BankDetailsListingActivity.class);
        await(EMPTY_LIST_ADD);

        add(listing, "123456789012", "HDFC0001234", "Anita Rao");
        await("123456789012");
        add(listing, "987654321098", "ICIC0004321", "Vikram Shah");
        await("987654321098"); // a card shows its holder's name once chosen
        assertEquals("the first account is the default", 1, defaults("Anita Rao"));

        // An account is chosen on the list; its default, delete and edit actions act on it, each through the stand-in.
        tap("987654321098");
        await("Vikram Shah");
        tap(app.getString(R.string.set_as_default));
        await(app.getString(R.string.confirm_default_bank));
        tap("Confirm");
        run(1500);
        assertEquals(1, defaults("Vikram Shah"));
        assertEquals(0, defaults("Anita Rao"));

        tap("123456789012");
        tap(app.getString(R.string.delete));
        await(app.getString(R.string.confirm_delete));
        tap("Confirm");
        run(1500);
        assertEquals(1, accounts().size());
        assertTrue(find("123456789012") == null);

        // Editing prefills the form with the account; the changed name is saved on the same account.
        tap("987654321098");
        tap(app.getString(R.string.edit));
        Activity form = next(AddBankDetailsActivity.class);
        await("987654321098");
        type(app.getString(R.string.account_holder_name) + "*", "Vikram S Shah");
        save(listing, form, "Bank details updated");
        JsonArray left = accounts();
        assertEquals(1, left.size());
        assertEquals("Vikram S Shah", left.get(0).getAsJsonObject().get("account_name").getAsString());
        assertEquals("987654321098", left.get(0).getAsJsonObject().get("account_no").getAsString());
        await("Vikram S Shah");
        new File("target/start").mkdirs();
        StartRun.record(listing, new File("target/start", "BankDetailsTest-accounts"));
    }

    /** The user's enabled accounts as the stand-in lists them. */
    private JsonArray accounts() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "/api/payment/payment/get_all_bank_details").openConnection();
        http.setRequestProperty("user_id", "9001");
        try (InputStream in = http.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("data");
        }
    }

    /** How many of the stand-in's accounts held by the name are the default one. */
    private int defaults(String name) throws Exception {
        int n = 0;
        for (JsonElement a : accounts()) {
            JsonObject account = a.getAsJsonObject();
            if (account.get("account_name").getAsString().equals(name) && account.get("is_default").getAsBoolean()) n++;
        }
        return n;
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
        save(listing, form, "Bank details added");
    }

    /** Saves the form, confirms, and hands its result back to the listing, which reloads. */
    private void save(Activity listing, Activity form, String message) throws Exception {
        tap(app.getString(R.string.add_bank_details));
        tap("Confirm");
        for (int i = 0; i < 50 && !form.isFinishing(); i++) run(100);
        assertTrue(allText(), form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(message, shadowOf(form).getResultIntent().getStringExtra(app.getString(R.string.bankDetailsSuccessMessage)));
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
