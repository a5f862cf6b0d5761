/*
 * Opens a product deeplink for one skin concern on click. It logs a category click when a category
 * is selected, picks a stored base deeplink, appends concern, severity and optional skin type and
 * quiz id parameters, and hands the result to DeepLinkNavigator as a new task.
 */
package zenvavex.ui;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernScoreModel;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

import java.util.List;

public final class DeeplinkClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;
    public final List<SkinAnalyserConcernResultModel> results;
    public final int index;
    public final SkinAnalyserConcernScoreModel scoreModel;

    public DeeplinkClickListener(ZenvaVexResultActivity activity,
                          List<SkinAnalyserConcernResultModel> results,
                          int index,
                          SkinAnalyserConcernScoreModel scoreModel) {
        this.activity = activity;
        this.results = results;
        this.index = index;
        this.scoreModel = scoreModel;
    }

    @Override
    public void onClick(View v) {
        if (!activity.selectedCategory.isEmpty()) {
            activity.trackCategoryClick(
                    activity.getString(R.string.skin_analyzer_result),
                    activity.selectedCategory,
                    activity.getString(R.string.discover_routine_for_untranslatable) + " " + activity.selectedCategory,
                    activity.getString(R.string.discover_routine_for_untranslatable) + " " + activity.selectedCategory,
                    "1"
            );
        }
        String deeplinkStr;
        // The plain products deeplink is read only when both headerText and quizId are null; if
        // either is set, the skin-type variant is read.
        if (activity.headerText == null && activity.quizId == null) {
            deeplinkStr = AppPreferences2.getInstance(PurplleApplication.context).prefs.getStringValue("skin_analyzer_get_products_deeplink", "");
        } else {
            deeplinkStr = AppPreferences2.getInstance(PurplleApplication.context).prefs.getStringValue("skin_analyzer_get_products_skintype_deeplink", "");
        }
        // With no stored deeplink the click ends after the tracking above and opens nothing.
        if (deeplinkStr.isEmpty()) return;
        // Parameters are joined with '&', so the stored base must already carry a query part; keys
        // and the category value come from string resources, the concern from the result at index,
        // and the severity from the score's meaning in lower case.
        String deeplinkFinalStr = deeplinkStr + "&" + activity.getString(R.string.category) + "=" + activity.getString(R.string.skin) + "&" + activity.getString(R.string.concern) + "=" + results.get(index).getFHDescription() + "&" + activity.getString(R.string.severity) + "=" + scoreModel.getMeaning().toLowerCase();
        if (activity.headerText != null)
            deeplinkFinalStr += "&" + activity.getString(R.string.subtype) + "=" + activity.getString(R.string.skin_type) + ":" + activity.headerText;
        if (activity.quizId != null)
            deeplinkFinalStr += "&" + activity.getString(R.string.quiz_id) + "=" + activity.quizId;
        DeepLinkNavigator.open(Intent.FLAG_ACTIVITY_NEW_TASK, activity, deeplinkFinalStr, true);
    }
}
