package bankdetailslisting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.Hilt_BankDetailsListingActivity;

/**
 * Hilt's injection hook for the bank details listing activity: the first context callback marks it
 * injected. The activity has no injected fields; its view model comes from the Hilt factory.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final Hilt_BankDetailsListingActivity activity;

    public ActivityContextListener(Hilt_BankDetailsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
    }
}
