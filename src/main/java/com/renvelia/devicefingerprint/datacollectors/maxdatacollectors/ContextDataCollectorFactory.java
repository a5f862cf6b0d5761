/*
 * Creates a fresh ContextDataCollector from the injected Context provider each time get runs;
 * caching comes only from the DoubleCheck wrapper in AppComponent.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class ContextDataCollectorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public ContextDataCollectorFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ContextDataCollector(contextProvider.get());
    }
}
