/*
 * Click listener bound to one bottom sheet; each click on its view calls that sheet's dismiss and
 * nothing else.
 */
package app.ui.sheet;

import android.view.View;

import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

public final class CloseSheetListener implements View.OnClickListener {
    public final CommonBottomSheetCall sheet;

    public CloseSheetListener(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
