package com.zalvilix.purpllechatbot.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.zalvilix.purpllechatbot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.zalvilix.purplle.activity.StoryActivity;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat assistant from its link talks over its socket.io session to the stand-in's bot (the config's
 * BOT_URL): a greeting, product cards from the catalogue for a message (a card's "Buy this" puts its product in
 * the bag), and a plain answer for one that matches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest extends AppTest {

    @Before
    public void frames() {
        StartRun.framesWithClock();
    }

    private static String say(ChatBotActivity chat, String text, String answer) throws Exception {
        Fragment fragment = chat.getSupportFragmentManager().getFragments().get(0);
        ((TextView) fragment.requireView().findViewById(R.id.message_input)).setText(text);
        fragment.requireView().findViewById(R.id.send_button).performClick();
        return await(chat, answer);
    }

    private static String await(ChatBotActivity chat, String text) throws Exception {
        String screen = "";
        for (int i = 0; i < 6 && !screen.contains(text); i++) {
            StartRun.settle(chat.getApplication());
            screen = StartRun.screenText(chat);
        }
        return screen;
    }

    @Test
    public void answersWithProductCards() throws Exception {
        ChatBotActivity chat = (ChatBotActivity) open("shop.example://chatAssistant", ChatBotActivity.class);
        String screen = await(chat, "Hi! Tell me what you are looking for");
        assertTrue(screen, screen.contains("Hi! Tell me what you are looking for"));

        screen = say(chat, "a serum please", "Vitamin C Serum");
        assertTrue(screen, screen.contains("a serum please") && screen.contains("Vitamin C Serum"));

        // a card's "Buy this" posts the chat's shop/addtocart: the product goes into the bag
        chat.getWindow().getDecorView().findViewById(R.id.buy_this_btn).performClick();
        screen = await(chat, "Go to bag");
        assertTrue(screen, screen.contains("Go to bag"));
        assertEquals(Integer.valueOf(1), backend.state().tokens.values().stream()
                .filter(s -> s.cart.containsKey("202")).findFirst().get().cart.get("202"));

        screen = say(chat, "unicorn dust", "couldn't find anything");
        assertTrue(screen, screen.contains("I couldn't find anything for \"unicorn dust\""));
    }

    /**
     * Shop by look, from the chat onboarding's widget (nothing in the app opens the onboarding itself): the first
     * category and occasion are set, another category from the picker takes its first occasion, and the looks open
     * as the stories carrying both hashtags.
     */
    @Test
    public void shopByLookOpensTheLooksOfTheCategoryAndOccasion() throws Exception {
        Activity onboard = StartRun.launch(new Intent(app, NewChatOnboardActivity.class));
        StartRun.settle(app);
        RecyclerView widgets = onboard.findViewById(R.id.recycler_view);
        assertTrue(StartRun.screenText(onboard).contains("Shop by look"));
        widgets.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatShopByLookActivity look = (ChatShopByLookActivity) StartRun.launch(StartRun.settle(app));
        assertEquals("Skin care", look.categoryText.getText().toString());
        assertEquals("Everyday glow", look.occasionText.getText().toString());

        look.findViewById(R.id.category_layout).performClick();
        StartRun.settle(app);
        ListView categories = (ListView) ((ViewGroup) look.findViewById(R.id.category_list_fragment_holder)).getChildAt(0);
        categories.performItemClick(null, 1, 1);
        StartRun.settle(app);
        assertEquals("Red lips", look.categoryText.getText().toString());
        assertEquals("Evening", look.occasionText.getText().toString());

        look.findViewById(R.id.results_btn).performClick();
        Intent looks = StartRun.settle(app);
        assertEquals("redlips~evening", looks.getStringExtra(app.getString(R.string.type_id)));
        Activity stories = StartRun.launch(looks);
        StartRun.settle(app);
        String screen = StartRun.screenText(stories);
        assertTrue(screen, stories instanceof StoryActivity && screen.contains("Red for the evening"));
        assertFalse(screen, screen.contains("My glow routine"));
    }

    /**
     * The complexion finder (nothing in the app opens it): its tutorial, then the stand-in's shades on the wheel; a
     * shade zoomed and picked goes back as the screen's result.
     */
    @Test
    public void complexionFinderReturnsThePickedShade() throws Exception {
        Activity finder = StartRun.launch(new Intent(app, ComplexionFinderActivity.class));
        assertTrue(finder.findViewById(R.id.tutorial_root).isShown());
        finder.findViewById(R.id.got_it).performClick();
        StartRun.settle(app);
        String screen = StartRun.screenText(finder);
        assertTrue(screen, screen.contains("Porcelain") && finder.findViewById(R.id.shade_wheel_layout).isShown());

        RecyclerView wheel = finder.findViewById(R.id.recycler);
        wheel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.zoom_box_icon).performClick();
        StartRun.settle(app);
        assertTrue(finder.findViewById(R.id.shade_zoom_layout).isShown());
        ViewGroup pager = finder.findViewById(R.id.shades_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ("Honey".contentEquals(((TextView) page.findViewById(R.id.shade_name)).getText())) {
                page.findViewById(R.id.pick_this_shade_btn).performClick();
            }
        }
        Intent result = shadowOf(finder).getResultIntent();
        assertEquals("Honey", result.getStringExtra(app.getString(R.string.shade_name_key)));
        assertTrue(finder.isFinishing());
    }

    /** The complexion finder left before its shades come in: the late answer finds no screen and is let go. */
    @Test
    public void complexionFinderLeftBeforeItsShadesCome() throws Exception {
        ActivityController<ComplexionFinderActivity> controller = Robolectric.buildActivity(ComplexionFinderActivity.class,
                new Intent(app, ComplexionFinderActivity.class)).setup();
        controller.get().findViewById(R.id.got_it).performClick();
        controller.pause().stop().destroy();
        StartRun.settle(app);
    }
}
