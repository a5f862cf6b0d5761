package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

internal class ContextSourceFactory(
    private val contextProvider: yn.a_2<Context>,
) : im.f_2<NetworkSignalCollector> {

    /**
     * Each call builds a new collector holding the context supplied at that moment.
     */
    override fun get(): NetworkSignalCollector {
        val context = contextProvider.get()
        return NetworkSignalCollector().apply {
            this.context = context
        }
    }
}
