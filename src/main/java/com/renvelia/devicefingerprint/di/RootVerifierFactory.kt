/*
 * Supplies VerifyRoot instances, building a fresh one with its no-argument constructor each time
 * get() is called.
 */
package com.renvelia.devicefingerprint.di

import android.content.Context
import com.renvelia.checkRoot.VerifyRoot
import dagger.internal.Factory
import javax.inject.Provider

internal class RootVerifierFactory(
    private val moduleInstance: EmptyModule,
    private val contextProvider: Provider<Context>
) : Factory<VerifyRoot> {
    override fun get(): VerifyRoot {
        contextProvider.get()
        return VerifyRoot()
    }
}
