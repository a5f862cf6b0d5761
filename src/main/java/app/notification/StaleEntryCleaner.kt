/*
 * Evicts the cached resource of each PluginPatternEntity from searchHistoryDao().getAll() whose
 * newUseTime lies 15 or more whole days before now. Both times are parsed with the same 12-hour
 * pattern.
 */
package app.notification

import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity
import com.zalvilix.purpllebase.PurplleApplication
import app.helpers.StringUtils2
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class StaleEntryCleaner {
    suspend fun clean() {
        val currentTime = StringUtils2.now()
        val patternUrls:List<PluginPatternEntity>  = AppDatabase.getInstance(PurplleApplication.T).searchHistoryDao().getAll()
        if (!patternUrls.isEmpty()) {
            for(url in patternUrls) {
                try {
                    // Any parse failure, including one on the current time, lands in the catch and
                    // evicts the entry.
                    val dateCurrent = SimpleDateFormat("MM dd yyyy hh:mm:ss aaa").parse(currentTime)
                    val dateOld = SimpleDateFormat("MM dd yyyy hh:mm:ss aaa").parse(url.newUseTime)
                    if (dateCurrent != null && dateOld != null) {
                        val diff = dateCurrent.time - dateOld.time
                        // convert truncates, so 14 days 23 hours gives 14 and the entry is kept; a
                        // newUseTime after now gives a negative count and is kept too.
                        val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                        if (diffDays >= 15L)
                            WebViewCacheUtils.removeCachedResource(url.url)
                    }
                } catch (e: Exception) {
                    WebViewCacheUtils.removeCachedResource(url.url)
                }
            }
        }
    }
}
