package updates;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.activity.BaseActivity;

/**
 * The update dialog's recommended update: when the store has one, a flexible update starts (it
 * downloads in the background; BaseActivity's snackbar installs it once the listener hears it is
 * downloaded).
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    /** Request code of the flexible flow, apart from the 660 that BaseActivity asks again on. */
    private static final int FLEXIBLE_UPDATE_REQUEST = 661;
    private final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                BaseActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                        activity, FLEXIBLE_UPDATE_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
