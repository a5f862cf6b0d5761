/*
 * Callback run once a context is available, which marks a Hilt-generated activity base as injected
 * the first time it fires. The type given at construction picks the activity class. Type 0 expects
 * the language-chooser activity, and every other value expects the thank-you activity. The
 * activity passed in must match its type, or the cast throws ClassCastException. In each branch
 * the injected flag is checked and set before the generated component is fetched.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.thankyou3.ThankYouComponent;

import com.zalvilix.purplle.presentation.screens.thank_you.Hilt_ThankYouActivity;
import com.zalvilix.purplle.presentation.screens.thank_you.ThankYouActivity;

public final class HiltInjectionListener implements OnContextAvailableListener {
    public final int type;
    public final AndroidBaseActivity activity;

    public HiltInjectionListener(AndroidBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (type) {
            case 0: {
                Hilt_ChooseLanguageActivity hilt_chooseLanguageActivity = (Hilt_ChooseLanguageActivity) activity;
                // Because the flag is set here, a second callback on the same activity skips this
                // block.
                if (!hilt_chooseLanguageActivity.injected) {
                    hilt_chooseLanguageActivity.injected = true;
                    ChooseLanguageActivity_GeneratedInjector injector =
                            (ChooseLanguageActivity_GeneratedInjector) hilt_chooseLanguageActivity.generatedComponent();
                    ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) hilt_chooseLanguageActivity;
                }
                return;
            }
            // Every type other than 0, not only 1, takes this branch.
            default: {
                Hilt_ThankYouActivity hilt_thankYouActivity = (Hilt_ThankYouActivity) activity;
                if (!hilt_thankYouActivity.injected) {
                    hilt_thankYouActivity.injected = true;
                    ThankYouComponent component = (ThankYouComponent) hilt_thankYouActivity.generatedComponent();
                    ThankYouActivity thankYouActivity = (ThankYouActivity) hilt_thankYouActivity;
                }
                return;
            }
        }
    }
}
