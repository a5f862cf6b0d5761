/*
 * Click handler that tracks a result-summary click, leaving two tracking values as empty strings.
 * It then asks the activity to show either the result guide or the results for the concern type
 * and list captured at construction.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

import java.util.List;

public final class SkinResultSummaryClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;
    public final List concernList;
    public final String concernType;

    public SkinResultSummaryClickListener(ZenvaVexResultActivity zenvaVexResultActivity, List list, String str) {
        this.activity = zenvaVexResultActivity;
        this.concernList = list;
        this.concernType = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ZenvaVexResultActivity.DEFAULT_POSITION;
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        zenvaVexResultActivity.trackCategoryClick(zenvaVexResultActivity.getString(R.string.skin_analyzer_result), zenvaVexResultActivity.getString(R.string.result_summary), "", zenvaVexResultActivity.getString(R.string.get_detailed_result), "");
        zenvaVexResultActivity.showResultGuideOrResults(this.concernType, this.concernList);
    }
}
