/*
 * Produces a FingerprintStateChecker that wraps the FingerprintManagerCompat obtained from the
 * injected Context.
 */
package com.renvelia.devicefingerprint.di

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.renvelia.devicefingerprint.datacollectors.FingerprintStateChecker
import dagger.internal.Factory
import javax.inject.Provider

internal class FingerprintCollectorFactory(
    module: EmptyModule,
    private val contextProvider: Provider<Context>
) : Factory<FingerprintStateChecker> {
    /**
     * A new checker is built on every get(), and the Context is resolved at call time rather than
     * at construction.
     */
    override fun get(): FingerprintStateChecker =
        FingerprintStateChecker(FingerprintManagerCompat.from(contextProvider.get()))
}
