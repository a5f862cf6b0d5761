/*
 * Dagger factory: each get() reads the context from the provider and returns a new
 * NetworkSignalCollector with that context assigned after construction.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import dagger.internal.Factory as f_2
import javax.inject.Provider as a_2

internal class ContextSourceFactory(
    private val contextProvider: a_2<Context>,
) : f_2<NetworkSignalCollector> {

    override fun get(): NetworkSignalCollector {
        val context = contextProvider.get()
        return NetworkSignalCollector().apply {
            this.context = context
        }
    }
}
