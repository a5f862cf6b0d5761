/*
 * Reacts to the consent checkbox. Checking it shows the enabled selfie layout and hides the
 * disabled one; unchecking does the reverse. Every change also sends a consent click event whose
 * labels are yes or no and whose value is "1" or "0", so the visible selfie layout and the tracked
 * value always match the checkbox.
 */
package zenvavex.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexBottomSheetFragment;

public final class ConsentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ZenvaVexBottomSheetFragment fragment;

    public ConsentCheckedListener(ZenvaVexBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String labelCheckedChanged;
        String valueCheckedChanged;
        String labelToAnalyticsLine2Checked;
        if (isChecked) {
            labelCheckedChanged = fragment.getString(R.string.yes_untranslatable);
            labelToAnalyticsLine2Checked = fragment.getString(R.string.yes_untranslatable);
            fragment.clickSelfieEnableLayout.setVisibility(View.VISIBLE);
            fragment.clickSelfieDisableLayout.setVisibility(View.GONE);
            valueCheckedChanged = "1";
        } else {
            labelCheckedChanged = fragment.getString(R.string.no);
            labelToAnalyticsLine2Checked = fragment.getString(R.string.no);
            fragment.clickSelfieEnableLayout.setVisibility(View.GONE);
            fragment.clickSelfieDisableLayout.setVisibility(View.VISIBLE);
            valueCheckedChanged = "0";

        }
        // Both label arguments get the same yes or no string, and the first three arguments are
        // the same for every consent change.
        fragment.trackClickEvent(fragment.getString(R.string.skin_analyzer_consent),
                fragment.getString(R.string.consent),
                fragment.getString(R.string.default_str), labelCheckedChanged, labelToAnalyticsLine2Checked, valueCheckedChanged);
    }
}
