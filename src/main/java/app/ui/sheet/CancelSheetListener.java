/*
 * Click listener that closes the bottom sheet passed to it by calling dismiss on every click of
 * its view.
 */
package app.ui.sheet;

import android.view.View;

import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

public final class CancelSheetListener implements View.OnClickListener {
    public final CommonBottomSheetCall sheet;

    public CancelSheetListener(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
