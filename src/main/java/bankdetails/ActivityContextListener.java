/*
 * Runs the setup of a Hilt_AddBankDetailsActivity once, when its context becomes available. The
 * injected flag guards this setup, and it is set before the casts, so any later callback returns
 * at once. The casts throw ClassCastException if the generated component is not an
 * ActiveEliteWidgetUpdater or the activity is not an AddBankDetailsActivity.
 */
package bankdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.Hilt_AddBankDetailsActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_AddBankDetailsActivity activity;

    public ActivityContextListener(Hilt_AddBankDetailsActivity hilt_AddBankDetailsActivity) {
        this.activity = hilt_AddBankDetailsActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_AddBankDetailsActivity hilt_AddBankDetailsActivity = this.activity;
        if (hilt_AddBankDetailsActivity.injected) {
            return;
        }
        // The flag is set before the casts, so even a throwing cast leaves it set.
        hilt_AddBankDetailsActivity.injected = true;
        // Nothing is injected; only the component and the activity type are cast.
        ActiveEliteWidgetUpdater component = (ActiveEliteWidgetUpdater) hilt_AddBankDetailsActivity.generatedComponent();
        AddBankDetailsActivity target = (AddBankDetailsActivity) hilt_AddBankDetailsActivity;
    }
}
