package com.zalvilix.purpllechatbot.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvilix.purpllechatbot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertTrue;

/**
 * J49: the chat assistant from its link talks over its socket.io session to the stand-in's bot (the config's
 * BOT_URL): a greeting, product cards from the catalogue for a message, and a plain answer for one that matches
 * nothing.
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

        screen = say(chat, "unicorn dust", "couldn't find anything");
        assertTrue(screen, screen.contains("I couldn't find anything for \"unicorn dust\""));
    }
}
