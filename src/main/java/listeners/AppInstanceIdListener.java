package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences2;

/**
 * Stores the Firebase app instance id when it arrives, under the key SplashActivity also writes
 * (DeepLinkActivity asks for it when none is stored yet).
 */
public final class AppInstanceIdListener implements OnSuccessListener<String> {
    @Override
    public void onSuccess(String appInstanceId) {
        AppPreferences2.getInstance(PurplleApplication.appContext).appStore.putString("APP_INSTANCE_ID", appInstanceId);
    }
}
