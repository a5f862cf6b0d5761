/*
 * Builds a new SensorCollector from the Context provider on each get; AppComponent holds it in a
 * local DoubleCheck so one instance is reused.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class SensorCollectorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public SensorCollectorFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new SensorCollector(contextProvider.get());
    }
}
