/*
 * Maps a stream of preference snapshots to the string stored under one key, emitting once per
 * snapshot.
 */
package com.renvelia.devicefingerprint.data.local.datastore

import androidx.datastore.preferences.core.Preferences
import com.renvelia.devicefingerprint.tools.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect { e ->
            var resp = ""
            try {
                // A missing key or a failed lookup yields an empty string, so collectors never see
                // null and still get one emission per snapshot.
                resp = e[key] ?: ""
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
            collector.emit(resp)
        }
}
