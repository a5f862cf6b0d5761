/*
 * Logs user 9004 in, reaches the language chooser from the account hub, and checks the list, the
 * coming-soon entry, the saved choice on the backend and in LanguagePrefs, and the restart the
 * chooser starts.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import language.LanguagePrefs;
import start.AppTest;
import start.StartRun;

/** The account hub's "view all" opens the chooser with the stand-in's languages; the chosen one is saved and the UI starts again in it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest extends AppTest {

    @Test
    public void chosenLanguageIsSavedAndTheUiRestartsInIt() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        // The number 9000000004 belongs to user 9004, whose language is checked at the end.
        Activity hub = LoginSteps.logInAndOpen(app, backend, auth, "9000000004");
        View viewAll = hub.findViewById(R.id.tv_view_all);
        assertNotNull(StartRun.screenText(hub), viewAll);
        viewAll.performClick();
        ChooseLanguageActivity chooser = (ChooseLanguageActivity) StartRun.launch(shadowOf(app).getNextStartedActivity());
        StartRun.settle(app);
        RecyclerView list = chooser.findViewById(R.id.rv_languages);
        String screen = StartRun.screenText(chooser);
        // The list holds three languages, in the order the tests below rely on.
        assertEquals(screen, 3, list.getAdapter().getItemCount());
        assertTrue(screen, screen.contains("Hindi") && screen.contains("Tamil"));
        // The hub hands the list over: the progress overlay goes once it shows.
        assertEquals(View.GONE, chooser.findViewById(R.id.progressbar_layout).getVisibility());

        View cont = chooser.findViewById(R.id.tv_continue);
        // Tamil is coming soon: tapping it picks nothing, and Continue stays off.
        list.getChildAt(2).performClick();
        assertFalse(cont.isEnabled());

        // Row 1 is Hindi; choosing it enables Continue.
        list.getChildAt(1).performClick();
        assertTrue(cont.isEnabled());
        // Continue's label already shows in the chosen language before anything is saved.
        assertEquals("Aage badhein", ((android.widget.TextView) cont).getText().toString());
        cont.performClick();
        Intent restart = StartRun.settle(app);

        assertEquals("hi", backend.state().users.get("9004").language_code);
        assertEquals("hi", LanguagePrefs.getLanguage(app));
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no screen in the old language stays behind.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(chooser.isFinishing());
    }
}
