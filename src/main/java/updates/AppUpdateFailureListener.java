package updates;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalvilix.purplle.activity.MainActivity;

/**
 * The update dialog's update-info request failed: the app carries on without an update.
 */
public final class AppUpdateFailureListener implements OnFailureListener {
    private final MainActivity activity;

    public AppUpdateFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w(activity.getLocalClassName(), "App update info not available", e);
    }
}
