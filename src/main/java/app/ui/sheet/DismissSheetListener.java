/*
 * Click listener holding a bottom sheet; any click on its view dismisses that sheet.
 */
package app.ui.sheet;

import android.view.View;

import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

public final class DismissSheetListener implements View.OnClickListener {
    public final CommonBottomSheetCall sheet;

    public DismissSheetListener(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
