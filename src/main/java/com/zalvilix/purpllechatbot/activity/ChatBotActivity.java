package com.zalvilix.purpllechatbot.activity;

import android.os.Bundle;

import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purpllechatbot.fragments.MainChatFragment;

/**
 * The chat assistant screen that the router ("chatAssistant") and the browse page open: it shows
 * MainChatFragment, which reads the module and chat extras of the intent as its arguments.
 */
public class ChatBotActivity extends AndroidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MainChatFragment fragment = new MainChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The chat asked to leave (its search was cancelled). */
    public void finishBackPressed() {
        finish();
    }

    /** The chat added to the cart: the cart count in the toolbar is shown again. */
    public void updateCartCount() {
        refreshCartCount();
    }
}
