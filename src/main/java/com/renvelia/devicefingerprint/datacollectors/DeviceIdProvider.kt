/*
 * Dagger factory that builds a new PrismIdProvider on each get call and sets its context from the
 * injected provider before returning it as Any.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class DeviceIdProvider(
    val contextProvider: Provider<Context>
) : Factory<Any> {
    override fun get(): Any {
        val context = contextProvider.get()
        val prismId = PrismIdProvider()
        prismId.context = context
        return prismId
    }
}
