package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import com.renvelia.devicefingerprint.models.devicedataholder.AppSetId
import com.renvelia.devicefingerprint.tools.ErrorLogger
import kotlinx.coroutines.tasks.await

class AppSetIdCollector(private val context: Context) {
    suspend fun fetchAppSetId(): AppSetId {
        var result = AppSetId()
        try {
            val task = l7.o_2(context).a()
            // Failures while awaiting the task are logged here and leave the empty AppSetId. The
            // outer catch covers failures in creating the task.
            result = kotlin.runCatching {
                val appSetIdInfo = task.await()
                AppSetId(appSetIdInfo.a, appSetIdInfo.b)
            }.onFailure {
                ErrorLogger.log(it)
            }.getOrDefault(result)
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
        return result
    }
}
