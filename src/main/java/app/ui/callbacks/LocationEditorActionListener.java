/*
 * Starts the pin code check in the location sheet's view model when the keyboard's Done action
 * fires.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvilix.purplle.dialog.LocationPickBottomSheet;

public final class LocationEditorActionListener implements TextView.OnEditorActionListener {
    public final LocationPickBottomSheet sheet;

    public LocationEditorActionListener(LocationPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sheet.viewModel.checkPincode();
            // Only Done returns true; every other action returns false, so the TextView still
            // applies its default handling for those.
            return true;
        }
        return false;
    }
}
