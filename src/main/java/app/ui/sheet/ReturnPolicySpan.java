/*
 * Clickable text span that, on tap, shows the return policy under the sheet's getFreeDelivery()
 * section as a message dialog. It draws the link in the purple revamp color without underline, and
 * reads and writes fields of the sheet it was built with.
 */
package app.ui.sheet;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;

public final class ReturnPolicySpan extends ClickableSpan {
    public final CommonBottomSheetCall sheet;

    public ReturnPolicySpan(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        CommonBottomSheetCall bottomSheet = sheet;
        // The dialog opens only if the return policy exists and both header and body are non-null
        // and not blank after trim; otherwise nothing happens.
        if (bottomSheet.productOverview.getFreeDelivery().getReturnPolicy() != null
                && bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getHeaderText() != null
                && !bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getHeaderText().trim().isEmpty()
                && bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getBodyText() != null
                && !bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getBodyText().trim().isEmpty()) {

            // Header and body go into the sheet's primaryText and secondaryText first, so those
            // fields hold the last policy shown.
            bottomSheet.primaryText = bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getHeaderText();
            bottomSheet.secondaryText = bottomSheet.productOverview.getFreeDelivery().getReturnPolicy().getBodyText();

            CommonBottomSheetCall.showMessageDialog(
                    bottomSheet,
                    bottomSheet.context,
                    bottomSheet.primaryText,
                    bottomSheet.secondaryText
            );
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Super applies the paint's link color and underline; both are replaced right after.
        ds.setColor(ContextCompat.getColor(sheet.context, R.color.primary_purple_color_revamp));
        ds.setUnderlineText(false);
    }
}
