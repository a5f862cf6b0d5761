package helpers;

import com.zalvilix.purplle.model.user.ABTesting;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences2;

/**
 * Stores the experiment variants of a preliminary-state or aboutme answer that the product and
 * listing screens read: the PDP experiment and the listing variant.
 */
public final class AbTestingHelper {

    private AbTestingHelper() {
    }

    public static void saveAbTesting(ABTesting abTesting) {
        if (abTesting == null) {
            return;
        }
        AppPreferences2.Store store = AppPreferences2.getInstance(PurplleApplication.appContext).appStore;
        if (abTesting.getAbExperiment() != null) {
            store.putString("pdp_ab_experiment", abTesting.getAbExperiment());
        }
        if (abTesting.getPdpAbListingPage() != null && !abTesting.getPdpAbListingPage().trim().isEmpty()) {
            store.putString("listing_variant_ab_testing", abTesting.getPdpAbListingPage().trim());
        }
    }
}
