/*
 * Dagger factory that takes a Context from the injected provider and returns a new
 * PackageCollector on every get call, typed only as Any.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.content.Context
import dagger.internal.Factory as f_2
import javax.inject.Provider as a_2

internal class PackageCollectorProvider(
    private val contextProvider: a_2<Context>
) : f_2 {
    override fun get(): Any {
        val context = contextProvider.get()

        val packageCollector = PackageCollector()
        context.packageManager
        return packageCollector
    }
}
