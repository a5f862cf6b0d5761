package app.core.ui.listeners;

import com.zalvilix.purplle.activity.BeautyOnboardActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * The answer to "Do you want to skip the quiz?": the positive button leaves the onboarding quiz as
 * skipped; the negative one keeps the user on it.
 */
public final class SkipQuizDialogListener implements ConfirmDialogListener {
    public final BeautyOnboardActivity activity;

    public SkipQuizDialogListener(BeautyOnboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int action) {
        if (action == 0) {
            activity.skipped = true;
            activity.finishOnboarding();
        }
    }
}
