/*
 * Builds a new AppInfoProvider on every get() call, passing it the Context that the injected
 * Provider returns at that moment.
 */
package com.renvelia.devicefingerprint.di

import android.content.Context
import com.renvelia.base.AppInfoProvider
import dagger.internal.Factory
import javax.inject.Provider

internal class ContextBoundBaseFactory(
    module: EmptyModule,
    private val contextProvider: Provider<Context>
) : Factory<AppInfoProvider> {
    override fun get(): AppInfoProvider = AppInfoProvider(contextProvider.get())
}
