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
import android.content.Intent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BlushMyAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;

/** J34: the hub's name opens EditProfileActivity; a changed name and gender are saved in the stand-in and the hub shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class EditProfileActivityTest extends AppTest {

    @Test
    public void editedNameAndGenderAreSavedAndShownOnTheHub() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        FragmentLauncherActivity hub = (FragmentLauncherActivity) LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        BlushMyAccountFragment account = (BlushMyAccountFragment) hub.getSupportFragmentManager().findFragmentByTag("My Account");
        account.binding.header.nameText.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        EditProfileActivity edit = (EditProfileActivity) StartRun.launch(next);
        run(1000);
        await(app.getString(R.string.full_name));
        assertTrue(allText(), allText().contains("Anita Rao"));

        // A name with a digit gets the page's message and goes nowhere.
        type(app.getString(R.string.full_name), "Anita R4o");
        tap(app.getString(R.string.update_profile));
        await(app.getString(R.string.full_name_special_character_validation));
        assertEquals("Rao", backend.state().users.get("9001").lastname);

        type(app.getString(R.string.full_name), "Anita Menon");
        tap("male");
        tap(app.getString(R.string.update_profile));
        run(1500);
        Catalogue.User user = backend.state().users.get("9001");
        assertEquals("Menon", user.lastname);
        assertEquals("male", user.sex);
        assertTrue(edit.isFinishing());
        StartRun.settle(app);
        String screen = StartRun.screenText(hub);
        String name = account.binding.header.phoneText.getText().toString();
        assertTrue(screen, name.startsWith("Anita") && name.endsWith("Menon"));
    }
}
