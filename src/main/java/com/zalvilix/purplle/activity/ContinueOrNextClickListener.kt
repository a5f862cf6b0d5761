/*
 * Handles the continue or next button on two screens, and the constructor's type picks which one.
 * Type 0 logs a language-selection analytics event with the chosen language code and then applies
 * the selection. Any other type moves the result screen on to its next category.
 */
package com.zalvilix.purplle.activity

import android.view.View
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity
import analytics2.EventDataBuilder

/**
 * type 0 needs a ChooseLanguageActivity, any other type a ZenvaVexResultActivity; a mismatch
 * throws ClassCastException on click.
 */
class ContinueOrNextClickListener(private val activity: AndroidBaseActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val test = activity as ChooseLanguageActivity
                // Throws if selectedLanguageIndex has no value, and the index must lie within
                // languageList.
                EventDataBuilder.trackEvent(test, "interaction", AnalyticsTracker.newShopHomeEvent("language_selection", "", test.title, test.screenSource, activity.getString(R.string.click), activity.getString(R.string.language_selection), activity.getString(R.string.continue_untranslatable), test.languageList[test.viewModel.selectedLanguageIndex.value!!].langCode, activity.getString(R.string.default_str), activity.getString(R.string.page)))
                // The event is logged before the selection is applied.
                test.applyLanguageSelection(false)
            }
            else -> {
                val test = activity as ZenvaVexResultActivity
                // The index is raised before selectCategory reads it, so index 2 selects category
                // 3.
                ++test.selectedIndex
                test.selectCategory(test.selectedIndex)
            }
        }
    }
}
