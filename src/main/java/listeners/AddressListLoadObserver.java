package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalvilix.purpllebase.activity.BaseActivity;

/**
 * Failure side of BaseActivity.requestAppUpdate's update-info request: the app carries on without
 * an update, and the failure is logged.
 */
public final class AddressListLoadObserver implements OnFailureListener {
    private final BaseActivity activity;

    public AddressListLoadObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w(activity.getClass().getSimpleName(), "App update info not available", e);
    }
}
