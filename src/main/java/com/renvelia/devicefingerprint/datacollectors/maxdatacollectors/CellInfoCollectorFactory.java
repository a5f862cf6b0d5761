/*
 * Builds a new CellInfoCollector from the provider's current Context on every get call;
 * AppComponent wraps it in DoubleCheck to share one instance.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class CellInfoCollectorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public CellInfoCollectorFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new CellInfoCollector(contextProvider.get());
    }
}
