package helpers

import app.prefs.AppPreferences2
import com.zalvilix.purpllebase.PurplleApplication

object TooltipCounter {
    /** How often the quick-delivery tooltip was shown, as HomeViewModel stores it. */
    val count: Long
        get() = AppPreferences2.getInstance(PurplleApplication.instance).store.sharedPreferences.getLong("quick_tool_tip_displayed_count", 0L)
}
