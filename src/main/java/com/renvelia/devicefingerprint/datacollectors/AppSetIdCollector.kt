/*
 * Fetches the app set id and scope from the Play services AppSet client, suspending until its task
 * finishes; any failure is logged and yields the default AppSetId().
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import com.renvelia.devicefingerprint.models.devicedataholder.AppSetId
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.google.android.gms.appset.AppSet
import kotlinx.coroutines.tasks.await

class AppSetIdCollector(private val context: Context) {
    suspend fun fetchAppSetId(): AppSetId {
        var result = AppSetId()
        try {
            val task = AppSet.getClient(context).appSetIdInfo
            // runCatching covers a task that fails while awaited, while the outer try covers
            // getClient itself throwing.
            result = kotlin.runCatching {
                val appSetIdInfo = task.await()
                AppSetId(appSetIdInfo.id, appSetIdInfo.scope)
            }.onFailure {
                ErrorLogger.log(it)
            }.getOrDefault(result)
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
        return result
    }
}
