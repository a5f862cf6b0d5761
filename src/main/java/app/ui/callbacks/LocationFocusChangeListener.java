/*
 * When the location sheet's input gains focus, this listener resets the input state with false and
 * scrolls the sheet's scroll view down by 100 pixels.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.LocationPickBottomSheet;

public final class LocationFocusChangeListener implements View.OnFocusChangeListener {
    public final LocationPickBottomSheet sheet;

    public LocationFocusChangeListener(LocationPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus does nothing, so the reset and scroll happen only on entry.
            sheet.resetInputState(false);
            sheet.binding.scrollView.scrollBy(0, 100);
        }
    }
}
