/*
 * Deletes one plugin pattern row through the DAO returned by searchHistoryDao, on the caller's
 * thread.
 */
package app.notification

import com.zalvilix.purplle.database.db.AppDatabase
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity
import com.zalvilix.purpllebase.PurplleApplication

class DeletePluginPatternJob(private val pluginPatternEntity: PluginPatternEntity) {

    fun run() {
        AppDatabase.getInstance(PurplleApplication.instance).searchHistoryDao().delete(pluginPatternEntity)
    }
}
