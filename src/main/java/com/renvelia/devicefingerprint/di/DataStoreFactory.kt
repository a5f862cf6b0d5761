/*
 * Creates DevicePrefsStorage from a Context Provider and an Environment holder, which is a Factory
 * imported under an alias.
 */
package com.renvelia.devicefingerprint.di

import android.content.Context
import com.renvelia.base.Environment
import com.renvelia.devicefingerprint.data.local.datastore.DevicePrefsStorage
import dagger.internal.Factory
import dagger.internal.Factory as ValueHolder
import javax.inject.Provider

internal class DataStoreFactory(
    module: EmptyModule,
    private val contextProvider: Provider<Context>,
    private val environmentHolder: ValueHolder<Environment>
) : Factory<DevicePrefsStorage> {
    /**
     * Each call constructs a fresh DevicePrefsStorage, because no instance is cached here.
     */
    override fun get(): DevicePrefsStorage =
        DevicePrefsStorage(contextProvider.get(), environmentHolder.get())
}
