/*
 * Click handler on the result screen. When a category is selected, it tracks the click with the
 * result label, sends the category name plus a fixed string in three values, and sends "1" last.
 * It then opens the selfie deep link in every case.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

public final class SkinResultErrorClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;

    public SkinResultErrorClickListener(ZenvaVexResultActivity zenvaVexResultActivity) {
        this.activity = zenvaVexResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        // An empty selectedCategory skips tracking, but openSelfieDeeplink still runs.
        if (!zenvaVexResultActivity.selectedCategory.isEmpty()) {
            zenvaVexResultActivity.trackCategoryClick(zenvaVexResultActivity.getString(R.string.skin_analyzer_result), zenvaVexResultActivity.selectedCategory + " " + zenvaVexResultActivity.getString(R.string.camera_untranslatable), zenvaVexResultActivity.selectedCategory + " " + zenvaVexResultActivity.getString(R.string.camera_untranslatable), zenvaVexResultActivity.selectedCategory + " " + zenvaVexResultActivity.getString(R.string.camera_untranslatable), "1");
        }
        zenvaVexResultActivity.openSelfieDeeplink();
    }
}
