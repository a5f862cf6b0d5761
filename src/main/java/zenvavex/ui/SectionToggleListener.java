/*
 * Handles taps on the other-focus-areas heading of the result screen. After tracking the tap, a
 * rotated arrow sends the user to showResultGuideOrResults with the header title and area names.
 * Otherwise the tap opens or closes the other-concern list, switching its divider, heading
 * background and arrow icon, and the count passed to showOverallResult.
 */
package zenvavex.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class SectionToggleListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;
    public final List areaNames;
    public final String headerTitle;
    public final List areaItems;

    public SectionToggleListener(ZenvaVexResultActivity activity, List areaNames, String headerTitle, List areaItems) {
        this.activity = activity;
        this.areaNames = areaNames;
        this.headerTitle = headerTitle;
        this.areaItems = areaItems;
    }

    @Override
    public void onClick(View view) {
        activity.trackCategoryClick(activity.getString(R.string.skin_analyzer_result), activity.getString(R.string.result_summary), "", activity.getString(R.string.other_focus_areas), "");
        // Rotation above 0 is the only case that skips toggling; otherwise the list's current
        // visibility decides between collapsing and expanding.
        if (activity.otherConcernArrow.getRotation() > 0) {
            activity.showResultGuideOrResults(headerTitle, areaNames);
        } else if (activity.otherConcernList.getVisibility() == View.VISIBLE) {
            activity.otherConcernList.setVisibility(View.GONE);
            activity.otherConcernHeadingDivider.setVisibility(View.GONE);
            activity.otherConcernHeadingSection.setBackground(ContextCompat.getDrawable(activity, R.drawable.skin_analyser_overall_card_section_heading_rounded_background));
            // Collapsing passes 0 and expanding passes areaItems.size(), both with 150L, so
            // showOverallResult gets 0 when the list closes and the item count when it opens.
            activity.showOverallResult(null, 0, 150L);
            activity.otherConcernArrow.setBackgroundResource(R.drawable.ic_down_arrow);
        } else {
            activity  .otherConcernList.setVisibility(View.VISIBLE);
            activity.otherConcernHeadingDivider.setVisibility(View.VISIBLE);
            activity.otherConcernHeadingSection.setBackground(ContextCompat.getDrawable(activity, R.drawable.skin_analyser_overall_card_section_heading_background));
            activity.showOverallResult(null, areaItems.size(), 150L);
            activity.otherConcernArrow.setBackgroundResource(R.drawable.ic_np_arrow);
        }
    }
}
