/*
 * Shows the location sheet's progress bar while the observed loading flag is true, and removes it
 * from the layout with GONE when it is false.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.dialog.LocationPickBottomSheet;

public final class LocationLoadingObserver implements Observer<Boolean> {
    public final LocationPickBottomSheet sheet;

    public LocationLoadingObserver(LocationPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Boolean isLoading) {
        // The Boolean is unboxed here, so a null emission throws; the LiveData must emit only true
        // or false.
        if (isLoading) {
            sheet.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            sheet.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
