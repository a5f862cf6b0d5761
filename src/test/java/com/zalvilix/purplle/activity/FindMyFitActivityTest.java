/*
 * Opens FindMyFitActivity directly with a slug extra. For a known slug the page shows the thread's
 * title, its first question and three tabs, and tapping an option saves that answer on the backend
 * user. An unknown slug shows the network error container instead. The fitFinder helper launches
 * and settles the activity, so the pager's pages are bound before any check, and draw records the
 * screen only when asked.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.AppTest;
import start.StartRun;

/**
 * Find-my-fit (no route: nothing built opens FindMyFitActivity; a thread's is_findmyfit flag is read by no one): the
 * thread's fit finder asks the stand-in's questions as pages, a chosen option is saved, and an unknown page is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindMyFitActivityTest extends AppTest {

    private Activity fitFinder(String slug) throws Exception {
        // The slug goes under the key held by the slug string resource.
        Activity screen = StartRun.launch(new Intent().setComponent(new ComponentName(app, FindMyFitActivity.class))
                .putExtra(app.getString(R.string.slug), slug));
        StartRun.settle(app);
        return screen;
    }

    /** With -Dstart.screens, the screen is drawn into target/start as the start command draws its screens. */
    private static void draw(Activity activity) throws Exception {
        // Without the start.screens system property, no file is written.
        if (System.getProperty("start.screens") != null) {
            java.io.File out = new java.io.File("target/start");
            out.mkdirs();
            StartRun.record(activity, new java.io.File(out, "01-" + activity.getClass().getSimpleName()));
        }
    }

    @Test
    public void questionsShowAndAChosenOptionIsSaved() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        Activity screen = fitFinder("601");
        String text = StartRun.screenText(screen);
        assertTrue(text, text.contains("Winter skin routine"));
        assertTrue(text, text.contains("What is your skin type?"));
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());

        RecyclerView page = screen.findViewById(R.id.find_my_fit_pager_recycler);
        // The pager's second child holds the option rows checked here, and its second row is the
        // "Dry" option.
        ViewGroup options = page.getChildAt(1).findViewById(R.id.find_my_fit_rows);
        View dry = options.getChildAt(1);
        assertEquals("Dry", ((TextView) dry).getText().toString());
        dry.performClick();
        StartRun.settle(app);
        draw(screen);
        // Answers are saved as a list of option ids keyed by question id, here ["22"] under "2".
        assertEquals(List.of("22"), backend.state().users.get("9001").beauty_answers.get("2"));
    }

    @Test
    public void unknownPageShowsTheErrorView() throws Exception {
        StartRun.framesWithClock();
        // No login comes first here, and the slug matches no page, so the error view is shown.
        Activity screen = fitFinder("nope");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.network_error_container).getVisibility());
        String text = StartRun.screenText(screen);
        assertTrue(text, text.contains(app.getString(R.string.something_went_wrong)));
    }
}
