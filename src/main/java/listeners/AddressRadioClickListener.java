package listeners;

import android.view.View;

import com.zalvilix.purpllebase.activity.BaseActivity;

/**
 * The "install" action of BaseActivity's new-version snackbar: installs the downloaded update.
 */
public final class AddressRadioClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (BaseActivity.appUpdateManager != null) {
            BaseActivity.appUpdateManager.completeUpdate();
        }
    }
}
