/*
 * Forwards a click to the language screen's trackContinueClick, passing the localized cross string
 * as its label.
 */
package com.zalvilix.purplle.activity

import android.view.View
import com.zalvilix.purplle.R

class ChooseLanguageCloseListener(private val activity: ChooseLanguageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.trackContinueClick(activity.getString(R.string.cross))
    }
}
