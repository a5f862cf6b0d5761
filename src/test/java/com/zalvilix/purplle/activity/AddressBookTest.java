/*
 * Drives the address book end to end against the backend state that AppTest holds: a user signed
 * in by logIn opens the list by deep link, adds two addresses, edits the first and deletes the
 * second, and each step is checked on screen and in the backend's stored book. The private helpers
 * must run in the order form, fill, save, because form records the request that save later
 * answers. A second test checks the form's SaveAddressViewModel across recreation.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.DeleteAddressDialog;
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog;
import com.zalvilix.purplle.fragment.LoginFragment;
import com.zalvilix.purplle.model.authentication.AuthenticationResponse;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prefs.AppPreferences2;
import app.viewmodels.SaveAddressViewModel;
import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/**
 * Address book from the account link (myAddress): add two addresses through the form (an empty house number gets
 * the form's message; a pincode fills city and state from the stand-in), edit one, delete the other.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends AppTest {

    /**
     * The intent that form() last launched; save() hands it to receiveResult so the list gets the
     * result against the request it made, so every save must follow the form() that opened that
     * form.
     */
    private Intent formRequest;

    /**
     * Signs the stand-in's user in as the login screen leaves it (LoginFragment.saveLoginSession with the session's
     * token); the caller then starts the app again, whose splash reads the user's details (aboutme).
     */
    public static void logIn(android.app.Application app, State state) {
        // Takes whichever session the token map yields first and ties it to user 9001, so the
        // token found for it below identifies that user on the backend.
        State.Session session = state.tokens.values().iterator().next();
        session.userId = "9001";
        // The map is keyed by token, so the token is found by matching the session itself
        // (identity, ==).
        String token = state.tokens.entrySet().stream().filter(e -> e.getValue() == session).findFirst().get().getKey();
        // Built through Gson so the response is filled by its JSON field names, token and user_id,
        // rather than by setters.
        AuthenticationResponse response = new Gson().fromJson("{\"token\":\"" + token + "\",\"user_id\":9001}", AuthenticationResponse.class);
        LoginFragment.saveLoginSession(response, AppPreferences2.getInstance(app).userPrefs.edit(), app, "phone");
    }

    /**
     * The first home() makes the app open a session, which logIn needs because it reads the first
     * token; the second home() starts the app again as the signed-in user.
     */
    @Test
    public void addEditDeleteFromMyAddresses() throws Exception {
        home();
        logIn(app, backend.state());
        home();
        AddressListActivity list = (AddressListActivity) open("shop.example://myAddress", AddressListActivity.class);
        StartRun.settle(app);
        // A new user has no addresses, so the empty layout shows, and its own button starts the
        // first form.
        assertEquals(View.VISIBLE, list.emptyAddressLayout.getVisibility());

        list.newAddressButton.performClick();
        NewAddressActivity form = form(list);
        // Saving the blank form is refused at the house number, with the form's error text shown
        // under that field.
        form.binding.saveButton.performClick();
        assertEquals(form.getString(R.string.house_no_field_err_msg_untranslatable), form.binding.houseNoError.getText().toString());
        assertEquals(View.VISIBLE, form.binding.houseNoError.getVisibility());
        // fill settles the app last, so the city and state looked up for pincode 560001 are in
        // place before the asserts below.
        fill(form, "Anita Rao", "12", "MG Road", "560001");
        assertEquals("Bengaluru", form.binding.cityEdit.getText().toString());
        assertEquals("Karnataka", form.binding.stateEdit.getText().toString());
        save(list, form);

        // With one address saved, the list's own add view starts the second form.
        list.addNewAddressView.performClick();
        form = form(list);
        fill(form, "Ravi Rao", "4", "Linking Road", "400050");
        assertEquals("Mumbai", form.binding.cityEdit.getText().toString());
        save(list, form);
        assertEquals(2, list.addressRecycler.getAdapter().getItemCount());
        // Rows read "house, street, city, state, pincode", in the order the addresses were added.
        assertEquals("4, Linking Road, Mumbai, Maharashtra, 400050", rowText(list, 1));

        // edit the first one through its menu
        menu(list, 0).requireView().findViewById(R.id.editText_container).performClick();
        form = form(list);
        assertEquals("Anita Rao", form.binding.nameEdit.getText().toString());
        // Only the house number changes; the other fields keep the values the form was opened
        // with.
        form.binding.houseNoEdit.setText("14");
        save(list, form);
        assertEquals("14, MG Road, Bengaluru, Karnataka, 560001", rowText(list, 0));

        // delete the second
        menu(list, 1).requireView().findViewById(R.id.deleteText_container).performClick();
        StartRun.settle(app);
        // Delete asks first: the confirmation sheet is found by its tag and its delete button
        // pressed.
        DeleteAddressDialog confirm = (DeleteAddressDialog) list.getSupportFragmentManager().findFragmentByTag("DeleteAddressBottomSheetDialog");
        confirm.requireView().findViewById(R.id.tv_delete).performClick();
        StartRun.settle(app);
        assertEquals(1, list.addressRecycler.getAdapter().getItemCount());
        // The book is keyed by "user-" plus the id logIn gave, 9001.
        Map<String, Map<String, Object>> book = backend.state().addressBooks.get("user-9001");
        assertEquals(1, book.size());
        assertEquals("14", book.values().iterator().next().get("house_no"));
        // the form's default type is sent as the type the list and the form read back
        assertEquals("Home", book.values().iterator().next().get("address_type"));
    }

    /** A turned form keeps its model, and the model no longer holds the form that was turned away. */
    @Test
    public void aTurnedFormsModelLetsGoOfTheOldForm() {
        ActivityController<NewAddressActivity> form = Robolectric.buildActivity(NewAddressActivity.class).setup();
        NewAddressActivity first = form.get();
        SaveAddressViewModel model = first.viewModel;
        // recreate() rebuilds the activity as a configuration change would, so the ViewModel store
        // carries the same model to the new instance.
        form.recreate();
        assertSame(model, form.get().viewModel);
        assertNotSame(first, model.baseActivity);
    }

    private NewAddressActivity form(Activity list) throws Exception {
        // settle returns the intent the app started while settling, or null if none.
        Intent next = StartRun.settle(app);
        assertNotNull("the form did not open", next);
        assertEquals(NewAddressActivity.class.getName(), next.getComponent().getClassName());
        formRequest = next;
        NewAddressActivity form = (NewAddressActivity) StartRun.launch(next);
        // Without this idle the binding fields are not yet usable when the test types into them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the form's bindings run on a frame
        return form;
    }

    private void fill(NewAddressActivity form, String name, String houseNo, String street, String pincode) throws Exception {
        form.binding.nameEdit.setText(name);
        // Every address uses the same ten-digit mobile, so only the fields under test vary.
        form.binding.mobileEdit.setText("9000000001");
        form.binding.houseNoEdit.setText(houseNo);
        form.binding.addressEdit.setText(street);
        form.binding.pincodeEdit.setText(pincode);
        StartRun.settle(app);
    }

    /** Saves the form and hands its result back to the list, as Android does when the form finishes. */
    private void save(AddressListActivity list, NewAddressActivity form) throws Exception {
        form.binding.saveButton.performClick();
        StartRun.settle(app);
        // Finishing is the sign that the save was accepted; the message carries the screen text to
        // show why if it wasn't.
        assertTrue("the form did not finish: " + StartRun.screenText(form), form.isFinishing());
        shadowOf(list).receiveResult(formRequest, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        StartRun.settle(app);
    }

    private EditAddressBottomSheetDialog menu(AddressListActivity list, int row) throws Exception {
        // Returns null for a row not laid out; with at most two addresses here both rows are.
        RecyclerView.ViewHolder holder = list.addressRecycler.findViewHolderForAdapterPosition(row);
        holder.itemView.findViewById(R.id.three_dots_vertical).performClick();
        StartRun.settle(app);
        return (EditAddressBottomSheetDialog) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("EditAddressBottomSheetDialog");
    }

    private static String rowText(AddressListActivity list, int row) {
        RecyclerView.ViewHolder holder = list.addressRecycler.findViewHolderForAdapterPosition(row);
        // The row's text is the address line formatted by the list.
        return ((TextView) holder.itemView.findViewById(R.id.address_tv)).getText().toString();
    }
}
