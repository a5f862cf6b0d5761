/*
 * Click listener for a bottom sheet's confirm action; each click simply calls dismiss on that
 * sheet.
 */
package app.ui.sheet;

import android.view.View;

import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

public final class OkSheetListener implements View.OnClickListener {
    public final CommonBottomSheetCall sheet;

    public OkSheetListener(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
