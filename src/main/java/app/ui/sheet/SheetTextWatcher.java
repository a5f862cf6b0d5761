/*
 * Live email validation for the sheet's email field. Before each edit the submit button turns
 * purple; after each edit the field is restyled. Empty input and input that
 * StringUtils2.isValidEmail rejects both show the error text, a red hint and a red-bordered
 * rounded background, while valid input hides the error and uses an ash gray hint with a purple
 * border. The watcher reads and changes views held as fields of the sheet, so those must be set
 * before any text change reaches it.
 */
package app.ui.sheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purpllebase.PurplleApplication;

public final class SheetTextWatcher implements TextWatcher {
    public final CommonBottomSheetCall sheet;

    public SheetTextWatcher(CommonBottomSheetCall sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CommonBottomSheetCall bottomSheet = sheet;
        Context context = bottomSheet.context;

        // Reads the field's current text, not the Editable passed in; empty also covers a cleared
        // field after deletion.
        if (TextUtils.isEmpty(bottomSheet.emailEditText.getText())) {
            bottomSheet.notifyErrorText.setVisibility(View.VISIBLE);
            bottomSheet.emailInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_red_color_revamp))
            );
            bottomSheet.submitButton.setTextColor(
                    ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
            );
            bottomSheet.emailLayout.setBackground(
                    ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.appContext,
                            R.dimen._1dp,
                            PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(context, R.color.primary_red_color_revamp),
                            ContextCompat.getColor(context, R.color.gray_background_listing)
                    )
            );
            // Returning here means isValidEmail is only ever called with non-empty text.
            return;
        }

        PurplleApplication application = PurplleApplication.instance;
        // Non-empty text goes to the helper, whose result alone picks the valid or invalid styling
        // below.
        if (StringUtils2.isValidEmail(bottomSheet.emailEditText.getText().toString())) {
            bottomSheet.notifyErrorText.setVisibility(View.GONE);
            // The submit button ends purple in every branch, so its color never reflects whether
            // the email is valid.
            bottomSheet.submitButton.setTextColor(
                    ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
            );
            bottomSheet.emailInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ash_gray))
            );
            bottomSheet.emailLayout.setBackground(
                    ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.appContext,
                            R.dimen._1dp,
                            PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(context, R.color.primary_purple_color_revamp),
                            ContextCompat.getColor(context, R.color.gray_background_listing)
                    )
            );
        } else {
            // Same look as the empty case, except the submit button color is left as
            // beforeTextChanged set it.
            bottomSheet.notifyErrorText.setVisibility(View.VISIBLE);
            bottomSheet.emailInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_red_color_revamp))
            );
            bottomSheet.emailLayout.setBackground(
                    ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.appContext,
                            R.dimen._1dp,
                            PurplleApplication.appContext.getResources().getDimension(R.dimen._6dp),
                            ContextCompat.getColor(context, R.color.primary_red_color_revamp),
                            ContextCompat.getColor(context, R.color.gray_background_listing)
                    )
            );
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit, so the button is already purple when afterTextChanged restyles
        // the rest.
        CommonBottomSheetCall bottomSheet = sheet;
        bottomSheet.submitButton.setTextColor(
                ContextCompat.getColor(bottomSheet.context, R.color.primary_purple_color_revamp)
        );
    }

    /**
     * No work here; all restyling waits until afterTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
