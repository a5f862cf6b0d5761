package app.core.chat.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalvilix.purpllechatbot.activity.NewChatOnboardActivity;

import app.core.chat.adapter.OnboardWidgetAdapter;

/**
 * The end of the chat onboarding's spinner fade: the spinner goes and the widgets that
 * initial_chat_info gave come in as the first screen's rows, with the list's layout animation.
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    private final NewChatOnboardActivity activity;

    public FadeOutListener(NewChatOnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.rotateView.setVisibility(View.GONE);
        activity.adapter = new OnboardWidgetAdapter(activity, activity, 1, activity.widgets);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.scheduleLayoutAnimation();
    }
}
