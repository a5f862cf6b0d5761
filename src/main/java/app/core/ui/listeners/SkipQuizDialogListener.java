package app.core.ui.listeners;

import com.zalvilix.purplle.activity.BeautyOnboardActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * Answer to "Do you want to skip the quiz?": the positive button (0) marks the quiz skipped and
 * finishes onboarding; the other button keeps the user on the quiz.
 */
public final class SkipQuizDialogListener implements ConfirmDialogListener {
    public final BeautyOnboardActivity activity;

    public SkipQuizDialogListener(BeautyOnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            activity.skipped = true;
            activity.finishOnboarding();
        }
    }
}
