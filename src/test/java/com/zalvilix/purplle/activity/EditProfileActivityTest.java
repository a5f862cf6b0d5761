/*
 * Drives the profile edit end to end: a deep link leads to login, the account hub's name opens
 * EditProfileActivity, and its Compose form is filled and submitted through the ComposeScreen
 * helpers. Two invalid submissions are followed by a check of the backend user record, which shows
 * that nothing was saved. A valid name, email, gender and birth date are then submitted, with the
 * date set in the DatePickerDialog held by the "date_picker" fragment. The test ends by checking
 * the saved record, that the page is finishing, and that the hub header shows the new name.
 */
package com.zalvilix.purplle.activity;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.allText;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.await;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.tap;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BlushMyAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

/**
 * The hub's name opens EditProfileActivity; a changed name, gender, email and birth date (Meera has none yet, so the
 * page's date row opens DatePickerFragment) are saved in the stand-in and the hub shows the name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class EditProfileActivityTest extends AppTest {

    @Test
    public void editedProfileIsSavedAndShownOnTheHub() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        FragmentLauncherActivity hub = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000004");
        BlushMyAccountFragment account = (BlushMyAccountFragment) hub.getSupportFragmentManager().findFragmentByTag("My Account");
        account.binding.header.nameText.performClick();
        // The click only records the started intent, so the activity is launched from it by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        EditProfileActivity edit = (EditProfileActivity) StartRun.launch(next);
        // Lets the page load the profile before its fields are awaited and read.
        run(1000);
        await(app.getString(R.string.full_name));
        assertTrue(allText(), allText().contains("Meera Iyer"));

        // A name with a digit, then a bad email, get the page's messages and go nowhere.
        type(app.getString(R.string.full_name), "Meera 1yer");
        tap(app.getString(R.string.update_profile));
        await(app.getString(R.string.full_name_special_character_validation));
        type(app.getString(R.string.full_name), "Meera Menon");
        type(app.getString(R.string.email_hint_text), "meera.menon@");
        tap(app.getString(R.string.update_profile));
        await(app.getString(R.string.email_validation_string));
        // The record is read after both refused taps; its unchanged last name and email show that
        // neither submission reached the backend.
        Catalogue.User user = backend.state().users.get("9004");
        assertEquals("Iyer", user.lastname);
        assertEquals("meera@example.com", user.email);

        type(app.getString(R.string.email_hint_text), "meera.menon@example.com");
        tap("male");
        // The date row's own click (the field inside it takes the first one) opens the picker.
        SemanticsNode node = await(app.getString(R.string.select_bday_hint));
        // Climbs from the hint's node and counts ancestors that carry an OnClick action, stopping
        // at the second one so the text field's own clickable node is skipped; if there is no
        // second one, a null parent fails the test.
        for (int clickable = 0; clickable < 2; ) {
            node = node.getParent();
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) clickable++;
        }
        // The row's OnClick action is invoked directly on the node found above.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        run(300);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("date_picker")).getDialog();
        // DatePickerDialog months are zero-based, so (1996, 2, 9) is 9 March 1996, which the
        // backend stores as "09/03/1996", day first.
        picker.updateDate(1996, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
        tap(app.getString(R.string.update_profile));
        run(1500);
        assertEquals("Menon", user.lastname);
        assertEquals("male", user.sex);
        assertEquals("meera.menon@example.com", user.email);
        assertEquals("09/03/1996", user.dob);
        assertTrue(edit.isFinishing());
        StartRun.settle(app);
        String screen = StartRun.screenText(hub);
        // The hub header shows the name in phoneText; only its start and end are checked, so the
        // spacing between the two name parts is left open.
        String name = account.binding.header.phoneText.getText().toString();
        assertTrue(screen, name.startsWith("Meera") && name.endsWith("Menon"));
    }
}
